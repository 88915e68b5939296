package com.jalvotro.wearfashion.app.repository.dto

/**
 * 摇一摇本地数据实体对象类
 */
class DTOShakeItem {

    /** 照片ID */
    lateinit var photoId: String

    /** 照片地址 */
    lateinit var url: String

    /** 摇一摇图片文本 */
    lateinit var alt: String

    /** 摇一摇图片宽度 */
    var width: Int = 0

    /** 摇一摇图片高度 */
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

    /** 图片来源 */
    var source: String? = null

}
