/*
 * Shows a splash screen that first makes sure the privacy agreement is accepted, then either
 * fetches a splash ad or just waits a minimum time, and finally opens the main screen for a
 * logged-in user or the login screen otherwise. Control runs from onPostCreate through
 * toNextShowAD to toNextUI, which is reached from a delayed post on the main-thread handler or
 * from the ad listener. The canJump flag is shared by the ad callbacks and the pause/resume
 * methods, so the jump after the ad never happens while the activity is paused.
 */
package com.jalvotro.wearfashion.app.ui.activities

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import com.jalvotro.wearfashion.app.R
import com.jalvotro.wearfashion.app.content.ReportHelper
import com.jalvotro.wearfashion.app.content.SettingHelper
import com.jalvotro.wearfashion.app.databinding.ActivitySplashBinding
import com.jalvotro.wearfashion.app.thirdparty.ThirdPartySDK
import com.jalvotro.wearfashion.app.ui.dialog.PrivacyAgreementDialogFragment
import com.jalvotro.wearfashion.app.ui.listeners.OnPrivacyAgreementListener
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity(), OnPrivacyAgreementListener {

    companion object {
        private const val TAG = "SplashActivity"
    }

    private lateinit var viewBinding: ActivitySplashBinding

    private val minSplashTimeWhenNoAD: Int = 2000 //没有广告时 SplashUI 最小显示时间 2s

    /**
     * onPause sets this to false and onResume ends by setting it to true; next() reads it to
     * decide whether to jump now or wait for the next onResume.
     */
    private var canJump = false// 表示是否可跳转到主页面

    /**
     * Runs the delayed jumps on the main thread; onDestroy clears its pending callbacks, so
     * toNextUI cannot run on a destroyed activity.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var fetchSplashADTime = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
    }

    /**
     * 未同意隐私协议时先弹出隐私协议对话框
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (SettingHelper.hasAgreePrivacyAgreement()) {
            afterPrivacyAgreementAgreed()
        } else {
            // Nothing more happens here until one of the OnPrivacyAgreementListener callbacks
            // below runs.
            PrivacyAgreementDialogFragment().show(supportFragmentManager, "dialog_privacy_agreement_request")
        }
    }

    private fun afterPrivacyAgreementAgreed() {
        this.toNextShowAD()
    }

    private fun showAdContainer(show: Boolean) {
        viewBinding.adContainer.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun toNextShowAD() {
        // An ad is fetched only when both checks pass; otherwise the splash stays up for 2000 ms
        // before moving on.
        if (SettingHelper.isLogin() && SettingHelper.isSplashAdShow(applicationContext)) {
            Log.d(TAG, "显示广告")
            showAdContainer(true)
            fetchSplashAD()
        } else {
            // 如果没有登录 或者后台配置不显示广告
            Log.d(TAG, "不显示广告")
            showAdContainer(false)
            handler.postDelayed(
                { this.toNextUI() },
                minSplashTimeWhenNoAD.toLong()
            )
        }
    }

    private fun fetchSplashAD() {
        val container: FrameLayout = viewBinding.splashContainer
        fetchSplashADTime = System.currentTimeMillis()
        val splashAD = SplashAD(this, "YOUR_SPLASH_AD_POS_ID", adListener, 0)
        // 设置开屏广告的开发者 logo
        splashAD.setDeveloperLogo(R.drawable.ic_splash_logo)
        splashAD.fetchAndShowIn(container)
    }


    /**
     * 开屏广告回调
     */
    private val adListener: SplashADListener = object : SplashADListener {
        override fun onADDismissed() {
            Log.i(TAG, "SplashADDismissed")
            next()
        }

        override fun onNoAD(error: AdError?) {
            showAdContainer(false)
            // Keeps the total splash time at least minSplashTimeWhenNoAD. If the failure arrives
            // 500 ms after the fetch, the jump waits 1500 ms; if it arrives after 2500 ms, the
            // jump happens at once.
            val alreadyDelayMillis = System.currentTimeMillis() - fetchSplashADTime
            val shouldDelayMillis = if (alreadyDelayMillis > minSplashTimeWhenNoAD) {
                0L
            } else {
                minSplashTimeWhenNoAD - alreadyDelayMillis
            }
            handler.postDelayed({
                toNextUI()
            }, shouldDelayMillis)

            // The failure is logged and reported only when an error object is passed.
            error?.let {
                val info = "LoadSplashADFail, eCode=" + it.errorCode + ", errorMsg=" + it.errorMsg
                Log.d(TAG, info)
                ReportHelper.reportException(info)
            }
        }

        override fun onADLoaded(expireTimestamp: Long) {
            Log.i(TAG, "SplashADFetch expireTimestamp:$expireTimestamp")
        }

        override fun onADPresent() {
            Log.i(TAG, "SplashADPresent")
            viewBinding.splashHolder.visibility = View.INVISIBLE
        }

        override fun onADClicked() {
            Log.i(TAG, "SplashADClicked")
        }

        override fun onADTick(millisUntilFinished: Long) {
            Log.i(TAG, "SplashADTick " + millisUntilFinished + "ms")
        }

        override fun onADExposure() {
            Log.i(TAG, "SplashADExposure")
        }
    }

    /**
     * Called when the ad is dismissed. If canJump is true, the activity is in the foreground and
     * the jump happens now. Otherwise this only sets canJump, so the next onResume finds it true
     * and calls next() again to jump.
     */
    private fun next() {
        if (canJump) {
            toNextUI()
        } else {
            canJump = true
        }
    }

    override fun onPause() {
        super.onPause()
        canJump = false
    }

    override fun onResume() {
        super.onResume()
        // On the first resume this is still false. It is true here only if next() ran while the
        // activity was paused.
        if (canJump) {
            this.next()
        }
        canJump = true // 设置可跳转
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // 开屏页禁止用户对返回按钮的控制
        return if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    private fun toNextUI() {
        val options = ActivityOptionsCompat.makeCustomAnimation(
            this,
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
        val intent = when {
            SettingHelper.isLogin() -> {
                Intent(this, MainActivity::class.java)
            }
            else -> {
                Intent(this, LoginActivity::class.java)
            }
        }
        ActivityCompat.startActivity(this, intent, options.toBundle())
        // Finishing the splash removes it from the back stack, so returning from the next screen
        // does not show it again.
        ActivityCompat.finishAfterTransition(this)
    }

    override fun onPrivacyAgreementOk() {
        // The agreement is stored and the third-party SDK is initialized before the ad or delay
        // flow starts.
        SettingHelper.setAgreePrivacyAgreement()
        ThirdPartySDK.initOnPrivacyAgreementAgreed(applicationContext)
        afterPrivacyAgreementAgreed()
    }

    override fun onPrivacyAgreementCancel() {
        // Declining closes the splash without opening any other screen.
        finish()
    }

}
