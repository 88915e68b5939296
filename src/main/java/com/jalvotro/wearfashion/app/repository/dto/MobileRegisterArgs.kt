package com.jalvotro.wearfashion.app.repository.dto

/**
 * 手机号码注册注册
 */
class MobileRegisterArgs {
    /** 手机号码 */
    lateinit var mobile: String

    /** 用户登录密码 */
    lateinit var password: String

    /** 昵称 */
    lateinit var nickname: String

    /** 短信验证码 */
    lateinit var smsCode: String


}
