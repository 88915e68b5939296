package com.jalvotro.wearfashion.app

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.work.impl.WorkManagerImpl
import com.jalvotro.wearfashion.app.Jobs.view
import com.jalvotro.wearfashion.app.ui.activities.AboutActivity
import com.jalvotro.wearfashion.app.ui.activities.LoginActivity
import com.jalvotro.wearfashion.app.ui.activities.MainActivity
import com.jalvotro.wearfashion.app.ui.activities.SettingsActivity
import com.jalvotro.wearfashion.app.ui.activities.SplashActivity
import com.jalvotro.wearfashion.app.ui.activities.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * About (Settings → About): the version, rating the app, the agreements, and WebViewActivity that
 * shows them.
 */
@RunWith(RobolectricTestRunner::class)
class AboutTest {

    private lateinit var about: AboutActivity

    @Before
    fun openAbout() {
        // Each test has its own application, which WorkManager's instance from an earlier test outlives.
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDelegatedInstance", null)
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDefaultInstance", null)
        val main = startMain()
        main.view<View>(R.id.item_setting).performClick()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, Jobs.nextActivity(main)).setup().get()
        settings.view<View>(R.id.item_about).performClick()
        about = Robolectric.buildActivity(AboutActivity::class.java, Jobs.nextActivity(settings)).setup().get()
    }

    @Test
    fun aboutShowsVersionAndAgreements() {
        assertEquals("当前版本 1.0.0", about.view<TextView>(R.id.tv_version).text.toString())

        about.view<View>(R.id.tv_use_agreement).performClick()
        assertEquals("http://www.vendor.example/app/agreement/user/index.htm", page(Jobs.nextActivity(about)))
        about.view<View>(R.id.tv_privacy_agreement).performClick()
        assertEquals("http://www.vendor.example/app/agreement/privacy/index.htm", page(Jobs.nextActivity(about)))
    }

    @Test
    fun rateWithoutMarket() {
        // No app store here: nothing takes the market intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        about.view<View>(R.id.item_comment).performClick()

        assertEquals("未找到应用市场", Jobs.toast())
    }

    @Test
    fun webViewOffline() {
        val connectivity = about.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        about.view<View>(R.id.tv_use_agreement).performClick()

        assertEquals("file:///android_asset/network_warning.htm", page(Jobs.nextActivity(about)))
    }

    @Test
    fun webViewText() {
        WebViewActivity.openText(about, "春季新品 7 折")
        val text = shadowOf(webView(Jobs.nextActivity(about))).lastLoadDataWithBaseURL
        assertEquals("春季新品 7 折", text.data)
        assertEquals("text/plain", text.mimeType)

        // A page whose address is no URL is shown as text.
        WebViewActivity.openPage(about, "not a url")
        assertEquals("not a url", shadowOf(webView(Jobs.nextActivity(about))).lastLoadDataWithBaseURL.data)
    }

    private fun webView(intent: Intent): WebView =
        Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get().view(R.id.webView)

    private fun page(intent: Intent): String = shadowOf(webView(intent)).lastLoadedUrl

    /** The app's start for a new user: privacy terms agreed, anonymous sign-in, then MainActivity. */
    private fun startMain(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val privacy = splash.supportFragmentManager.findFragmentByTag("dialog_privacy_agreement_request") as DialogFragment
        privacy.requireDialog().findViewById<Button>(R.id.button_1)!!.performClick()
        val login = Robolectric.buildActivity(LoginActivity::class.java, Jobs.nextActivity(splash)).setup().get()
        login.view<CheckBox>(R.id.cb_agreement).isChecked = true
        login.view<View>(R.id.button_anonymous_login).performClick()
        return Robolectric.buildActivity(MainActivity::class.java, Jobs.nextActivity(login)).setup().get()
    }
}
