/*
 * Immutable display data for one liked photo: URL, size, alt text, like and favorite flags, and
 * times.
 */
package com.jalvotro.wearfashion.app.ui.vo

import androidx.annotation.Keep
import java.util.Date

@Keep
data class LikePhotoItem(
    val photoId: String,
    val url: String,
    val width: Int = 0,

    val height: Int = 0,

    val alt: String,

    val like: Boolean = false,

    val favorite: Boolean = false,

    val updateTime: Date? = null,

    val logTime: Long = 0
)
