/*
 * Arguments for a password reset; reading any field before it is set throws.
 */
package com.jalvotro.wearfashion.app.repository.dto

class ResetPwdArgs {
    lateinit var mobile: String
    lateinit var smsCode: String
    lateinit var password: String
}
