package com.jalvotro.wearfashion.app.repository.dto

/**
 * 用户账号变更密码
 */
class PasswordChangeArgs(
        /** 旧密码 */
        var oldPassword: String,
        /** 新密码 */
        var newPassword: String
)
