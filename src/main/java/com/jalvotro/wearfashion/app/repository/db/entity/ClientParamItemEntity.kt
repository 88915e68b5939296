package com.jalvotro.wearfashion.app.repository.db.entity

/** 客户端变量 */
class ClientParamItemEntity {

    /** 变量名 */
    lateinit var varName: String

    /** 变量值 */
    var varValue: String? = null
}
