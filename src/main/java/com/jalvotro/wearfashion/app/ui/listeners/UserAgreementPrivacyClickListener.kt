/*
 * Text span that, when tapped, opens one of two fixed agreement web pages in WebViewActivity,
 * choosing the page by the type code passed at construction.
 */
package com.jalvotro.wearfashion.app.ui.listeners

import android.app.Activity
import android.text.style.ClickableSpan
import android.view.View
import com.jalvotro.wearfashion.app.ui.activities.WebViewActivity

class UserAgreementPrivacyClickListener(
    private val activity: Activity,
    private val type: Int
) : ClickableSpan() {

    companion object {
        const val AGREEMENT = 0x01
        const val PRIVACY = 0x02
    }

    override fun onClick(widget: View) {
        // Only AGREEMENT and PRIVACY open a page; any other type code makes the tap do nothing.
        when(type) {
            AGREEMENT -> {
                WebViewActivity.openPage(activity, "http://www.company.example/agreement/user/index.htm")
            }
            PRIVACY -> {
                WebViewActivity.openPage(activity, "http://www.company.example/agreement/privacy/index.htm")
            }
        }
    }
}
