package com.jalvotro.wearfashion.app.qrcode.zxing.camera

import android.content.Context
import android.graphics.Point
import android.hardware.Camera
import android.os.Handler
import android.view.SurfaceHolder
import com.jalvotro.wearfashion.app.utils.UIHelper
import java.io.IOException
import kotlin.math.abs

/**
 * Opens the back camera into the scan screen's SurfaceHolder, turned for the portrait screen, and
 * hands single preview frames to a handler on request.
 */
class CameraManager(private val context: Context) {

    private var camera: Camera? = null

    private var previewHandler: Handler? = null
    private var previewMessage = 0

    /**
     * The preview frame size, in the camera's own landscape orientation.
     */
    var previewSize: Camera.Size? = null
        private set

    /**
     * The preview frame size as a point: x is the landscape width, y the height.
     */
    var cameraResolution: Point? = null
        private set

    val isOpen: Boolean
        get() = camera != null

    /**
     * A frame is sent only to the latest request; one that arrives without a request is dropped.
     */
    private val previewCallback = Camera.PreviewCallback { data, _ ->
        previewHandler?.obtainMessage(previewMessage, data)?.sendToTarget()
        previewHandler = null
    }

    @Throws(IOException::class)
    fun openDriver(holder: SurfaceHolder) {
        val theCamera = Camera.open() ?: throw IOException("No back-facing camera")
        camera = theCamera
        theCamera.setPreviewDisplay(holder)
        theCamera.setDisplayOrientation(90)

        val parameters = theCamera.parameters
        // The preview fills the screen, so the size whose shape is closest to the screen's is
        // taken, the largest of those.
        val screen = UIHelper.getScreenSize(context)
        val screenRatio = maxOf(screen.x, screen.y).toFloat() / minOf(screen.x, screen.y)
        val size = parameters.supportedPreviewSizes.minWith(
            compareBy<Camera.Size> { abs(it.width.toFloat() / it.height - screenRatio) }
                .thenByDescending { it.width * it.height }
        )
        parameters.setPreviewSize(size.width, size.height)
        if (Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE in parameters.supportedFocusModes.orEmpty()) {
            parameters.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
        }
        theCamera.parameters = parameters

        previewSize = theCamera.parameters.previewSize
        cameraResolution = Point(previewSize!!.width, previewSize!!.height)
    }

    fun closeDriver() {
        camera?.release()
        camera = null
    }

    fun startPreview() {
        camera?.startPreview()
    }

    fun stopPreview() {
        previewHandler = null
        camera?.stopPreview()
    }

    /**
     * Sends the next preview frame once to [handler] as [message], with the frame's bytes as obj.
     */
    fun requestPreviewFrame(handler: Handler, message: Int) {
        previewHandler = handler
        previewMessage = message
        camera?.setOneShotPreviewCallback(previewCallback)
    }

    fun openLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH)
    }

    fun offLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF)
    }

    /**
     * Cameras without the mode (no flash) are left as they are.
     */
    private fun setFlashMode(mode: String) {
        val theCamera = camera ?: return
        val parameters = theCamera.parameters
        if (mode in parameters.supportedFlashModes.orEmpty()) {
            parameters.flashMode = mode
            theCamera.parameters = parameters
        }
    }
}
