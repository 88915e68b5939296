/*
 * Gson shortcuts for parsing and serializing. A null receiver or a parse error gives null.
 */
package com.jalvotro.wearfashion.app.kotlin

import com.google.gson.Gson

fun <T> String?.jsonParseTo(clazz: Class<T>): T? {
    return this?.let {
        try {
            Gson().fromJson(this, clazz)
        } catch (e: Exception) {
            null
        }
    }
}

fun Any?.jsonString(): String? {
    return this?.let { Gson().toJson(this) }
}
