/*
 * Runs the About screen. Taps on its items open the privacy and user agreement pages in a web
 * view, share the app, send the user to a market app to rate it, or check for an update. The
 * latest version record comes from AppViewModel through an observer and is cached in a field. The
 * update check reads only that cache, so until the observer has delivered a record it always
 * reports the app as current. When a newer version with a download URL is known, the check opens a
 * dialog with its details.
 */
package com.jalvotro.wearfashion.app.ui.activities

import android.net.Uri
import android.os.Bundle
import android.content.Intent
import android.util.Log
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import com.jalvotro.wearfashion.app.R
import com.jalvotro.wearfashion.app.databinding.ActivityAboutBinding
import com.jalvotro.wearfashion.app.kotlin.getVersionCode
import com.jalvotro.wearfashion.app.kotlin.showText
import com.jalvotro.wearfashion.app.repository.db.entity.AppVersionInfoEntity
import com.jalvotro.wearfashion.app.ui.dialog.AppVersionInfo
import com.jalvotro.wearfashion.app.ui.dialog.AppVersionInfoDialogFragment
import com.jalvotro.wearfashion.app.ui.dialog.DialogUtils
import com.jalvotro.wearfashion.app.ui.viewmodel.AppViewModel

/**
 * 关于 Activity
 */
@AndroidEntryPoint
class AboutActivity : Hilt_AboutActivity() {
    companion object {
        private const val TAG = "AboutActivity"
    }

    private lateinit var viewBinding: ActivityAboutBinding

    private val appViewModel: AppViewModel by viewModels()

    /**
     * Last version record delivered by the observer. It is null until then, and the update check
     * treats null as no newer version.
     */
    private var mAppVersionInfoEntity: AppVersionInfoEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityAboutBinding.inflate(layoutInflater)
        setContentView(viewBinding)

        setupBackButton()
        setupTitle()

        val contentView = viewBinding.contentView
        contentView.tvPrivacyAgreement.setOnClickListener {
            onClickPrivacyAgreement()
        }
        contentView.tvUseAgreement.setOnClickListener {
            onClickUseAgreement()
        }
        contentView.itemShare.setOnClickListener {
            DialogUtils.shareApp(this)
        }
        contentView.itemComment.setOnClickListener {
            onClickComment()
        }
        contentView.itemCheckUpdate.setOnClickListener {
            onClickCheckNewVersion()
        }

        // Observed with this activity as lifecycle owner, so updates follow the screen's lifecycle
        // and refill the cached record used by onClickCheckNewVersion.
        appViewModel.appVersionInfo.observe(this) {
            onLoadAppVersionInfoCompleted(it)
        }
    }

    // 加载应用程序版本信息完成
    private fun onLoadAppVersionInfoCompleted(appVersionInfoEntity: AppVersionInfoEntity?) {
        mAppVersionInfoEntity = appVersionInfoEntity
    }

    // 去应用市场评价应用程序
    private fun onClickComment() {
        val uri = Uri.parse("market://details?id=${this.packageName}")
        try {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // NEW_TASK lets the market app open in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            showText(this, R.string.error_app_comment_no_app_market)
        }
    }

    // 检查新版本
    private fun onClickCheckNewVersion() {
        val entity = mAppVersionInfoEntity
        if (entity == null) {
            showText(this, R.string.check_new_version_last_version)
            return
        }
        Log.d(TAG, entity.toString())
        val currentClientVersionCode = applicationContext.getVersionCode()
        Log.d(TAG, "当前客户端版本号：$currentClientVersionCode")
        // A current code of 0 is handled as no update available.
        if (currentClientVersionCode == 0) {
            showText(this, R.string.check_new_version_last_version)
            return
        }
        // Example: with a current code of 12, a server code of 12 or 11 reports the latest
        // version, while 13 goes on to build the dialog.
        if (currentClientVersionCode >= entity.versionCode) {
            showText(this, R.string.check_new_version_last_version)
            return
        }
        val versionName = entity.versionName ?: ""
        val versionInfo = entity.versionInfo ?: ""
        // Without a download URL the check ends silently, showing neither a message nor a dialog.
        val apkUrl = entity.apkUrl ?: return
        val dialogParams = AppVersionInfo(
            entity.versionCode, versionName, versionInfo, apkUrl
        )
        AppVersionInfoDialogFragment.newInstance(dialogParams).show(supportFragmentManager, "dialog_app_version_info")
    }

    // 隐私协议
    private fun onClickPrivacyAgreement() {
        WebViewActivity.openPage(this, "http://www.vendor.example/app/agreement/privacy/index.htm")
    }

    // 用户协议
    private fun onClickUseAgreement() {
        WebViewActivity.openPage(this, "http://www.vendor.example/app/agreement/user/index.htm")
    }
}
