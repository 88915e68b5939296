/*
 * Tests of the settings screen. Confirming log out clears the signed-in state and restarts at
 * SplashActivity in a new, cleared task. The notification item opens the system notification
 * settings for this package. The customer-service item starts nothing, shows no toast and keeps
 * the screen open.
 */
package com.jalvotro.wearfashion.app

import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.jalvotro.wearfashion.app.Jobs.view
import com.jalvotro.wearfashion.app.content.SettingHelper
import com.jalvotro.wearfashion.app.ui.activities.SettingsActivity
import com.jalvotro.wearfashion.app.ui.activities.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Settings (jobs 12-13): log out, notification settings, WeChat customer service.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Test
    fun logOut() {
        Jobs.signIn()
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.view<View>(R.id.button_logout).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        Jobs.waitFor { !SettingHelper.isLogin() }
        val next = Jobs.nextActivity(settings)
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        // The flags are compared exactly, so any extra flag fails the test. CLEAR_TASK with
        // NEW_TASK leaves SplashActivity as the only activity of its task.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, next.flags)
    }

    @Test
    fun notificationSettingsAndCustomerService() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.view<View>(R.id.item_msg_notify).performClick()
        val notify = shadowOf(settings).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notify.action)
        // EXTRA_APP_PACKAGE picks which app's settings the system page shows.
        assertEquals(settings.packageName, notify.getStringExtra(Settings.EXTRA_APP_PACKAGE))

        // The WeChat app is not installed here: WxApi finds no WeChat version that supports the chat and sends nothing.
        settings.view<View>(R.id.item_kf).performClick()
        // Both the activity and the application are checked, because an intent could be started
        // from either context.
        assertNull(shadowOf(settings).nextStartedActivity)
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        assertEquals(0, ShadowToast.shownToastCount())
        assertFalse(settings.isFinishing)
    }
}
