/*
 * Holds the address of a page bundled in the app's assets folder.
 */
package com.jalvotro.wearfashion.app.config

object WebViewConfig {
    const val network_warning = "file:///android_asset/network_warning.htm"
}
