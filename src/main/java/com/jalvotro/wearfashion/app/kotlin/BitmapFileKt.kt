/*
 * Wraps a File in BitmapFile so its image helpers can be chained.
 */
package com.jalvotro.wearfashion.app.kotlin

import java.io.File

/**
 * 获取BitmapFile类描述信息
 */
fun File.toBitmapFile(): BitmapFile {
    return BitmapFile(this)
}
