/*
 * Tests of the first screen. SplashActivity shows a privacy dialog fragment. Its button_1 records
 * agreement and, when signed out, leads to LoginActivity. Its button_0 finishes the splash without
 * recording agreement. A start after Jobs.signIn goes to MainActivity.
 */
package com.jalvotro.wearfashion.app

import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.jalvotro.wearfashion.app.content.SettingHelper
import com.jalvotro.wearfashion.app.ui.activities.LoginActivity
import com.jalvotro.wearfashion.app.ui.activities.MainActivity
import com.jalvotro.wearfashion.app.ui.activities.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.time.Duration

/**
 * The start: MyApplication, then SplashActivity with its privacy dialog.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private fun privacyButton(splash: SplashActivity, id: Int): Button {
        // The cast throws if no fragment has this tag, and the !! below throws if the dialog's
        // view lacks the id.
        val dialog = splash.supportFragmentManager.findFragmentByTag("dialog_privacy_agreement_request") as DialogFragment
        return dialog.requireDialog().findViewById<Button>(id)!!
    }

    @Test
    fun agreeingOpensLoginWhenSignedOut() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        privacyButton(splash, R.id.button_1).performClick()
        // The main looper is idled for three seconds so that messages posted up to that far ahead
        // run before the started activity is read.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS)

        assertTrue(SettingHelper.hasAgreePrivacyAgreement())
        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun signedInStartOpensMain() {
        Jobs.signIn()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        assertEquals(MainActivity::class.java.name, Jobs.nextActivity(splash).component!!.className)
    }

    @Test
    fun cancellingFinishes() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        privacyButton(splash, R.id.button_0).performClick()

        assertTrue(splash.isFinishing)
        // Cancelling must leave agreement unrecorded, so the dialog would come up again on the
        // next start.
        assertFalse(SettingHelper.hasAgreePrivacyAgreement())
    }
}
