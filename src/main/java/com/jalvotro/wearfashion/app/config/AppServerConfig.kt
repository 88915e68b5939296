/*
 * Fixed server endpoint, HTTP timeouts, logging level and web page addresses for the app's network
 * code.
 */
package com.jalvotro.wearfashion.app.config

import okhttp3.logging.HttpLoggingInterceptor

object AppServerConfig {
    const val HOST = "www.vendor.example"
    const val CRT_FILE = "server.crt"
    /**
     * BASE_URL is built from HOST at compile time, so changing HOST also moves the API base, on
     * port 10443.
     */
    const val BASE_URL = "https://$HOST:10443/wf-app/"
    const val OS = "Android"

    /**
     * No unit is attached to these timeouts; whichever code reads them chooses the unit.
     */
    const val connectTimeout = 60L
    const val readTimeout = 60L
    const val writeTimeout = 60L

    val HTTP_LOGGING_LEVEL = HttpLoggingInterceptor.Level.BODY

    object URLS {
        private const val AGREEMENT_BASE_URL = "http://www.vendor.example/wearfashion/agreement"
        const val PRIVACY_AGREEMENT_URL = "$AGREEMENT_BASE_URL/privacy/index.htm"
        const val USE_AGREEMENT_URL = "$AGREEMENT_BASE_URL/user/index.htm"
        const val APP_SHARE_DOWNLOAD_URL = "http://www.vendor.example/wearfashion/index-mobile.html"
    }

}
