/*
 * Gender codes held as numeric strings: unknown, male and female.
 */
package com.jalvotro.wearfashion.app.types

object GenderTypes {
    /**
     * 性别未知
     */
    const val GENDER_UNKNOWN = "0"

    /**
     * 性别：男
     */
    const val GENDER_MALE = "1"

    /**
     * 性别：女
     */
    const val GENDER_FEMALE = "2"
}
