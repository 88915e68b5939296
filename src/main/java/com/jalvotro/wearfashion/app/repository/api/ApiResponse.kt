/*
 * Turns a Retrofit call into a status code, an optional body and a message. A thrown error becomes
 * code 500, and an HTTP response keeps its own status code.
 */
package com.jalvotro.wearfashion.app.repository.api

import android.util.Log

import retrofit2.Response

class ApiResponse<T> {
    private val tag = "ApiResponse"
    val code: Int
    var body: T? = null
    val msg: String

    /**
     * For example, 204 counts as successful but 404 does not, and the 500 set for thrown errors
     * never does.
     */
    val isSuccessful: Boolean
        get() = code in 200..299

    //没有网络或者系统崩溃时调用，此时的错误码设置为500
    constructor(error: Throwable) {
        Log.e(tag, "error.message: ${error.message}")
        code = 500
        body = null
        msg = error.message ?: "Fail"
    }

    //和服务器连接上的时候使用，但不一定操作成功（400,500,200）
    constructor(response: Response<T>) {
        code = response.code()
        if (response.isSuccessful) {
            body = response.body()
            msg = "Success"
        } else {
            Log.e(tag, "response code not successful")
            // If the error body cannot be read, a fixed text is used. With no error body, the HTTP
            // status message is used.
            msg = response.errorBody()?.let {
                try {
                    it.string()
                } catch (e: Exception) {
                    Log.e(tag, "error while parsing response", e)
                    "error while parsing response"
                }
            }
                ?: response.message()
                ?: ""
        }
    }
}
