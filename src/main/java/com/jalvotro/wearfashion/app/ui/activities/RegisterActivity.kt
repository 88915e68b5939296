/*
 * Runs a two-step sign-up. As soon as the activity is created it opens a captcha screen, and any
 * result other than RESULT_OK closes the activity. The user-info fragment reports a nickname
 * through RegisterCallback, and the activity then swaps in the phone-number fragment. That
 * fragment reports the mobile, password and SMS code, and all four values go to
 * RegisterViewModel.submitRegister. The view model's registerState then drives the progress dialog
 * and the messages, and calls finish() on success.
 */
package com.jalvotro.wearfashion.app.ui.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import com.jalvotro.wearfashion.app.R
import com.jalvotro.wearfashion.app.databinding.ActivityRegisterBinding
import com.jalvotro.wearfashion.app.kotlin.showText
import com.jalvotro.wearfashion.app.repository.vo.Status
import com.jalvotro.wearfashion.app.repository.vo.UiState
import com.jalvotro.wearfashion.app.ui.dialog.ProgressDialog
import com.jalvotro.wearfashion.app.ui.fragments.RegisterPhoneNumberFragment
import com.jalvotro.wearfashion.app.ui.fragments.RegisterUserInfoFragment
import com.jalvotro.wearfashion.app.ui.viewcallback.RegisterCallback
import com.jalvotro.wearfashion.app.ui.viewmodel.RegisterViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RegisterActivity : Hilt_RegisterActivity(), RegisterCallback {
    companion object {
        private const val TAG = "RegisterActivity"
    }
    private lateinit var viewBinding: ActivityRegisterBinding
    private val registerViewModel by viewModels<RegisterViewModel>()

    /**
     * These values are filled across the two fragment steps and are read together only in submit.
     */
    private var mMobile: String? = null
    private var mPassword: String? = null
    private var mSmsCode: String? = null
    private var mNickname: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(viewBinding)
        setupBackButton()
        setupTitle()
        // This is assigned before registerState is observed, because the observer uses the
        // lateinit mProgressDialog.
        mProgressDialog = progressDialog()

        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, RegisterUserInfoFragment())
            .commit()

        registerViewModel.registerState.observe(this, ::onRegisterResourceChanged)

        captchaLauncher.launch(
            Intent(this, CaptchaActivity::class.java),
            ActivityOptionsCompat.makeCustomAnimation(
                this,
                R.anim.image_selection_open_enter,
                R.anim.image_selection_open_exit
            )
        )
    }

    /**
     * This is registered in a property initializer, so it exists before the activity starts, as
     * registerForActivityResult requires. Its place below onCreate in the source does not change
     * that.
     */
    private val captchaLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != RESULT_OK) {
            finish()
        }
    }

    override fun onUserInfoCompleted(nickname: String) {
        this.mNickname = nickname
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, RegisterPhoneNumberFragment())
            .commit()
    }

    override fun onPhoneNumberCompleted(mobile: String, password: String, smsCode: String) {
        Log.d(TAG, "mobile - $mobile")
        this.mMobile = mobile
        this.mPassword = password
        this.mSmsCode = smsCode
        // In the normal fragment order, onUserInfoCompleted has already set mNickname, so the
        // non-null assertions in submit hold.
        submit()
    }

    private fun onRegisterResourceChanged(resource: UiState<Boolean>) {
        when (resource.status) {
            Status.ERROR -> {
                mProgressDialog.dismiss()
                showText("注册失败")
            }
            Status.LOADING -> {
                mProgressDialog.setMessage(R.string.progress_message_submitting)
                mProgressDialog.show()
            }
            Status.SUCCESS -> {
                mProgressDialog.dismiss()
                // A SUCCESS with null data counts as a failure, so only data equal to true
                // finishes the activity.
                val isSuccess = resource.data ?: false
                if (isSuccess) {
                    showText("注册成功")
                    finish()
                } else {
                    showText("注册失败")
                }
            }
        }
    }

    private fun submit() {
        registerViewModel.submitRegister(mMobile!!, mPassword!!, mSmsCode!!, mNickname!!)
    }

    private lateinit var mProgressDialog: ProgressDialog
}
