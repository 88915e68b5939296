/*
 * Runs the account center screen, whose items open the change-phone-number, change-password and
 * delete-account screens. The masked phone number is refreshed in onResume rather than onCreate,
 * so a number changed on another screen shows up on return.
 */
package com.jalvotro.wearfashion.app.ui.activities

import android.os.Bundle
import com.jalvotro.wearfashion.app.content.SettingHelper
import com.jalvotro.wearfashion.app.databinding.ActivityAccountBinding
import com.jalvotro.wearfashion.app.kotlin.startActivity
import com.jalvotro.wearfashion.app.kotlin.text.trimToNull
import com.jalvotro.wearfashion.app.ui.base.BaseActivity

/**
 * 账号中心 Activity
 */
class AccountActivity : BaseActivity() {
    private lateinit var viewBinding: ActivityAccountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityAccountBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        setupBackButton()
        setupTitle()

        viewBinding.contentView.itemChangePhoneNumber.setOnClickListener {
            startActivity(this, ChangePhoneNumberActivity::class.java)
        }
        viewBinding.contentView.itemChangePassword.setOnClickListener {
            startActivity(this, ChangePasswordActivity::class.java)
        }
        viewBinding.contentView.buttonDeleteAccount.setOnClickListener {
            startActivity(this, DeleteAccountActivity::class.java)
        }
    }

    override fun onResume() {
        super.onResume()

        updatePhoneNumberView()
    }

    // 更新手机号码视图
    private fun updatePhoneNumberView() {
        val loginInfo = SettingHelper.getLoginInfo()
        // With no login info, no number, or a blank number, the method returns early and the view
        // keeps whatever text it had.
        val phoneNumber = loginInfo?.phoneNumber ?: return
        val phoneNumberTxt = phoneNumber.trimToNull() ?: return
        // Characters at indexes 3 to 6 become asterisks, so 13812345678 shows as 138****5678.
        val newPhoneNumberTxt = phoneNumberTxt.replaceRange(
            3, 7, "****"
        )
        viewBinding.contentView.tvPhoneNumber.text = newPhoneNumberTxt
    }
}
