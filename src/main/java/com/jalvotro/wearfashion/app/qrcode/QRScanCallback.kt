package com.jalvotro.wearfashion.app.qrcode

import android.content.Intent
import android.graphics.Rect
import android.hardware.Camera
import android.os.Bundle
import android.os.Handler
import com.google.zxing.Result

/**
 * The scan screen as QRScanHandler sees it.
 */
interface QRScanCallback {

    /**
     * Called on the main thread with a decoded code.
     */
    fun handleQRScanDecode(rawResult: Result, bundle: Bundle)

    fun onReturnScanResult(intent: Intent)

    /**
     * The size of the camera's preview frames, null while no camera is open.
     */
    fun getQRScanPreviewSize(): Camera.Size?

    /**
     * The handler that receives the decode results.
     */
    fun getQRScanHandler(): Handler

    /**
     * The part of the portrait frame that is decoded, null for the whole frame.
     */
    fun getQRScanCropRect(): Rect?
}
