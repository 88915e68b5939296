package com.jalvotro.wearfashion.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.jalvotro.wearfashion.app.content.SettingHelper
import com.jalvotro.wearfashion.app.ui.activities.LoginActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stub.backend.Backend
import java.time.Duration

/**
 * What the job tests share: the backend stand-in on this machine, waiting as a user waits while the
 * app's background threads talk to it, and a signed-in start.
 */
object Jobs {

    const val PHONE = "13800138000"
    const val PASSWORD = "123456"

    init {
        Backend.start()
    }

    /**
     * Lets the main looper and its clock run until [done] holds, while IO threads and the backend
     * do their work.
     */
    fun waitFor(seconds: Long = 20, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** The view that [id] names on the activity's screen. */
    fun <T : View> Activity.view(id: Int): T = findViewById<T>(id)!!

    /** The last toast the app showed, or null. */
    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** The next activity that [activity] starts, once it has started it. */
    fun nextActivity(activity: Activity): Intent {
        var next: Intent? = null
        waitFor { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    /**
     * Signs in as a user does after the first start: agrees to the privacy terms, types the phone
     * number and password into LoginActivity and waits for the stored login.
     */
    fun signIn(phone: String = PHONE, password: String = PASSWORD) {
        SettingHelper.setAgreePrivacyAgreement()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.view<EditText>(R.id.et_account).setText(phone)
        login.view<EditText>(R.id.et_password).setText(password)
        login.view<CheckBox>(R.id.cb_agreement).isChecked = true
        login.view<View>(R.id.button_phone_number_login).performClick()
        waitFor { SettingHelper.isLogin() }
    }
}
