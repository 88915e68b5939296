/*
 * Events the web clients send to update progress, visibility and title.
 */
package com.jalvotro.wearfashion.app.ui.webview

interface HWebViewListener {
    fun showProgressBar()
    fun onProgressChanged(progress: Int)
    fun hideProgressBar()
    fun onTitleChange(title: String)
}
