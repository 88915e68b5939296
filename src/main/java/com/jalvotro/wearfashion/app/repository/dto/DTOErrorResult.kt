package com.jalvotro.wearfashion.app.repository.dto

/**
 * 错误结果
 */
data class DTOErrorResult (
    /** 错误结果 */
    val result: Boolean = false,
    /** 错误消息 */
    val msg: String?
)
