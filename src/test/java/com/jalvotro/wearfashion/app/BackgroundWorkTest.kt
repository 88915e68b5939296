package com.jalvotro.wearfashion.app

import android.app.Dialog
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import com.jalvotro.wearfashion.app.Jobs.view
import com.jalvotro.wearfashion.app.content.SettingHelper
import com.jalvotro.wearfashion.app.kotlin.toFile
import com.jalvotro.wearfashion.app.thirdparty.UmengPushHelper
import com.jalvotro.wearfashion.app.ui.activities.AboutActivity
import com.jalvotro.wearfashion.app.ui.activities.LoginActivity
import com.jalvotro.wearfashion.app.ui.activities.MainActivity
import com.jalvotro.wearfashion.app.ui.activities.PushNotifyClickActivity
import com.jalvotro.wearfashion.app.ui.activities.SettingsActivity
import com.jalvotro.wearfashion.app.ui.activities.SplashActivity
import com.jalvotro.wearfashion.app.utils.Utils
import com.jalvotro.wearfashion.app.work.JobWorker
import com.umeng.message.PushAgent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import stub.backend.Backend
import java.io.File
import java.net.URL
import java.util.zip.ZipFile

/**
 * What JobWorker does behind the screens: the work on Main's start, the upgrade download and the
 * push registration, and a tapped notification.
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundWorkTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun freshStatics() {
        // Each test is a new process, with its own folders, which the FileProvider's roots from an
        // earlier test outlive.
        Jobs.newProcess()
        ReflectionHelpers.getStaticField<MutableMap<*, *>>(FileProvider::class.java, "sCache").clear()
    }

    @Test
    fun mainStartWork() {
        val main = Jobs.startMain()
        Jobs.workDone()

        assertEquals(START_WORK, startWorkCalls())
        assertTrue(SettingHelper.hasUpdateDeviceInfo(app))
        // The stored client parameters give the activity page that the Complex tab opens.
        Jobs.waitFor { main.view<View>(R.id.item_activity).performClick(); shadowOf(main).peekNextStartedActivity() != null }
        assertEquals("http://www.vendor.example:10080/activity/index.html", Jobs.nextActivity(main).getStringExtra("value"))

        // Opened again: the device info was sent once for this version.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        Jobs.workDone()
        assertEquals(START_WORK + (START_WORK - "POST app/update/device/info"), startWorkCalls())
    }

    @Test
    fun upgradeDownloadsAndInstalls() {
        val main = Jobs.startMain()
        val dialog = upgradeDialog(main)
        assertEquals("修复已知问题，提升稳定性", dialog.findViewById<TextView>(R.id.tv_version_info)!!.text.toString())
        dialog.findViewById<View>(R.id.button_upgrade)!!.performClick()
        assertEquals("后台静默升级中，请耐心等待", Jobs.toast())

        val install = Jobs.nextActivity(main)
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("com.jalvotro.wearfashion.app.fileprovider", install.data!!.authority)
        // The FileProvider hands the installer the package that the stand-in serves.
        val name = app.contentResolver.query(install.data!!, null, null, null, null)!!.use { it.moveToFirst(); it.getString(0) }
        ZipFile(File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name)).use { assertNotNull(it.getEntry("README.txt")) }
    }

    @Test
    fun failedDownloadInstallsNothing() {
        val main = Jobs.startMain()
        // A folder stands where the package is saved, so the download cannot be written.
        val apk = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), app.getString(R.string.app_name) + ".apk")
        apk.mkdirs()
        upgradeDialog(main).findViewById<View>(R.id.button_upgrade)!!.performClick()
        Jobs.workDone()

        assertNull(shadowOf(main).nextStartedActivity)
        // A package that the server does not have is no download either.
        assertNull(URL("http://www.vendor.example:10080/missing.apk").toFile(File(app.cacheDir, "missing.apk")))
    }

    @Test
    fun upToDateShowsNoUpgrade() {
        // Version 101 is installed already.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).longVersionCode = 101
        val main = Jobs.startMain()
        Jobs.workDone()
        main.view<View>(R.id.item_setting).performClick()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, Jobs.nextActivity(main)).setup().get()
        settings.view<View>(R.id.item_about).performClick()
        val about = Robolectric.buildActivity(AboutActivity::class.java, Jobs.nextActivity(settings)).setup().get()
        Jobs.waitFor { ReflectionHelpers.getField<Any?>(about, "mAppVersionInfoEntity") != null }
        about.view<View>(R.id.item_check_update).performClick()

        assertEquals("当前已是最新版本", Jobs.toast())
        assertNull(main.supportFragmentManager.findFragmentByTag("dialog_app_version_info"))
    }

    @Test
    fun pushRegistersOnlyWhenSignedIn() {
        // The first start: the push SDK starts on the privacy agreement and registers, signed out.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val login = Robolectric.buildActivity(LoginActivity::class.java, Jobs.agree(splash)).setup().get()
        Jobs.waitFor { PushAgent.getInstance(app).registrationId.isNotEmpty() }
        Jobs.signInAnonymously(login)
        // The next start, signed in: the push SDK starts again with the application.
        UmengPushHelper.init(app)

        Jobs.waitFor { Backend.calls(Utils.getDeviceToken(app))!!.contains("push/register") }
        assertEquals("POST login/anonymous\nPOST push/register", Backend.calls(Utils.getDeviceToken(app)))
    }

    @Test
    fun notificationOpensMain() {
        val intent = Intent(app, PushNotifyClickActivity::class.java).putExtra("body", "新品上架")
        val click = Robolectric.buildActivity(PushNotifyClickActivity::class.java, intent).setup().get()

        assertEquals(MainActivity::class.java.name, Jobs.nextActivity(click).component!!.className)
    }

    private fun upgradeDialog(main: MainActivity): Dialog {
        Jobs.waitFor { main.supportFragmentManager.findFragmentByTag("dialog_app_version_info") != null }
        return (main.supportFragmentManager.findFragmentByTag("dialog_app_version_info") as DialogFragment).requireDialog()
    }

    /** The calls of the work on Main's start that the backend has had from this device, in order. */
    private fun startWorkCalls() = Backend.calls(Utils.getDeviceToken(app))!!.lines().filter { it in START_WORK }

    private companion object {
        val START_WORK = listOf("GET app/client/params", "POST app/update/device/info", "GET app/version/info",
            "GET ad/control", "POST push/register")
    }
}
