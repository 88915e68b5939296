package com.jalvotro.wearfashion.app.kotlin

import android.util.Log

import com.jalvotro.wearfashion.app.kotlin.io.toFile

import java.io.File
import java.net.URL
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Request

private const val TAG = "NetExt"

/**
 * Null timeouts keep OkHttp's default timeouts.
 */
fun URL.toFile(destination: File): File? {
    return toFile(destination, null, null)
}

/**
 * 下载URL到文件
 * @param destination 文件
 * @return 返回指向URL文件的File类对象，如果下载失败则返回空
 */
fun URL.toFile(destination: File, connectionTimeout: Long?, readTimeout: Long?): File? {
    try{
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
        if (connectionTimeout != null) {
            // Both timeouts are in milliseconds.
            builder.connectTimeout(connectionTimeout, TimeUnit.MILLISECONDS)
        }
        if (readTimeout != null) {
            builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS)
        }
        val client: OkHttpClient = builder.build()
        val request: Request = Request.Builder().url(this).build()
        // execute() blocks, so this must not run on the main thread. A new client is built on each
        // call. An error status, such as 404, is a failed download.
        client.newCall(request).execute().use { response ->
            response.takeIf { it.isSuccessful }?.body?.byteStream()?.use { input ->
                input.toFile(destination)
            }
        } ?: return null
    }
    catch (e: Exception) {
        Log.e(TAG, "下载URL文件出现异常", e)
        // Any failure, including network errors, is logged and returns null.
        return null
    }
    return destination
}
