package com.jalvotro.wearfashion.app.repository.dto

/**
 * 图片
 */
class DTOPhoto {

    /** 图片ID */
    lateinit var photoId: String

    /** 图片地址 */
    lateinit var url: String

    /** 图片文本 */
    lateinit var alt: String

    /** 宽度 */
    var width: Int = 0

    /** 高度 */
    var height: Int = 0

    /** stock keeping unit */
    var sku: String? = null

    /** 发布时间 */
    var updateTime = 0L

    /** 存储时间 */
    var logTime = 0L

    /** 是否收藏 */
    var favorite = false

    /** 是否喜欢 */
    var like = false

    /** 是否关注 */
    var follow = false

    /** 数据来源 */
    var source: String? = null

}
