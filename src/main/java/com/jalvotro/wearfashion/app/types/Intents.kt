/*
 * Shared string keys for passing data between Android components. They include six generic
 * numbered extras under the app's package prefix, an extra carrying a WeChat authorization code,
 * an extra for an operation's result, and a broadcast action announcing that a follow relationship
 * changed. A sender and a receiver must use the same constant for a value to be found.
 */
package com.jalvotro.wearfashion.app.types

object Intents {
    /**
     * 为intent定义的Extra
     */
    const val EXTRA_PARAM1 = "com.jalvotro.wearfashion.app.extra.PARAM1"

    /**
     * 为intent定义的Extra
     */
    const val EXTRA_PARAM2 = "com.jalvotro.wearfashion.app.extra.PARAM2"

    /**
     * 为intent定义的Extra
     */
    const val EXTRA_PARAM3 = "com.jalvotro.wearfashion.app.extra.PARAM3"

    /**
     * 为intent定义的Extra
     */
    const val EXTRA_PARAM4 = "com.jalvotro.wearfashion.app.extra.PARAM4"

    /**
     * 为intent定义的Extra
     */
    const val EXTRA_PARAM5 = "com.jalvotro.wearfashion.app.extra.PARAM5"

    /**
     * 为intent定义的Extra
     */
    const val EXTRA_PARAM6 = "com.jalvotro.wearfashion.app.extra.PARAM6"

    /**
     * 为第三方微信登录功能定义的Extra，值为微信授权码
     */
    const val EXTRA_PARAM_WX_AUTH_CODE = "EXTRA_PARAM_WX_AUTH_CODE"

    /**
     * Extra，它的值为操作的执行结果
     */
    const val EXTRA_RESULT = "EXTRA_RESULT"

    /**
     * Action，关注关系改变
     */
    const val BROADCAST_ACTION_FOLLOW_CHANGED = "com.jalvotro.wearfashion.app.BROADCAST_ACTION_FOLLOW_CHANGED"
}
