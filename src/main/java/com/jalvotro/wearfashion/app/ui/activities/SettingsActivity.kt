/*
 * Settings screen that sends its rows to other screens, to the system notification page for this
 * app, or to a WxApi chat, and runs a confirmed logout. Logout flows from the button through a
 * confirm dialog to settingViewModel.logout(), and its result comes back through logoutState,
 * which onCreate observes. A loading state shows the shared progress dialog. A success carrying
 * true clears the stored login and restarts the app at SplashActivity in a new task. Any other
 * outcome shows the failure text.
 */
package com.jalvotro.wearfashion.app.ui.activities

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import com.jalvotro.wearfashion.app.R
import com.jalvotro.wearfashion.app.content.SettingHelper
import com.jalvotro.wearfashion.app.databinding.ActivitySettingsBinding
import com.jalvotro.wearfashion.app.kotlin.showText
import com.jalvotro.wearfashion.app.kotlin.startActivity
import com.jalvotro.wearfashion.app.repository.vo.Status
import com.jalvotro.wearfashion.app.ui.dialog.ProgressDialog
import com.jalvotro.wearfashion.app.ui.viewmodel.SettingViewModel
import com.jalvotro.wearfashion.app.wxapi.wx.WxApi
import com.umeng.analytics.MobclickAgent
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SettingsActivity : Hilt_SettingsActivity() {

    /**
     * Scoped to this activity by viewModels(), so the same instance and its logoutState outlive
     * configuration changes.
     */
    private val settingViewModel: SettingViewModel by viewModels()

    private lateinit var viewBinding: ActivitySettingsBinding
    /**
     * Built once in onCreate and reused by every logout state change.
     */
    private lateinit var progressDialog: ProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        setupBackButton()
        setupTitle()

        progressDialog = progressDialog()

        val itemViewBinding = viewBinding.contentView
        itemViewBinding.itemAccount.setOnClickListener {
            startActivity(this, AccountActivity::class.java)
        }
        itemViewBinding.itemMsgNotify.setOnClickListener {
            onClickNotifySettingsItem()
        }
        itemViewBinding.itemAbout.setOnClickListener {
            startActivity(this, AboutActivity::class.java)
        }
        itemViewBinding.itemFeedback.setOnClickListener {
            startActivity(this, FeedbackActivity::class.java)
        }
        itemViewBinding.itemKf.setOnClickListener {
            onClickItemKf()
        }
        itemViewBinding.buttonLogout.setOnClickListener {
            onClickItemLogout()
        }

        // Runs after progressDialog is assigned because the observer uses it. A state delivered at
        // once on observe would otherwise reach an uninitialized lateinit.
        setupLogout()
    }

    private fun setupLogout() {
        settingViewModel.logoutState.observe(this) { state ->
            when (state.status) {
                Status.LOADING -> {
                    progressDialog.setMessage(R.string.progress_message_logout)
                    progressDialog.show()
                }

                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    // SUCCESS alone is not enough: data must be exactly true. Null or false shows
                    // the same failure text as ERROR.
                    if (true == state.data) onLogoutCompleted() else showText(this, "退出失败")
                }

                Status.ERROR -> {
                    progressDialog.dismiss()
                    showText(this, "退出失败")
                }

                else -> {}
            }
        }
    }

    private fun onLogoutCompleted() {
        // 1. 清除登录数据
        SettingHelper.removeLoginInfo()

        // 2. 启动首页
        val optionsCompat = ActivityOptionsCompat.makeCustomAnimation(
            this,
            android.R.anim.fade_in, android.R.anim.fade_out
        )
        val intent = Intent(this, SplashActivity::class.java)
        // CLEAR_TASK with NEW_TASK removes every activity in the current task, so back cannot
        // return to screens from the signed-out session.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        ActivityCompat.startActivity(this, intent, optionsCompat.toBundle())
        // Lets the fade animation run before this activity closes.
        ActivityCompat.finishAfterTransition(this)

        // 3. 通知统计账号登出
        MobclickAgent.onProfileSignOff()
    }

    private fun onClickNotifySettingsItem() {
        // Opens the system notification page for this package. NEW_TASK starts it outside this
        // app's task.
        val intent: Intent =
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                .putExtra(Settings.EXTRA_CHANNEL_ID, "notification_settings")
        startActivity(intent)
    }

    private fun onClickItemKf() {
        // Builds a new WxApi from the application context on each tap.
        WxApi(applicationContext).openCustomerServiceChat()
    }

    private fun onClickItemLogout() {
        val dialog = AlertDialog.Builder(this)
        dialog.setMessage(R.string.dialog_message_logout)
        // The empty listener just closes the dialog; nothing is sent.
        dialog.setNegativeButton(R.string.dialog_button_cancel) { _, _ -> }
        // Logout starts only from here, and its outcome arrives through the logoutState observer.
        dialog.setPositiveButton(R.string.dialog_button_ok) { _, _ ->
            settingViewModel.logout()
        }
        dialog.show()
    }

}
