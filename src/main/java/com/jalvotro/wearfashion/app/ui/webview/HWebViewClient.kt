package com.jalvotro.wearfashion.app.ui.webview

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Shows the listener's progress bar while a page loads and hides it once the page has finished.
 */
class HWebViewClient(private val hWebViewListener: HWebViewListener) : WebViewClient() {

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        hWebViewListener.showProgressBar()
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        hWebViewListener.hideProgressBar()
    }
}
