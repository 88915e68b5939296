package com.jalvotro.wearfashion.app.repository.dto

/**
 * 手机号码登录，请求参数类
 */
class PhoneNumberLoginArgs(
        /** 注册时用户账号 */
        var account: String,
        /** 注册时用户密码 */
        var password: String
)
