/*
 * Forwards WebView chrome events to an HWebViewListener. Titles go to onTitleChange and load
 * progress (0 to 100) goes to onProgressChanged, each after the superclass handler runs. Page
 * console messages are only logged.
 */
package com.jalvotro.wearfashion.app.ui.webview

import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView

class HWebChromeClient(private val hWebViewListener: HWebViewListener) : WebChromeClient() {

    override fun onReceivedTitle(view: WebView, title: String) {
        super.onReceivedTitle(view, title)
        hWebViewListener.onTitleChange(title)
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        hWebViewListener.onProgressChanged(newProgress)
    }

    /**
     * The superclass result is returned, so the message still counts as not handled by this
     * override.
     */
    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        Log.d(TAG, "onConsoleMessage - " + consoleMessage.message())
        return super.onConsoleMessage(consoleMessage)
    }

    interface WebPageTitleCallback {
        fun onHeadTitle(title: String?)
    }

    companion object {
        private const val TAG = "HWebChromeClient"
    }
}
