/*
 * Adds the stored user id and login token headers to each request when login info exists.
 * Otherwise the request is sent unchanged.
 */
package com.jalvotro.wearfashion.app.repository.api

import android.content.Context

import com.jalvotro.wearfashion.app.content.SettingHelper

import okhttp3.Interceptor
import okhttp3.Response

class AuthenticationInterceptor(private val context: Context): Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val requestBuilder = original.newBuilder()
        //如果存在登录信息，就添加相关的header
        SettingHelper.getLoginInfo()?.let {
            val uid = it.uid
            val loginToken = it.token

            requestBuilder.header(ApiHeaders.HEADER_UID, uid)
            requestBuilder.header(ApiHeaders.HEADER_LOGIN_TOKEN, loginToken)
        }

        return chain.proceed(requestBuilder.build())
    }
}
