/*
 * Closes a possibly null resource, ignoring anything close throws.
 */
package com.jalvotro.wearfashion.app.kotlin.io

import java.io.Closeable

fun Closeable?.closeQuietly() {
    this?.runCatching { close() }
}
