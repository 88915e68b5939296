package com.jalvotro.wearfashion.app.kotlin.net

import com.jalvotro.wearfashion.app.kotlin.toFile

import java.io.File
import java.net.URL

/**
 * Downloads this URL text to destination; true on success. A malformed URL or a failed download
 * gives false instead of throwing. Timeouts are in milliseconds.
 */
fun String.toURLToFileQuietly(destination: File, connectionTimeout: Long?, readTimeout: Long?): Boolean {
    return try {
        URL(this).toFile(destination, connectionTimeout, readTimeout) != null
    } catch (e: Exception) {
        false
    }
}
