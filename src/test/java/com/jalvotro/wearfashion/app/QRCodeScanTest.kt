/*
 * Tests that the scan screen turns camera preview frames into a started WebViewActivity.
 * openScanner grants the permissions, builds QRCodeScanActivity and fires the preview surface's
 * callbacks. It then takes the camera by reflection and the preview size and crop rect from the
 * live objects. frame draws a QR code into an NV21 buffer at the crop rect, and startedBy feeds
 * that buffer through the shadow camera's preview callback until an activity starts. The tests
 * then check the intent's target and its value and type extras. frame depends on fields that only
 * openScanner sets.
 */
package com.jalvotro.wearfashion.app

import android.Manifest
import android.content.Intent
import android.graphics.Rect
import android.hardware.Camera
import android.os.Looper
import android.view.SurfaceView
import android.webkit.WebView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.jalvotro.wearfashion.app.qrcode.zxing.camera.CameraManager
import com.jalvotro.wearfashion.app.ui.activities.QRCodeScanActivity
import com.jalvotro.wearfashion.app.ui.activities.WebViewActivity
import com.jalvotro.wearfashion.app.ui.fragments.QRCodeScanFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/**
 * Scanning from the Complex tab: camera preview frames made with zxing's writer go through the
 * scan screen's own pipeline to WebViewActivity.
 */
@RunWith(RobolectricTestRunner::class)
class QRCodeScanTest {

    /**
     * These four fields are set in openScanner for the activity of the current test and are read
     * by frame and startedBy.
     */
    private lateinit var activity: QRCodeScanActivity
    private lateinit var camera: Camera
    private lateinit var previewSize: Camera.Size
    private lateinit var crop: Rect

    @Before
    fun openScanner() {
        // The permissions are granted before setup(), which takes the activity through create,
        // start and resume.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity = Robolectric.buildActivity(QRCodeScanActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.qr_scan_container) as QRCodeScanFragment
        // Robolectric's surface never reports itself created, so the holder's callbacks are told.
        val preview = fragment.requireView().findViewById<SurfaceView>(R.id.capture_preview)!!
        shadowOf(preview).fakeSurfaceHolder.callbacks.toList().forEach { it.surfaceCreated(preview.holder) }
        // mCameraManager and its camera field are private, so they are read by reflection.
        val cameraManager = ReflectionHelpers.getField<CameraManager>(fragment, "mCameraManager")
        camera = ReflectionHelpers.getField(cameraManager, "camera")
        // previewSize and mCropRect must already be set or the !! throws; frame sizes its buffer
        // and places the code from them.
        previewSize = cameraManager.previewSize!!
        crop = fragment.mCropRect!!
    }

    @Test
    fun urlCodeOpensPage() {
        val intent = startedBy(frame("https://example.com/looks?id=7"))!!
        // Resolving the intent against the manifest finds the target class, whether the intent
        // names it or not.
        assertEquals(WebViewActivity::class.java.name, activity.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        assertEquals("https://example.com/looks?id=7", intent.getStringExtra("value"))
        assertEquals("page", intent.getStringExtra("type"))
        val page = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        // The page screen, built from the same intent, must load the URL carried in the value
        // extra.
        assertEquals("https://example.com/looks?id=7", shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun textCodeOpensText() {
        val intent = startedBy(frame("spring look 7"))!!
        assertEquals(WebViewActivity::class.java.name, activity.packageManager.resolveActivity(intent, 0)!!.activityInfo.name)
        assertEquals("spring look 7", intent.getStringExtra("value"))
        assertEquals("text", intent.getStringExtra("type"))
    }

    @Test
    fun frameWithoutCodeKeepsScanning() {
        // A blank frame runs all 50 rounds and gives null; the next call shows that scanning still
        // works after such frames.
        assertNull(startedBy(frame(null)))
        assertEquals("spring look 7", startedBy(frame("spring look 7"))!!.getStringExtra("value"))
    }

    /**
     * Streams the frame as a camera does until an activity is started, or null after 50 frames.
     */
    private fun startedBy(frame: ByteArray): Intent? {
        repeat(50) {
            shadowOf(camera).invokePreviewCallback(frame)
            // The real sleep gives time to any work off the main thread, since idleFor only
            // advances the main looper and runs its due messages.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
            // The first started activity ends the function through a non-local return out of
            // repeat.
            shadowOf(activity).nextStartedActivity?.let { return it }
        }
        return null
    }

    /**
     * A white NV21 preview frame with the QR code of [text] in the crop rect. The crop rect is in
     * portrait coordinates, the frame in the camera's landscape ones.
     */
    private fun frame(text: String?): ByteArray {
        val width = previewSize.width
        val height = previewSize.height
        // NV21 holds width*height luma bytes plus half as many chroma bytes, so 640x480 gives
        // 460800. Every byte is -1 (0xFF), which makes the luma white.
        val data = ByteArray(width * height * 3 / 2) { -1 }
        if (text != null) {
            val side = minOf(crop.width(), crop.height())
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side)
            for (y in 0 until matrix.height) {
                for (x in 0 until matrix.width) {
                    if (matrix[x, y]) {
                        // Portrait point (crop.left+x, crop.top+y) goes to landscape row
                        // height-1-crop.left-x and column crop.top+y. For example, with width 640,
                        // height 480, left 100, top 200 and x=y=0, the index is
                        // 379*640+200=242760. A 0 there is a black luma module.
                        data[crop.top + y + (height - 1 - crop.left - x) * width] = 0
                    }
                }
            }
        }
        return data
    }
}
