/*
 * Holds the key string for the activity page URL client parameter.
 */
package com.jalvotro.wearfashion.app.types

object ClientParamKeys {
    /**
     * 活动页 URL
     */
    const val ACTIVITY_PAGE_URL = "ACTIVITY_PAGE_URL"
}
