/*
 * Encodes a Bitmap into an in-memory byte array, as PNG by default.
 */
package com.jalvotro.wearfashion.app.kotlin

import android.graphics.Bitmap

import java.io.ByteArrayOutputStream

fun Bitmap.toBytes(needRecycle: Boolean): ByteArray {
    return toBytes(Bitmap.CompressFormat.PNG, needRecycle)
}

fun Bitmap.toBytes(format: Bitmap.CompressFormat, needRecycle: Boolean): ByteArray {
    ByteArrayOutputStream().use {
        compress(format, 100, it)
        // Recycling comes after compress, so the bytes are already written. The Bitmap cannot be
        // drawn afterwards.
        if (needRecycle) recycle()
        return it.toByteArray()
    }
}
