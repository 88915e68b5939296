/*
 * Lowercase identifiers for the two location providers the app names.
 */
package com.jalvotro.wearfashion.app.types

object LocationProviders {
    const val TENCENT_LOCATION = "tencent"
    const val BAIDU_LOCATION = "baidu"
}
