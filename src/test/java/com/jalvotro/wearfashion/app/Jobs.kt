package com.jalvotro.wearfashion.app

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.jalvotro.wearfashion.app.content.SettingHelper
import com.jalvotro.wearfashion.app.ui.activities.LoginActivity
import com.jalvotro.wearfashion.app.ui.activities.MainActivity
import com.jalvotro.wearfashion.app.ui.activities.SplashActivity
import com.jalvotro.wearfashion.app.work.JobWorker
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import stub.backend.Backend
import java.time.Duration

/**
 * What the job tests share: the backend stand-in on this machine, waiting as a user waits while the
 * app's background threads and WorkManager talk to it, and the app's start for a new or a
 * signed-in user.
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
     * Drops what a new process would not have: WorkManager keeps its instance in a static field
     * that outlasts an earlier test's Application, so the app initialises its own again, on
     * demand, with MyApplication's configuration.
     */
    fun newProcess() {
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDelegatedInstance", null)
        ReflectionHelpers.setStaticField(WorkManagerImpl::class.java, "sDefaultInstance", null)
    }

    /** The app's start for a new user: privacy terms agreed, anonymous sign-in, then MainActivity. */
    fun startMain(): MainActivity {
        newProcess()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val login = Robolectric.buildActivity(LoginActivity::class.java, agree(splash)).setup().get()
        return Robolectric.buildActivity(MainActivity::class.java, signInAnonymously(login)).setup().get()
    }

    /** Agrees to the privacy dialog of a first start; returns the screen the splash opens. */
    fun agree(splash: SplashActivity): Intent {
        val privacy = splash.supportFragmentManager.findFragmentByTag("dialog_privacy_agreement_request") as DialogFragment
        privacy.requireDialog().findViewById<Button>(R.id.button_1)!!.performClick()
        return nextActivity(splash)
    }

    /** Ticks the agreement and taps anonymous login; returns the screen it opens. */
    fun signInAnonymously(login: LoginActivity): Intent {
        login.view<CheckBox>(R.id.cb_agreement).isChecked = true
        login.view<View>(R.id.button_anonymous_login).performClick()
        return nextActivity(login)
    }

    /** Waits until every JobWorker request the app has queued has ended. */
    fun workDone() = waitFor {
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosByTag(JobWorker::class.java.name).get()
            .all { it.state.isFinished }
    }

    /**
     * Signs in as a user does after the first start of a new process: agrees to the privacy terms,
     * types the phone number and password into LoginActivity and waits for the stored login.
     */
    fun signIn(phone: String = PHONE, password: String = PASSWORD) {
        newProcess()
        SettingHelper.setAgreePrivacyAgreement()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.view<EditText>(R.id.et_account).setText(phone)
        login.view<EditText>(R.id.et_password).setText(password)
        login.view<CheckBox>(R.id.cb_agreement).isChecked = true
        login.view<View>(R.id.button_phone_number_login).performClick()
        waitFor { SettingHelper.isLogin() }
    }
}
