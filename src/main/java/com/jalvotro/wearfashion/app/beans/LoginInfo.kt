/*
 * Immutable account record that SettingHelper stores and reads back as JSON.
 */
package com.jalvotro.wearfashion.app.beans

data class LoginInfo(val uid: String, val token: String, val accountType: String, val phoneNumber: String)
