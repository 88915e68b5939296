/*
 * Sends handled errors to the Bugly crash reporter. Null input is ignored, and a bare message is
 * wrapped in an Exception first.
 */
package com.jalvotro.wearfashion.app.content

import com.tencent.bugly.crashreport.CrashReport

object ReportHelper {

    fun reportException(e: Throwable?) {
        e?.let { CrashReport.postCatchedException(it) }
    }

    fun reportException(err: String?) {
        try {
            err?.let { CrashReport.postCatchedException(Exception(it)) }
        } catch (e: Exception) {
            // ignore
        }
    }

}
