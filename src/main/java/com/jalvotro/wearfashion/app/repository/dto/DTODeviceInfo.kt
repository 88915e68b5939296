package com.jalvotro.wearfashion.app.repository.dto

/**
 * 设备信息类
 */
class DTODeviceInfo {
    //device token
    var deviceToken: String ?= null

    //app版本code
    var appVersionCode: Float = 0.0f

    //app版本名
    var appVersionName: String ?= null

    //操作系统版本code
    var osVersionCode: Float = 0.0f

    //操作系统版本名
    var osVersionName: String ?= null

    //设备型号
    var deviceModel: String ?= null

    //设备厂商
    var manufacturer: String ?= null

    //设备品牌
    var deviceBrand: String ?= null

    //设备主板
    var deviceBoard: String ?= null

    //设备显示屏
    var deviceDisplay: String ?= null

    //设备版本Fingerprint
    var deviceFingerprint: String ?= null

    //显示屏分辨率
    var displaySize: String ?= null

    //打印日志时间
    var logTime: Long = 0
}
