package com.jalvotro.wearfashion.app.qrcode.zxing.utils

import android.app.Activity
import android.os.Handler
import android.os.Looper

private const val INACTIVITY_DELAY_MS = 5 * 60 * 1000L

/**
 * Finishes the scan screen when it has been in front for five minutes without a code read.
 */
class InactivityTimer(private val activity: Activity) {

    private val handler = Handler(Looper.getMainLooper())
    private val finishTask = Runnable { activity.finish() }

    /**
     * Starts the five minutes again.
     */
    fun onActivity() {
        handler.removeCallbacks(finishTask)
        handler.postDelayed(finishTask, INACTIVITY_DELAY_MS)
    }

    fun onResume() {
        onActivity()
    }

    fun onPause() {
        handler.removeCallbacks(finishTask)
    }

    fun shutdown() {
        onPause()
    }
}
