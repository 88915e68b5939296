/*
 * Carries the same app version fields as AppVersionInfoEntity, with matching names and types, so
 * values can be copied across field by field.
 */
package com.jalvotro.wearfashion.app.repository.dto

/**
 * Numbers default to 0 and optional text to null, while packageName must be assigned before any
 * read.
 */
class DTOAppVersionInfo {

    /** 包名 */
    lateinit var packageName: String

    /** 版本号 */
    var versionCode: Int = 0

    /** 版本名称 */
    var versionName: String? = null

    /** 版本消息 */
    var versionInfo: String? = null

    /** 安装包下载地址 */
    var apkUrl: String? = null

    /** 跳转网页地址 */
    var pageUrl: String? = null

    /** 文件大小 */
    var fileSize: String? = null

    /** 强制更新版本号 */
    var minVersionCode: Int? = null

    /** 是否强制更新 */
    var forceUpdate: String? = null

    /** 更新时间 */
    var updateTime: Long = 0

}
