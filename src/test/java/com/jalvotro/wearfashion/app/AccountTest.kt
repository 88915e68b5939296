/*
 * Robolectric tests that drive the account screens against Backend, which is started before any
 * screen is built. The helpers chain into one path. open builds and sets up an activity, and tap
 * presses a view and builds the screen that the press started. captchaOf picks up the
 * CaptchaActivity its caller started for a result, passCaptcha types the code Backend last issued,
 * and closeCaptcha hands the result back. requestSms and submit wait until a given toast appears.
 * register walks the whole sign-up, and signedInAccount adds a sign-in and opens Account from
 * Settings.
 */
package com.jalvotro.wearfashion.app

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.jalvotro.wearfashion.app.Jobs.view
import com.jalvotro.wearfashion.app.content.SettingHelper
import com.jalvotro.wearfashion.app.ui.activities.AccountActivity
import com.jalvotro.wearfashion.app.ui.activities.CaptchaActivity
import com.jalvotro.wearfashion.app.ui.activities.ChangePasswordActivity
import com.jalvotro.wearfashion.app.ui.activities.ChangePhoneNumberActivity
import com.jalvotro.wearfashion.app.ui.activities.DeleteAccountActivity
import com.jalvotro.wearfashion.app.ui.activities.LoginActivity
import com.jalvotro.wearfashion.app.ui.activities.RegisterActivity
import com.jalvotro.wearfashion.app.ui.activities.ResetPasswordActivity
import com.jalvotro.wearfashion.app.ui.activities.SettingsActivity
import com.jalvotro.wearfashion.app.ui.activities.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stub.backend.Backend
import java.time.Duration

/**
 * The account jobs (5-11): image captcha, register, reset password, change password, change phone
 * number, show and delete the account. Each test that changes an account registers its own.
 */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    init {
        // JUnit makes a new instance for each test method, so this runs before every test.
        Backend.start()
    }

    /**
     * The default answer that requestSms waits for after a successful SMS request.
     */
    private val sent = "短信验证码已发送到你的手机，请注意查收"

    /** A phone number nobody has used yet in this run. */
    private fun newPhone() = "139" + (System.nanoTime() / 1000 % 100_000_000).toString().padStart(8, '0')

    /**
     * Returns the controller and not the activity, so a test can drive the lifecycle later, as the
     * phone number test does with pause().resume().
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent? = null): ActivityController<T> =
        Robolectric.buildActivity(type, intent).setup()

    /** Taps a view as a user does, which needs it enabled. */
    private fun Activity.press(id: Int) = view<View>(id).let { assertTrue(it.isEnabled); it.performClick() }

    private fun <T : Activity> tap(from: Activity, id: Int, type: Class<T>): ActivityController<T> {
        from.press(id)
        // The next intent is read only after the press, so it is the one this press started.
        return open(type, Jobs.nextActivity(from))
    }

    /**
     * Clicks the positive button of the latest dialog, which must be an AlertDialog or the cast
     * fails.
     */
    private fun confirm() =
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    /** The captcha that [caller] opened on create, once its picture shows. */
    private fun captchaOf(caller: Activity): CaptchaActivity {
        // peek leaves the request in the queue, so closeCaptcha can later take the same intent and
        // answer the request that the caller made.
        val captcha = open(CaptchaActivity::class.java, shadowOf(caller).peekNextStartedActivityForResult().intent).get()
        // The picture arrives after setup, so the captcha is returned only once the image view has
        // a drawable.
        Jobs.waitFor { captcha.view<ImageView>(R.id.iv_captcha).drawable != null }
        return captcha
    }

    /** Hands the captcha's result back to [caller], as Android does when the captcha closes. */
    private fun closeCaptcha(caller: Activity, captcha: CaptchaActivity) {
        Jobs.waitFor { captcha.isFinishing }
        // Only the result code is handed back, with null data, so the caller can act on nothing
        // but success or cancel.
        shadowOf(caller).receiveResult(shadowOf(caller).nextStartedActivityForResult.intent, shadowOf(captcha).resultCode, null)
    }

    private fun passCaptcha(caller: Activity) {
        val captcha = captchaOf(caller)
        // Fails with a null pointer error if Backend has issued no captcha.
        captcha.type(R.id.et_captcha, Backend.lastCaptchaCode()!!)
        captcha.press(R.id.button_submit)
        closeCaptcha(caller, captcha)
    }

    /** Types [phone], taps "get SMS code", confirms the number and waits for [answer]. */
    private fun requestSms(screen: Activity, phone: String, answer: String = sent) {
        screen.type(R.id.et_mobile, phone)
        screen.press(R.id.v_get_sms)
        // Getting an SMS code first asks the user to confirm the number in a dialog.
        confirm()
        Jobs.waitFor { Jobs.toast() == answer }
    }

    private fun Activity.type(id: Int, text: String) = view<EditText>(id).setText(text)

    private fun Activity.submit(id: Int = R.id.button, toast: String) {
        press(id)
        Jobs.waitFor { Jobs.toast() == toast }
    }

    /** Opens the register screen and takes it past the captcha and the nickname to the phone number page. */
    private fun phoneNumberPage(intent: Intent? = null): RegisterActivity {
        val register = open(RegisterActivity::class.java, intent).get()
        passCaptcha(register)
        register.type(R.id.et_nickname, "新用户")
        register.press(R.id.button)
        // Runs the queued fragment change, so the phone number page and its fields exist before
        // the caller types into them.
        shadowOf(Looper.getMainLooper()).idle()
        return register
    }

    /** Registers [phone] through the register screens and the captcha, as a user does. */
    private fun register(phone: String, password: String = "pass-1", intent: Intent? = null) {
        val register = phoneNumberPage(intent)
        requestSms(register, phone)
        // After a request the get-code view stops being clickable and shows a countdown ending in
        // the given suffix.
        assertFalse(register.view<View>(R.id.v_get_sms).isClickable)
        assertTrue(register.view<TextView>(R.id.v_get_sms).text.endsWith("秒后重新获取"))
        // The code Backend sent to this number, so the sign-up goes through.
        register.type(R.id.et_sms_code, Backend.lastSmsCode(phone)!!)
        register.type(R.id.et_password, password)
        register.submit(toast = "注册成功")
        // A successful sign-up closes the register screen.
        assertTrue(register.isFinishing)
    }

    private fun signedInAccount(phone: String): ActivityController<AccountActivity> {
        register(phone)
        Jobs.signIn(phone, "pass-1")
        // Settings is built fresh after the sign-in, and its account item opens Account.
        return tap(open(SettingsActivity::class.java).get(), R.id.item_account, AccountActivity::class.java)
    }

    @Test
    fun registerFromLogin() {
        SettingHelper.setAgreePrivacyAgreement()
        val login = open(LoginActivity::class.java).get()
        // This menu item on Login starts the register screen, whose intent is passed on to
        // register.
        login.press(R.id.action_text_menu_1)
        val phone = newPhone()
        register(phone, "pass-9", Jobs.nextActivity(login))

        Jobs.signIn(phone, "pass-9")
        // The stored login info holds the new number.
        assertEquals(phone, SettingHelper.getLoginInfo()!!.phoneNumber)
    }

    @Test
    fun registerChecks() {
        val register = open(RegisterActivity::class.java).get()
        passCaptcha(register)
        register.type(R.id.et_nickname, "  ")
        // The checks run in order: each submit waits for its own toast, and the field it names is
        // corrected before the next check.
        register.submit(toast = "请填写昵称")
        register.type(R.id.et_nickname, "新用户")
        register.press(R.id.button)
        shadowOf(Looper.getMainLooper()).idle()

        // Ten digits is one too few, so the number is refused before any SMS is asked for.
        register.type(R.id.et_mobile, "1390000000")
        register.submit(R.id.v_get_sms, "请输入正确的手机号码")
        // Jobs.PHONE already has an account, so Backend sends no code to it.
        requestSms(register, Jobs.PHONE, "短信验证码发送失败")
        register.type(R.id.et_sms_code, "12345678901")
        register.submit(toast = "请填写正确的短信验证码")
        register.type(R.id.et_sms_code, "123456")
        register.type(R.id.et_password, "12345678901234567")
        register.submit(toast = "密码长度不能超过18位")
        // The number is checked again on submit, not only when a code is asked for.
        register.type(R.id.et_mobile, "1390000000")
        register.submit(toast = "请填写正确的手机号")
        register.type(R.id.et_mobile, newPhone())
        register.type(R.id.et_password, "pass-1")
        // With every field valid but a code never sent to this new number, sign-up fails and the
        // screen stays open.
        register.submit(toast = "注册失败")
        assertFalse(register.isFinishing)
    }

    @Test
    fun registerCountdownStopsWithItsPage() {
        val register = phoneNumberPage()
        requestSms(register, newPhone())

        // The phone number page goes to the back stack while its countdown runs.
        register.supportFragmentManager.beginTransaction().replace(R.id.fragment_container, Fragment()).addToBackStack(null).commit()
        // idleFor moves the main looper's clock on by 61 seconds and runs what falls due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        // Back on the page, its countdown runs again.
        register.supportFragmentManager.popBackStackImmediate()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The label still carries the countdown suffix a second after the page returns.
        assertTrue(register.view<TextView>(R.id.v_get_sms).text.endsWith("秒后重新获取"))
    }

    @Test
    fun captchaChecks() {
        val reset = open(ResetPasswordActivity::class.java).get()
        val captcha = captchaOf(reset)
        val submit = captcha.view<View>(R.id.button_submit)
        captcha.type(R.id.et_captcha, " ")
        // A blank code keeps submit disabled.
        assertFalse(submit.isEnabled)

        val code = Backend.lastCaptchaCode()!!
        // Gives a four-digit code that is never the right one: 0042 becomes 0043, and 9999 wraps
        // through 10000 % 10000 to 0000. toInt assumes the code is numeric.
        captcha.type(R.id.et_captcha, ((code.toInt() + 1) % 10_000).toString().padStart(4, '0'))
        captcha.submit(R.id.button_submit, "验证码不正确")
        // A wrong code leaves the captcha open for another try.
        assertFalse(captcha.isFinishing)

        captcha.onBackPressed()
        closeCaptcha(reset, captcha)
        // Backing out of the captcha makes the reset screen close as well.
        assertTrue(reset.isFinishing)
    }

    @Test
    fun resetPasswordFromLogin() {
        val phone = newPhone()
        register(phone)
        SettingHelper.setAgreePrivacyAgreement()
        // The forgot-password item on Login opens the reset screen.
        val reset = tap(open(LoginActivity::class.java).get(), R.id.item_forgot_password, ResetPasswordActivity::class.java).get()
        passCaptcha(reset)
        requestSms(reset, phone)
        reset.type(R.id.et_password, "pass-2")
        reset.type(R.id.et_sms_code, Backend.lastSmsCode(phone)!!)
        reset.submit(toast = "密码重置成功")
        assertTrue(reset.isFinishing)

        // The new password now signs in.
        Jobs.signIn(phone, "pass-2")
    }

    @Test
    fun resetPasswordChecks() {
        val reset = open(ResetPasswordActivity::class.java).get()
        passCaptcha(reset)
        // A number starting with 2 is refused as not a phone number.
        reset.type(R.id.et_mobile, "2390000000")
        reset.submit(R.id.v_get_sms, "请输入正确的手机号码")
        // A new number has no account, so no reset code is sent.
        requestSms(reset, newPhone(), "短信验证码发送失败")
        reset.type(R.id.et_sms_code, "12345678901")
        reset.type(R.id.et_password, "pass-2")
        reset.submit(toast = "请填写正确的短信验证码")
        reset.type(R.id.et_sms_code, "123456")
        reset.type(R.id.et_password, "12345678901234567")
        reset.submit(toast = "密码长度不能超过18位")
        // Nine digits fail the check that runs on submit.
        reset.type(R.id.et_mobile, "139000000")
        reset.submit(toast = "请填写正确的手机号")
        reset.type(R.id.et_mobile, Jobs.PHONE)
        reset.type(R.id.et_password, "pass-2")
        // A registered number with a code that was never sent fails the reset.
        reset.submit(toast = "重置密码失败")
    }

    @Test
    fun changePasswordFromSettings() {
        val phone = newPhone()
        val account = signedInAccount(phone).get()
        val change = tap(account, R.id.item_change_password, ChangePasswordActivity::class.java).get()
        change.type(R.id.et_password, "pass-1")
        change.type(R.id.et_password_new, "pass-22")
        change.submit(R.id.button_submit, "密码修改成功")

        // Clears the stored login, so the sign-in below has to use the new password.
        SettingHelper.removeLoginInfo()
        Jobs.signIn(phone, "pass-22")
    }

    @Test
    fun changePasswordChecks() {
        val change = open(ChangePasswordActivity::class.java).get()
        val submit = change.view<View>(R.id.button_submit)
        val newPassword = change.view<EditText>(R.id.et_password_new)
        change.type(R.id.et_password, " ")
        // A blank current password keeps submit disabled.
        assertFalse(submit.isEnabled)
        change.type(R.id.et_password, Jobs.PASSWORD)
        change.type(R.id.et_password_new, "12345")
        change.press(R.id.button_submit)
        // Errors on this screen show on the new password field, not as toasts.
        assertEquals("密码长度至少6位", newPassword.error)
        change.type(R.id.et_password_new, Jobs.PASSWORD)
        change.press(R.id.button_submit)
        // A new password equal to the current one is refused.
        assertEquals("新密码与当前密码不能一致", newPassword.error)
    }

    @Test
    fun changePhoneNumberShowsOnTheAccount() {
        val controller = signedInAccount(newPhone())
        val account = controller.get()
        val change = tap(account, R.id.item_change_phone_number, ChangePhoneNumberActivity::class.java).get()
        passCaptcha(change)
        val phone = newPhone()
        requestSms(change, phone)
        // Once the countdown ends, asking for another number and cancelling keeps the number the
        // code went to.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        change.type(R.id.et_mobile, newPhone())
        // Pressing get-code with another number opens the confirm dialog, which the next line
        // cancels.
        change.press(R.id.v_get_sms)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // The code went to the first new number, and that is the number the change uses.
        change.type(R.id.et_sms_code, Backend.lastSmsCode(phone)!!)
        change.submit(toast = "手机号变更成功")
        assertTrue(change.isFinishing)
        assertEquals(phone, SettingHelper.getLoginInfo()!!.phoneNumber)

        // Pausing and resuming makes Account show the number again, now the changed one.
        controller.pause().resume()
        // Digits 3 to 6 are masked, e.g. 13912345678 shows as 139****5678.
        assertEquals(phone.replaceRange(3, 7, "****"), account.view<TextView>(R.id.tv_phone_number).text.toString())
    }

    @Test
    fun changePhoneNumberChecks() {
        Jobs.signIn()
        val change = open(ChangePhoneNumberActivity::class.java).get()
        passCaptcha(change)
        change.type(R.id.et_mobile, newPhone())
        change.type(R.id.et_sms_code, "123456")
        // Submitting before any code has been asked for is refused.
        change.submit(toast = "请先获取短信验证码")
        change.type(R.id.et_mobile, "1390000000")
        change.submit(R.id.v_get_sms, "请输入正确的手机号码")
        // The toast gives Backend's reason: Jobs.PHONE is already in use.
        requestSms(change, Jobs.PHONE, "短信验证码发送失败:该手机号已被使用")
        val phone = newPhone()
        requestSms(change, phone)
        change.type(R.id.et_sms_code, "12345678901")
        change.submit(toast = "请填写正确的短信验证码")
        // Takes 000000 unless that happens to be the real code, in which case it takes 111111, so
        // the code is always wrong.
        change.type(R.id.et_sms_code, "000000".takeIf { it != Backend.lastSmsCode(phone) } ?: "111111")
        change.submit(toast = "手机号变更失败:短信验证码不正确")
        // A failed change keeps the signed-in number.
        assertEquals(Jobs.PHONE, SettingHelper.getLoginInfo()!!.phoneNumber)
    }

    @Test
    fun accountShowsTheNumberMasked() {
        Jobs.signIn()
        val account = tap(open(SettingsActivity::class.java).get(), R.id.item_account, AccountActivity::class.java).get()
        // The account from Jobs.signIn shows with its middle four digits masked.
        assertEquals("138****8000", account.view<TextView>(R.id.tv_phone_number).text.toString())
    }

    @Test
    fun deleteAccount() {
        val phone = newPhone()
        val account = signedInAccount(phone).get()
        val delete = tap(account, R.id.button_delete_account, DeleteAccountActivity::class.java).get()
        delete.press(R.id.button_submit)
        // Deleting asks for confirmation first.
        confirm()

        Jobs.waitFor { Jobs.toast() == "账号注销成功" }
        assertFalse(SettingHelper.isLogin())
        val next = Jobs.nextActivity(delete)
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        // Splash is opened with CLEAR_TASK and NEW_TASK, so no earlier screen stays on the back
        // stack.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, next.flags)

        val login = open(LoginActivity::class.java).get()
        login.type(R.id.et_account, phone)
        login.type(R.id.et_password, "pass-1")
        // Login also needs the agreement box ticked.
        login.view<CheckBox>(R.id.cb_agreement).isChecked = true
        // The deleted number no longer signs in, and Backend answers 401.
        login.submit(R.id.button_phone_number_login, "登录失败，原因：HTTP 401 Unauthorized")
    }
}
