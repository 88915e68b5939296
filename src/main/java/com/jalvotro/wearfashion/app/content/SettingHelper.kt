/*
 * Reads and writes app settings in the shared KVStore. The login record is stored as JSON under a
 * versioned key. The other flags use keys that embed the app version code, OS level, channel or
 * device token, so they reset when those change. The login getters all go through getLoginInfo, so
 * a missing record yields null, an empty uid or false.
 */
package com.jalvotro.wearfashion.app.content

import android.content.Context
import android.os.Build
import android.util.Log
import com.jalvotro.wearfashion.app.beans.LoginInfo
import com.jalvotro.wearfashion.app.kotlin.getVersionCode
import com.jalvotro.wearfashion.app.kotlin.jsonParseTo
import com.jalvotro.wearfashion.app.kotlin.jsonString
import com.jalvotro.wearfashion.app.utils.Utils

object SettingHelper {

    private const val TAG = "SettingHelper"
    private const val VERSION = 4
    /**
     * Bumping VERSION changes the key, so VERSION 4 reads only LOGIN_TOKEN_4 and older records are
     * ignored.
     */
    private const val KEY_LOGIN_INFO = "LOGIN_TOKEN_$VERSION"

    fun removeLoginInfo() {
        KVStore.getInstance().remove(KEY_LOGIN_INFO)
    }

    fun setLoginInfo(loginInfo: LoginInfo) {
        KVStore.getInstance().putString(KEY_LOGIN_INFO, loginInfo.jsonString())
    }

    fun getLoginInfo(): LoginInfo? {
        val loginInfoString = KVStore.getInstance().getString(KEY_LOGIN_INFO, null)
        return if (loginInfoString != null) loginInfoString.jsonParseTo(LoginInfo::class.java) else null
    }

    /**
     * Does nothing when no login is stored; otherwise it rewrites the record with only the phone
     * number replaced.
     */
    fun updateLoginPhoneNumber(phoneNumber: String) {
        val loginInfo = getLoginInfo()
        if (loginInfo != null) {
            setLoginInfo(
                LoginInfo(
                    loginInfo.uid,
                    loginInfo.token,
                    loginInfo.accountType,
                    phoneNumber
                )
            )
        }
    }

    fun getLoginUserId(): String {
        val loginInfo = getLoginInfo()
        return loginInfo?.uid ?: ""
    }

    fun isLogin(): Boolean {
        // Both uid and token must be non-blank; a stored record with a blank token counts as
        // logged out.
        val loginInfo = getLoginInfo() ?: return false
        return loginInfo.uid.isNotBlank() && loginInfo.token.isNotBlank()
    }

    fun setAgreePrivacyAgreement() {
        KVStore.getInstance().putBoolean("SETTING_PERMISSIONS_PROMPT", true)
    }

    fun hasAgreePrivacyAgreement(): Boolean {
        return KVStore.getInstance().getBoolean("SETTING_PERMISSIONS_PROMPT", false)
    }

    fun setUpdateDeviceInfo(context: Context) {
        // The key embeds the version code and SDK level, such as SETTING_UPDATE_DEVICE_INFO_12_33,
        // so the flag reads false again after an app update or OS upgrade.
        val key = "SETTING_UPDATE_DEVICE_INFO_${context.getVersionCode()}_${Build.VERSION.SDK_INT}"
        KVStore.getInstance().putBoolean(key, true)
    }

    fun hasUpdateDeviceInfo(context: Context): Boolean {
        val key = "SETTING_UPDATE_DEVICE_INFO_${context.getVersionCode()}_${Build.VERSION.SDK_INT}"
        return KVStore.getInstance().getBoolean(key, false)
    }

    fun setClientParamsCount(context: Context, count: Int) {
        Log.d(TAG, "set client params count - $count")
        KVStore.getInstance().putInt("SETTING_CLIENT_PARAMS_COUNT_${Utils.getDeviceToken(context)}", count)
    }

    fun setSplashAdShowFlag(context: Context, show: Boolean) {
        // isSplashAdShow builds this key the same way; the two must stay identical or the stored
        // flag is never found.
        val key = "SETTING_AD_SHOW_${Utils.getPublishChannel(context)}_${context.getVersionCode()}_${Utils.getDeviceToken(context)}"
        KVStore.getInstance().putBoolean(key, show)
    }

    fun isSplashAdShow(context: Context): Boolean {
        val key = "SETTING_AD_SHOW_${Utils.getPublishChannel(context)}_${context.getVersionCode()}_${Utils.getDeviceToken(context)}"
        return KVStore.getInstance().getBoolean(key, false)
    }

}
