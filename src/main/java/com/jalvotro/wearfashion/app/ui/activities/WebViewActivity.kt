/*
 * Hosts a web view that shows either a page loaded from a URL or a piece of text. The choice comes
 * from the "type" and "value" extras, which the companion's openText and openPage put into the
 * launching intent. onCreate reads the extras, sets up the view through HWebViewHelper and loads
 * the content, and key presses and teardown also go through the helper.
 */
package com.jalvotro.wearfashion.app.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.webkit.URLUtil
import com.jalvotro.wearfashion.app.R
import com.jalvotro.wearfashion.app.databinding.ActivityWebViewBinding
import com.jalvotro.wearfashion.app.ui.webview.HWebViewHelper
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WebViewActivity : Hilt_WebViewActivity() {

    companion object {
        private const val TAG = "WebViewActivity"
        fun openText(activity: Activity, text: String) {
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("value", text)
            intent.putExtra("type", "text")
            activity.startActivity(intent)
        }

        @JvmStatic
        fun openPage(activity: Activity, url: String) {
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("value", url)
            intent.putExtra("type", "page")
            activity.startActivity(intent)
        }
    }

    private lateinit var mValue: String
    private lateinit var mType: String
    private lateinit var viewBinding: ActivityWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityWebViewBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // Calling toString() turns a missing extra into the text "null", so both fields are always
        // initialized and never null.
        mType = intent.getStringExtra("type").toString()
        mValue = intent.getStringExtra("value").toString()
        Log.d(TAG, "mType: $mType, mValue: $mValue")
        setupBackButton(R.drawable.ic_action_close_black)
        setupTitle()

        HWebViewHelper.setupWebView(viewBinding.contentView.webView, viewBinding.contentView.progressBar, getTitleView())
        // A "page" whose value is not a valid URL falls through to loadText and is shown as text.
        if (mType == "page" && URLUtil.isValidUrl(mValue)) {
            HWebViewHelper.loadUrl(viewBinding.contentView.webView, mValue)
        } else {
            HWebViewHelper.loadText(viewBinding.contentView.webView, mValue)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The helper sees the key first, and a true result consumes the event before default
        // handling.
        if (HWebViewHelper.onKeyDown(viewBinding.contentView.webView, keyCode)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        HWebViewHelper.destroyWebView(viewBinding.contentView.webView)
        super.onDestroy()
    }
}
