package com.jalvotro.wearfashion.app.repository.db.entity

/**
 * 设备的地址位置信息, one row per device token, with the fields of DTODeviceLocation.
 */
class DeviceLocationEntity {

    /** 设备标识 */
    lateinit var deviceToken: String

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
