/*
 * String constants naming the kinds of account a login can use, including anonymous.
 */
package com.jalvotro.wearfashion.app.types

/**
 * 账号类型
 */
object AccountTypes {
    /**
     * 匿名
     */
    const val ANONYMOUS = "ANONYMOUS"
    const val QQ = "QQ"
    const val WECHAT = "WECHAT"
    const val EMAIL = "EMAIL"
    const val PHONE_NUMBER = "PHONE_NUMBER"
}
