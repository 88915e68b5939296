/*
 * Single constant holding the app's database version number.
 */
package com.jalvotro.wearfashion.app.config

object DatabaseConfig {
    const val DatabaseVersion = 124
}
