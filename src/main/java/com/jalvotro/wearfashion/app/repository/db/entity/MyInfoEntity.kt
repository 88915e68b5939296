package com.jalvotro.wearfashion.app.repository.db.entity

import com.jalvotro.wearfashion.app.types.GenderTypes

/**
 * 我的基本信息, with the same fields as DTOMyInfo; uid is the key of its row.
 */
class MyInfoEntity {

    /** 用户ID */
    lateinit var uid: String

    /** 昵称 */
    var nickname: String? = null

    /** 性别，GenderTypes 之一 */
    var gender: String = GenderTypes.GENDER_UNKNOWN

    /** 生日，yyyy-MM-dd */
    var birthday: String = ""

    /** 身高(cm)，0 表示未设置 */
    var height: Int = 0

    /** 所在城市 */
    var city: String? = null

    /** 是否VIP */
    var vip: Boolean = false
}
