/*
 * Reads image dimensions and decodes downscaled bitmaps. toBitmap first decodes only the header
 * for the size, then turns the larger side into a power-of-two sample size, then opens the Uri a
 * second time for the real decode.
 */
package com.jalvotro.wearfashion.app.kotlin

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import com.jalvotro.wearfashion.app.kotlin.io.isNotExists
import com.jalvotro.wearfashion.app.kotlin.util.Size

import java.io.File

import kotlin.math.ln
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * The Uri overloads ignore the wrapped file and read whatever Uri they are given.
 */
class BitmapFile (
    /**
     * 指向Bitmap图片文件的File类对象
     */
    private val bitmapFile: File
) {

    //____________________________________________________________substance____________________________________________________________

    /**
     * 获取Bitmap图片的像素高和宽
     */
    fun getBitmapSize(context: Context): Size {
        // A missing file gives 0x0, the same value returned when the stream cannot be opened.
        if (bitmapFile.isNotExists()) return Size(0, 0)
        return getBitmapSize(context, bitmapFile.toFileUri(context))
    }

    /**
     * 获取Bitmap图片的像素高和宽
     *   [bitmapFileUri] 指定的Bitmap图片文件Uri
     */
    fun getBitmapSize(context: Context, bitmapFileUri: Uri): Size {
        context.contentResolver.openInputStream(bitmapFileUri)?.use {
            val option = BitmapFactory.Options()
            // With only the bounds decoded, decodeStream returns no bitmap but fills outWidth and
            // outHeight.
            option.inJustDecodeBounds = true
            BitmapFactory.decodeStream(it, null, option)
            return Size(option.outWidth, option.outHeight)
        }
        return Size(0, 0)
    }

    /**
     * 将Bitmap文件转换为Bitmap对象（注意使用完成后，需要对图片进行回收处理，否则会内存溢出）
     *   [bitmapUri] 指向Bitmap资源的Uri地址信息
     *   [maxSize] 自动缩小后图片的最大宽和高（单位为pixel）
     */
    fun toBitmap(context: Context, bitmapUri: Uri, maxSize: Int): Bitmap? {
        //获取图片大小
        var bitmap: Bitmap? = null
        var bitmapSize = getBitmapSize(context, bitmapUri)
        // A 0 width or height skips decoding, and the method returns null.
        if ((bitmapSize.width != 0) && (bitmapSize.height != 0)) {
            //图片自动缩小的比例
            val inSampleSize: Int = if ((bitmapSize.height > maxSize) || (bitmapSize.width > maxSize)) {
                // The exponent is log base 2 of the shrink ratio, rounded to the nearest integer.
                // With maxSize 1000, a 4000x3000 image gives ratio 0.25, exponent 2 and sample 4,
                // so it decodes to 1000x750. A 1300-pixel side gives exponent 0.38, which rounds
                // to 0, so there is no shrink and the result stays above maxSize.
                val log: Double = ln(maxSize.toDouble() / max(bitmapSize.height, bitmapSize.width))
                val sampleSize: Int = (log / ln(0.5)).roundToInt()
                2.0.pow(sampleSize.toDouble()).toInt()
            }
            else 1
            //生成文件图片
            val option = BitmapFactory.Options()
            option.inSampleSize = inSampleSize
            // The bounds pass has already consumed the first stream.
            context.contentResolver.openInputStream(bitmapUri)?.use {
                bitmap = BitmapFactory.decodeStream(it, null, option)
            }
        }
        return bitmap
    }

    //____________________________________________________________static____________________________________________________________

    companion object {

        /**
         * 调试输出的TAG
         */
        private const val TAG = "BitmapFile"

    }

}
