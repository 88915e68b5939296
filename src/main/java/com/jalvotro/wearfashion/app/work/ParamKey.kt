/*
 * Enumerates five parameter key names as enum constants.
 */
package com.jalvotro.wearfashion.app.work

enum class ParamKey {
    PARAM_1,
    PARAM_2,
    PARAM_3,
    PARAM_4,
    PARAM_5
}
