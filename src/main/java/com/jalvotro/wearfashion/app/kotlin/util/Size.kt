package com.jalvotro.wearfashion.app.kotlin.util

/**
 * Width and height in pixels.
 */
data class Size(val width: Int, val height: Int)
