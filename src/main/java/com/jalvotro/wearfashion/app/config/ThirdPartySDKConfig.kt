/*
 * Groups the ID constants for each third-party SDK, one nested object per SDK, so callers reach
 * them by path.
 */
package com.jalvotro.wearfashion.app.config

object ThirdPartySDKConfig {
    object TencentBuglyConfig {
        const val BUGLY_APP_ID = "YOUR_BUGLY_APP_ID"
    }

    object TencentAdConfig {
        const val GDT_APP_ID = "YOUR_GDT_APP_ID"
        const val GDT_SPLASH_POSITION_ID = "YOUR_GDT_SPLASH_POSITION_ID"
    }

    object TencentWxConfig {
        const val WX_ID = "YOUR_WX_APP_ID"
    }
}
