package com.jalvotro.wearfashion.app.repository.dto

/**
 * 登录信息对象
 */
data class DTOLoginInfo(
        /** 用户UID */
        val uid: String,
        /** 登录标记 */
        val token: String,
        /** 账号类型 */
        val accountType: String,
        /** 手机号码 */
        val phoneNumber: String
)
