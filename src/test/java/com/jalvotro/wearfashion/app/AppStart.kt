/*
 * Starts the app in Robolectric as a first-time user and prints each step: the application class,
 * the splash screen, agreeing to the privacy dialog when Splash shows it, and the screen that
 * Splash starts next. The companion main runs this test through JUnitCore, exiting with 0 only
 * when it passes.
 */
package com.jalvotro.wearfashion.app

import android.app.Activity
import androidx.fragment.app.DialogFragment
import com.jalvotro.wearfashion.app.ui.activities.SplashActivity
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.backend.Backend

/**
 * The start command (README): starts the app in the Robolectric host as Android does, with the
 * backend stand-in, agrees to the privacy dialog as a first-time user and prints each screen.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        Backend.start()
        println("application: " + RuntimeEnvironment.getApplication().javaClass.name)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        println("screen: " + splash.javaClass.simpleName)
        // Null when Splash adds no dialog, in which case the next screen is read without agreeing.
        val dialog = splash.supportFragmentManager.findFragmentByTag("dialog_privacy_agreement_request") as DialogFragment?
        if (dialog != null) {
            println("privacy dialog: agree")
            dialog.requireDialog().findViewById<android.view.View>(R.id.button_1)!!.performClick()
        }
        val next = Jobs.nextActivity(splash)
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        println("screen: " + screen.javaClass.simpleName)
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            System.exit(if (JUnitCore.runClasses(AppStart::class.java).wasSuccessful()) 0 else 1)
        }
    }
}
