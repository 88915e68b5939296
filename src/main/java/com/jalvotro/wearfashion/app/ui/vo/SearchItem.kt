package com.jalvotro.wearfashion.app.ui.vo

import java.util.Date

/**
 * 查询item vo
 */
data class SearchItem(
    val photoId: String,
    val url: String,
    val width: Int = 0,
    val height: Int = 0,
    val alt: String,
    val like: Boolean = false,
    val favorite: Boolean = false,
    val updateTime: Date? = null,
    val logTime: Long = 0
) {
}
