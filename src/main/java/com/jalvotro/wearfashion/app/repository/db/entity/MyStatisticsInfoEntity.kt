package com.jalvotro.wearfashion.app.repository.db.entity

/**
 * 喜欢，收藏，浏览 统计
 */
class MyStatisticsInfoEntity {

    /** 用户ID */
    lateinit var uid: String

    /** 我的喜欢图片数量 */
    var likedPhotoCount: Int = 0

    /** 我的收藏图片数量 */
    var favoritePhotoCount: Int = 0

    /** 我浏览的图片数量 */
    var browsePhotoCount: Int = 0
}
