package com.jalvotro.wearfashion.app.repository.dto

/**
 * 设备位置信息，对象数据传输模型类
 */
class DTODeviceLocation {
    /** 定位服务提供者 */
    var provider: String? = null

    /** 国家 */
    var country: String? = null

    /** 省份 */
    var province: String? = null

    /** 城市 */
    var city: String? = null

    /** 区县 */
    var district: String? = null
}
