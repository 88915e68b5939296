/*
 * OkHttp interceptor that adds the OS, client version code, device token and publish channel to
 * each outgoing request, then passes it down the chain.
 */
package com.jalvotro.wearfashion.app.repository.api

import android.content.Context

import com.jalvotro.wearfashion.app.kotlin.getVersionCode
import com.jalvotro.wearfashion.app.utils.Utils

import okhttp3.Interceptor
import okhttp3.Response

class ApiHeadersInterceptor(private val context: Context): Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        // These values are read again for each request; the interceptor does not store them.
        val versionCode = context.getVersionCode().toString()
        val token = Utils.getDeviceToken(context)
        val publishChannel = Utils.getPublishChannel(context)

        // header() replaces any earlier value with the same name instead of adding a second one.
        val request = original.newBuilder()
            .header(ApiHeaders.HEADER_OS, "Android")
            .header(ApiHeaders.HEADER_CLIENT_VERSION, versionCode)
            .header(ApiHeaders.HEADER_DEVICE_TOKEN, token)
            .header(ApiHeaders.HEADER_PUBLISH_CHANNEL, publishChannel)
            .build()

        return chain.proceed(request)
    }
}
