/*
 * Carries one user's liked, favorite and browsed photo counts, each defaulting to zero.
 */
package com.jalvotro.wearfashion.app.repository.dto

/**
 * 我的统计数据，对象数据传输模型类
 *
 */
class DTOMyStatisticsInfo {
    /**
     * Reading this before it is assigned throws.
     */
    lateinit var uid: String

    /** 我的喜欢图片数量 */
    var likedPhotoCount: Int = 0

    /** 我的收藏图片数量 */
    var favoritePhotoCount: Int = 0

    /** 我浏览图片数量 */
    var browsePhotoCount: Int = 0

}
