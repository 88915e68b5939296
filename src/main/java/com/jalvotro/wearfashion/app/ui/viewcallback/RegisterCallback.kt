/*
 * Callbacks for two registration steps: the phone-number credentials and the nickname.
 */
package com.jalvotro.wearfashion.app.ui.viewcallback

interface RegisterCallback {
    fun onPhoneNumberCompleted(mobile: String, password: String, smsCode: String)
    fun onUserInfoCompleted(nickname: String)
}
