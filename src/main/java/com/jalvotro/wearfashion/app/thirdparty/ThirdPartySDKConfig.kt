/*
 * Compile-time push settings; UmengPushHelper reads APP_KEY and MESSAGE_SECRET when it sets up
 * ACCS and UMConfigure, and the vendor ID and key pairs sit alongside them.
 */
package com.jalvotro.wearfashion.app.thirdparty

/**
 * 统一管理三方SDK配置
 */
object ThirdPartySDKConfig {
    const val APP_KEY = "YOUR_UMENG_APP_KEY"
    const val MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET"

    const val OPPO_KEY = "YOUR_OPPO_KEY"
    const val OPPO_SECRET = "YOUR_OPPO_SECRET"

    const val MI_ID = "YOUR_MI_ID"
    const val MI_KEY = "YOUR_MI_KEY"

    const val MEI_ZU_ID = "YOUR_MEIZU_ID"
    const val MEI_ZU_KEY = "YOUR_MEIZU_KEY"
}
