/*
 * Lets the signed-in user delete their account after a confirmation dialog, then restarts the app
 * at the splash screen. The submit button opens the dialog, and confirming calls deleteAccount on
 * the view model. The view model's deleteAccountState LiveData drives the screen: LOADING shows a
 * progress dialog, SUCCESS or ERROR dismisses it and shows a message. A successful deletion clears
 * the stored login info and starts a fresh task.
 */
package com.jalvotro.wearfashion.app.ui.activities

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import com.jalvotro.wearfashion.app.R
import com.jalvotro.wearfashion.app.content.SettingHelper
import com.jalvotro.wearfashion.app.databinding.ActivityDeleteAccountBinding
import com.jalvotro.wearfashion.app.kotlin.showText
import com.jalvotro.wearfashion.app.repository.vo.Status
import com.jalvotro.wearfashion.app.ui.dialog.ProgressDialog
import com.jalvotro.wearfashion.app.ui.viewmodel.MyViewModel
import com.umeng.analytics.MobclickAgent
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DeleteAccountActivity : Hilt_DeleteAccountActivity() {
    /**
     * Assigned in onCreate before the observer is registered, because every observer branch
     * touches it.
     */
    private lateinit var progressDialog: ProgressDialog
    private val userViewModel: MyViewModel by viewModels()

    private lateinit var viewBinding: ActivityDeleteAccountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityDeleteAccountBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        setupBackButton()
        setupTitle()

        // Must come before setupDeleteAccount, since LiveData can deliver an existing value to the
        // new observer straight away.
        progressDialog = progressDialog()

        viewBinding.contentView.buttonSubmit.setOnClickListener {
            onClickSubmitButton()
        }

        setupDeleteAccount()
    }

    private fun setupDeleteAccount() {
        userViewModel.deleteAccountState.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    // Only an explicit true counts as success. A false or null result shows the
                    // failure message and leaves the user on this screen.
                    if (it.data == true) {
                        showText(this, "账号注销成功")
                        onAccountCancelCompleted()
                    } else showText(this, "账号注销失败")
                }
                Status.LOADING -> {
                    progressDialog.setMessage(R.string.progress_message_submitting)
                    progressDialog.show()
                }
                Status.ERROR -> {
                    progressDialog.dismiss()
                    showText(this, "出现错误", it.msg)
                }
                else -> {
                }
            }
        }
    }

    private fun onAccountCancelCompleted() {
        // Login info is removed before the new task starts, so no later screen sees the old
        // session.
        SettingHelper.removeLoginInfo()
        val options = ActivityOptionsCompat
            .makeCustomAnimation(this, android.R.anim.fade_in, android.R.anim.fade_out)
        val intent = Intent(this, SplashActivity::class.java)
        // CLEAR_TASK together with NEW_TASK drops every activity in the current task, so Back
        // cannot return to signed-in screens.
        intent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        ActivityCompat.startActivity(this, intent, options.toBundle())
        ActivityCompat.finishAfterTransition(this)
        MobclickAgent.onProfileSignOff()
    }

    private fun onClickSubmitButton() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage("确定要注销账号吗？请谨慎操作。")
        builder.setNegativeButton(R.string.dialog_button_cancel) { dialog, which ->
        }
        // Deletion starts only from the positive button. The negative button just closes the
        // dialog.
        builder.setPositiveButton(R.string.dialog_button_ok) { dialog, which ->
            userViewModel.deleteAccount()
        }
        builder.show()
    }
}
