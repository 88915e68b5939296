/*
 * Connects a WebView to a progress bar and an optional title view, and wraps its common actions.
 * setupWebView must run first: it sets the script, storage and access options, then installs one
 * listener in both HWebViewClient and HWebChromeClient, which drives the two views. The load
 * helpers ignore null input. onKeyDown routes BACK into the page history, and destroyWebView ends
 * the WebView's use.
 */
package com.jalvotro.wearfashion.app.ui.webview

import android.graphics.Color
import android.view.KeyEvent
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import com.jalvotro.wearfashion.app.utils.Utils
import java.nio.charset.Charset

object HWebViewHelper {

    fun setupWebView(webView: WebView, progressBar: ProgressBar, titleView: TextView?): WebView {
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            loadWithOverviewMode = true
            allowFileAccess = true
            allowContentAccess = true
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
        }

        webView.setBackgroundColor(Color.TRANSPARENT)

        // Both clients share this one instance, so events from either update the same views.
        // onTitleChange does nothing when titleView is null.
        val listener = object : HWebViewListener {
            override fun showProgressBar() {
                progressBar.visibility = View.VISIBLE
            }

            override fun onProgressChanged(progress: Int) {
                progressBar.progress = progress
            }

            override fun hideProgressBar() {
                progressBar.visibility = View.GONE
            }

            override fun onTitleChange(title: String) {
                titleView?.text = title
            }
        }

        webView.webViewClient = HWebViewClient(listener)
        webView.webChromeClient = HWebChromeClient(listener)

        return webView
    }

    fun loadUrl(webView: WebView, url: String?) {
        if (url != null) {
            // Connectivity is checked on each call. When offline, the bundled network_warning.htm
            // asset is loaded instead of url.
            if (Utils.isConnected(webView.context)) {
                webView.loadUrl(url)
            } else {
                webView.loadUrl("file:///android_asset/network_warning.htm")
            }
        }
    }

    fun loadText(webView: WebView, text: String?) {
        if (text != null) {
            // Shown as text/plain, so markup is not rendered. The base and history URLs are null.
            webView.loadDataWithBaseURL(null, text, "text/plain", Charset.defaultCharset().name(), null)
        }
    }

    fun onKeyDown(webView: WebView, keyCode: Int): Boolean {
        // True only when BACK was consumed by stepping one entry back. Other keys, or BACK with no
        // history, return false so the caller handles them.
        return if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBackOrForward(-1)
            true
        } else {
            false
        }
    }

    fun destroyWebView(webView: WebView) {
        // Clearing happens before destroy(), because the WebView must not be used afterwards.
        webView.clearCache(true)
        webView.clearHistory()
        webView.destroy()
    }
}
