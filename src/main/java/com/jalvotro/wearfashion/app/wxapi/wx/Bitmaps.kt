/*
 * Pairs a full image with its thumbnail, as toBitmap returns them.
 */
package com.jalvotro.wearfashion.app.wxapi.wx

import android.graphics.Bitmap

data class Bitmaps(val bitmap: Bitmap, val bitmapThumb: Bitmap)
