package com.jalvotro.wearfashion.app.kotlin.io

import java.io.File
import java.io.InputStream

fun File.isNotExists(): Boolean = !exists()

/**
 * Copies the rest of the stream into destination, replacing its content; the stream is left open.
 */
fun InputStream.toFile(destination: File): File {
    destination.outputStream().use { output -> copyTo(output) }
    return destination
}
