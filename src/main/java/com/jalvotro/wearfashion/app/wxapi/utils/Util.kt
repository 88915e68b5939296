/*
 * Helpers for WeChat requests: a transaction-id builder, a thumbnail decoder and a tolerant
 * integer parser. extractThumbNail first reads only the file's bounds and picks a sample size from
 * the ratio of source to target. It raises that sample size until the decode fits under a pixel
 * cap, then decodes, scales to a computed size and optionally centre-crops to the exact target.
 */
package com.jalvotro.wearfashion.app.wxapi.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log

object Util {
    private const val TAG = "WX.Util"

    /**
     * Pixel budget for one decode; the loop at 200 raises inSampleSize until area divided by
     * sample size is at or below it.
     */
    private const val MAX_DECODE_PICTURE_SIZE = 1920 * 1440

    /**
     * Side length of the square thumbnail that WxApi.toBitmap creates.
     */
    const val THUMB_SIZE = 150

    /**
     * The type followed by the current milliseconds, for example "webpage" plus the digits. A null
     * type gives digits only, and two calls in the same millisecond produce the same id.
     */
    fun buildTransaction(type: String?): String = if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()

    fun extractThumbNail(
        path: String?,
        height: Int,
        width: Int,
        crop: Boolean,
    ): Bitmap? {
        try {
            val options = BitmapFactory.Options()
            // With inJustDecodeBounds set, decodeFile fills outWidth and outHeight without
            // producing pixels. The recycle only covers a non-null return.
            options.inJustDecodeBounds = true

            val tmp = BitmapFactory.decodeFile(path, options)
            if (tmp != null) {
                tmp.recycle()
            }

            Log.d(
                TAG, "extractThumbNail: round=" + width + "x" + height +
                        ", crop=" + crop
            )
            // beX and beY give how many times larger the source is than the target on each axis.
            // For a 3000x2000 file and a 150x150 target, beX is 20 and beY is about 13.3.
            val beY = options.outHeight * 1.0 / height
            val beX = options.outWidth * 1.0 / width
            Log.d(TAG, "extractThumbNail: extract beX = " + beX + ", beY = " + beY)
            // Cropping takes the smaller ratio so the image still covers the box (13 in the
            // example); fitting takes the larger so it fits inside (20). toInt truncates the
            // result.
            options.inSampleSize = (if (crop) (if (beY > beX) beX else beY) else (if (beY < beX) beX else beY)).toInt()
            if (options.inSampleSize <= 1) {
                options.inSampleSize = 1
            }

            // NOTE: out of memory error
            while (options.outHeight * options.outWidth / options.inSampleSize > MAX_DECODE_PICTURE_SIZE) {
                options.inSampleSize++
            }

            val desWidth: Int
            val desHeight: Int
            // The side with the smaller ratio is pinned to the target and the other keeps the
            // aspect ratio. For crop on 3000x2000 to 150x150: desHeight is 150 and desWidth is
            // 3000*150/2000 = 225.
            if (crop) {
                if (beY > beX) {
                    desWidth = width
                    desHeight = (options.outHeight * 1.0 * desWidth / options.outWidth).toInt()
                } else {
                    desHeight = height
                    desWidth = (options.outWidth * 1.0 * desHeight / options.outHeight).toInt()
                }
            } else {
                if (beY < beX) {
                    desWidth = width
                    desHeight = (options.outHeight * 1.0 * desWidth / options.outWidth).toInt()
                } else {
                    desHeight = height
                    desWidth = (options.outWidth * 1.0 * desHeight / options.outHeight).toInt()
                }
            }

            options.inJustDecodeBounds = false

            Log.i(
                TAG, ("bitmap required size=" + desWidth + "x" + desHeight +
                        ", orig=" + options.outWidth + "x" + options.outHeight +
                        ", sample=" + options.inSampleSize)
            )
            var bitmap: Bitmap? = BitmapFactory.decodeFile(path, options)
            if (bitmap == null) {
                Log.e(TAG, "bitmap decode failed")
                return null
            }

            Log.i(TAG, "bitmap decoded size=" + bitmap.getWidth() + "x" + bitmap.getHeight())
            // The source is recycled only after a scaled copy exists, and bitmap then refers to
            // the copy.
            val scale = Bitmap.createScaledBitmap(bitmap, desWidth, desHeight, true)
            if (scale != null) {
                bitmap.recycle()
                bitmap = scale
            }

            if (crop) {
                // shr 1 halves the excess so the crop is centred. In the example the x offset is
                // (225-150)>>1 = 37 and the y offset is 0.
                val cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) shr 1, (bitmap.getHeight() - height) shr 1, width, height)
                if (cropped == null) {
                    return bitmap
                }

                bitmap.recycle()
                bitmap = cropped
                Log.i(TAG, "bitmap croped size=" + bitmap.getWidth() + "x" + bitmap.getHeight())
            }
            return bitmap
        } catch (e: OutOfMemoryError) {
            Log.e(TAG, "decode bitmap failed: " + e.message)
            return null
        }
    }

    /**
     * Returns def for null, empty or unparsable input. For example, "12" gives 12, and "abc" gives
     * def.
     */
    fun parseInt(
        string: String?,
        def: Int,
    ): Int {
        var def = def
        try {
            if (string != null && string.isNotEmpty()) {
                def = string.toInt()
            }
        } catch (e: Exception) {
        }
        return def
    }
}
