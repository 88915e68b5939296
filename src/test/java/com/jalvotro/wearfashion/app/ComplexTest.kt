/*
 * Drives the activities that the third Main tab opens, reached the way a user reaches them after
 * Photos.startMain has signed in: shake, QR scan and the activity web page. Shakes are
 * accelerometer readings pushed through the shadow SensorManager to whatever ShakeActivity
 * registered, and results that arrive from background work are awaited with Jobs.waitFor. The scan
 * test plays the system's part by calling onRequestPermissionsResult itself. JUnit makes a new
 * instance for each test, so every test gets its own shadow sensor.
 */
package com.jalvotro.wearfashion.app

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorManager
import android.media.SoundPool
import android.os.Vibrator
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.jalvotro.wearfashion.app.Jobs.view
import com.jalvotro.wearfashion.app.ui.activities.QRCodeScanActivity
import com.jalvotro.wearfashion.app.ui.activities.ShakeActivity
import com.jalvotro.wearfashion.app.ui.activities.WebViewActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/**
 * The Complex tab, signed in from the app's start: shake, scan and the activity page.
 */
@RunWith(RobolectricTestRunner::class)
class ComplexTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * sendSensorEventToListeners reaches only listeners registered with this manager, so move()
     * does nothing until ShakeActivity is set up.
     */
    private val sensors = shadowOf(app.getSystemService(SensorManager::class.java))
    /**
     * Adding the shadow sensor lets the sensor service report an accelerometer. Without it the
     * activity would have no sensor to listen to.
     */
    private val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER).also { sensors.addSensor(it) }

    /** An accelerometer reading, delivered as the sensor service delivers it to its listeners. */
    private fun move(x: Float, y: Float, z: Float) = sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
        .setSensor(accelerometer).setValues(floatArrayOf(x, y, z)).setTimestamp(System.nanoTime()).build())

    /**
     * The card must only appear once the photo load has finished, so the test waits on its
     * visibility rather than checking it straight after the shake.
     */
    @Test
    fun shakingLoadsAPhotoCardThatOpensThePreview() {
        val main = Photos.startMain()
        Photos.mainTab(main, 2).requireView().findViewById<View>(R.id.item_shake)!!.performClick()
        val shake = Photos.next(main) as ShakeActivity

        // The z value matches the resting reading in aPhoneAtRestDoesNotShake. Only x and y
        // differ, and this reading must count as a shake.
        move(3f, 18f, 9.8f)
        val card = shake.view<View>(R.id.item_result)
        Jobs.waitFor { card.visibility == View.VISIBLE }
        // The SoundPool is read from the private field mSoundPool by reflection, so renaming that
        // field breaks this check.
        assertTrue(shadowOf(ReflectionHelpers.getField<SoundPool>(shake, "mSoundPool")).wasResourcePlayed(R.raw.shake_audio))
        // The vibration length is checked exactly: 400 ms.
        assertEquals(400L, shadowOf(app.getSystemService(Vibrator::class.java)).milliseconds)

        // The card's description is kept so it can be compared with the preview, which proves the
        // preview opens the same photo.
        val alt = shake.view<TextView>(R.id.tv_description).text.toString()
        assertTrue(alt.isNotEmpty())
        card.performClick()
        assertEquals(alt, Photos.next(shake).view<TextView>(R.id.tv_description).text.toString())
    }

    @Test
    fun aPhoneAtRestDoesNotShake() {
        // Built without a sign-in, because this test only checks that nothing starts.
        val shake = Robolectric.buildActivity(ShakeActivity::class.java).setup().get()

        move(0.4f, 13.9f, 9.8f)
        Thread.sleep(300)
        Jobs.waitFor { true }
        // Zero means the vibrator was never called for this reading.
        assertEquals(0L, shadowOf(app.getSystemService(Vibrator::class.java)).milliseconds)
        // INVISIBLE, not GONE, is the card's state before any shake.
        assertEquals(View.INVISIBLE, shake.view<View>(R.id.item_result).visibility)
    }

    @Test
    fun aFailedLoadLetsTheNextShakeTryAgain() {
        // Signed out, the server refuses each load.
        Robolectric.buildActivity(ShakeActivity::class.java).setup()

        // The second shake must give the same failure toast, which holds only if the failed load
        // left the activity ready to load again.
        repeat(2) {
            // Cleared on each pass so the wait cannot match the toast from the previous shake.
            ShadowToast.reset()
            move(3f, 18f, 9.8f)
            Jobs.waitFor { Jobs.toast() == "加载数据失败" }
        }
    }

    @Test
    fun scanWithoutCameraPermissionOffersTheAppSettings() {
        val main = Photos.startMain()
        Photos.mainTab(main, 2).requireView().findViewById<View>(R.id.item_qr_scan)!!.performClick()
        val scan = Photos.next(main) as QRCodeScanActivity

        // Robolectric records the permission request as a started activity, so the requested
        // permission names are read from its extras.
        val ask = Jobs.nextActivity(scan)
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.action)
        // Camera and storage are both asked for, in this order.
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE),
            ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES))
        val request = shadowOf(scan).lastRequestedPermission
        // Both permissions are denied; the array size matches the two names requested.
        scan.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(2) { PackageManager.PERMISSION_DENIED })
        Jobs.waitFor { true }

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("扫描二维码需要相机权限", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // When permission is denied, no scanner fragment is placed in the container.
        assertNull(scan.supportFragmentManager.findFragmentById(R.id.qr_scan_container))
        // The positive button opens the system's details page for this app's own package.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val settings = Jobs.nextActivity(scan)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:com.jalvotro.wearfashion.app", settings.dataString)
    }

    @Test
    fun activityPageComesFromTheClientParameters() {
        val main = Photos.startMain()
        val item = Photos.mainTab(main, 2).requireView().findViewById<View>(R.id.item_activity)!!

        // Until the start work has stored the client parameters, a tap opens nothing.
        var page: Intent? = null
        // Each pass taps again and then checks for a started activity, because taps made before
        // the client parameters arrive start nothing.
        Jobs.waitFor { item.performClick(); page = shadowOf(main).nextStartedActivity; page != null }
        // The page address travels in the "value" extra, and the "type" extra marks it as a page.
        assertEquals("http://www.vendor.example:10080/activity/index.html", page!!.getStringExtra("value"))
        assertEquals("page", page!!.getStringExtra("type"))
        val web = Robolectric.buildActivity(WebViewActivity::class.java, page).setup().get().view<WebView>(R.id.webView)
        // The WebView must load exactly the address it was given.
        assertEquals("http://www.vendor.example:10080/activity/index.html", shadowOf(web).lastLoadedUrl)
    }
}
