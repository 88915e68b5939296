/*
 * Robolectric tests that reach About the way a user does, through Main's setting item and then
 * Settings' about item. They then check the version text, the two agreement links, rating with no
 * app store, the offline page and plain text shown in WebViewActivity. Robolectric starts no
 * activity on its own, so each screen is built from the intent that the previous click started,
 * read with Jobs.nextActivity. The private helpers build WebViewActivity from such an intent and
 * read back what its WebView was asked to load.
 */
package com.jalvotro.wearfashion.app

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.jalvotro.wearfashion.app.Jobs.view
import com.jalvotro.wearfashion.app.ui.activities.AboutActivity
import com.jalvotro.wearfashion.app.ui.activities.SettingsActivity
import com.jalvotro.wearfashion.app.ui.activities.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * About (Settings → About): the version, rating the app, the agreements, and WebViewActivity that
 * shows them.
 */
@RunWith(RobolectricTestRunner::class)
class AboutTest {

    private lateinit var about: AboutActivity

    @Before
    fun openAbout() {
        val main = Jobs.startMain()
        main.view<View>(R.id.item_setting).performClick()
        // setup() takes the activity through create, start and resume, so its views exist and can
        // be clicked.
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
        // With checkActivities on, an intent that no activity resolves throws instead of being
        // recorded, so the only sign of the tap is the toast checked below.
        about.view<View>(R.id.item_comment).performClick()

        assertEquals("未找到应用市场", Jobs.toast())
    }

    @Test
    fun webViewOffline() {
        val connectivity = about.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the device look offline, so the agreement click ends on the
        // bundled warning asset and not on the agreement address.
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

    /**
     * lastLoadedUrl holds the address of the latest loadUrl call, while text goes through
     * loadDataWithBaseURL and is read from lastLoadDataWithBaseURL.
     */
    private fun page(intent: Intent): String = shadowOf(webView(intent)).lastLoadedUrl
}
