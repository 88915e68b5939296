package com.jalvotro.wearfashion.app.qrcode

import android.graphics.Rect
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.jalvotro.wearfashion.app.R
import com.jalvotro.wearfashion.app.qrcode.zxing.camera.CameraManager

/**
 * Bits of the decode mode: one-dimensional barcodes and QR codes. 768 reads both.
 */
private const val BARCODE_MODE = 0x100
private const val QRCODE_MODE = 0x200

/**
 * Runs a scan on the main thread: asks the camera for one preview frame at a time and has a decode
 * thread read it with zxing. A found code goes to the callback and the scan waits for
 * R.id.restart_preview; a frame without one asks for the next frame.
 */
class QRScanHandler(
    private val callback: QRScanCallback,
    private val cameraManager: CameraManager,
    decodeMode: Int
) : Handler(Looper.getMainLooper()) {

    private val decodeThread = HandlerThread("QRScanDecode").apply { start() }
    private val decodeHandler = DecodeHandler(decodeThread.looper, callback, decodeMode)

    init {
        cameraManager.startPreview()
        cameraManager.requestPreviewFrame(decodeHandler, R.id.decode)
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            R.id.decode_succeeded -> callback.handleQRScanDecode(msg.obj as Result, msg.data)
            R.id.decode_failed, R.id.restart_preview ->
                cameraManager.requestPreviewFrame(decodeHandler, R.id.decode)
        }
    }

    /**
     * Stops the preview and waits for the decode thread to end; results not yet handled are dropped.
     */
    fun quitSynchronously() {
        cameraManager.stopPreview()
        decodeThread.quit()
        try {
            decodeThread.join()
        } catch (e: InterruptedException) {
            // Stopping anyway.
        }
        removeMessages(R.id.decode_succeeded)
        removeMessages(R.id.decode_failed)
        removeMessages(R.id.restart_preview)
    }

    private class DecodeHandler(
        looper: Looper,
        private val callback: QRScanCallback,
        decodeMode: Int
    ) : Handler(looper) {

        private val reader = MultiFormatReader().apply {
            val formats = mutableListOf<BarcodeFormat>()
            if (decodeMode and BARCODE_MODE != 0) {
                formats += listOf(
                    BarcodeFormat.UPC_A, BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
                    BarcodeFormat.CODABAR, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
                    BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.RSS_14, BarcodeFormat.RSS_EXPANDED
                )
            }
            if (decodeMode and QRCODE_MODE != 0) {
                formats += BarcodeFormat.QR_CODE
            }
            setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to formats))
        }

        override fun handleMessage(msg: Message) {
            if (msg.what == R.id.decode) {
                decode(msg.obj as ByteArray)
            }
        }

        private fun decode(data: ByteArray) {
            val size = callback.getQRScanPreviewSize() ?: return
            val width = size.width
            val height = size.height

            // Frames come in the camera's landscape orientation while the crop rect is measured on
            // the portrait screen, so the luminance plane is turned a quarter turn clockwise first.
            val rotated = ByteArray(width * height)
            for (y in 0 until height) {
                for (x in 0 until width) {
                    rotated[x * height + height - y - 1] = data[x + y * width]
                }
            }
            val rect = callback.getQRScanCropRect() ?: Rect(0, 0, height, width)
            val source = PlanarYUVLuminanceSource(
                rotated, height, width, rect.left, rect.top, rect.width(), rect.height(), false
            )

            val result = try {
                reader.decodeWithState(BinaryBitmap(HybridBinarizer(source)))
            } catch (e: ReaderException) {
                null
            } finally {
                reader.reset()
            }

            val handler = callback.getQRScanHandler()
            if (result != null) {
                Message.obtain(handler, R.id.decode_succeeded, result).sendToTarget()
            } else {
                Message.obtain(handler, R.id.decode_failed).sendToTarget()
            }
        }
    }
}
