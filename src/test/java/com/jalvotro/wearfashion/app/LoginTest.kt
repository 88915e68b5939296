/*
 * Drives LoginActivity against the Backend for each way to sign in. Every successful path ends
 * with the same two checks: SettingHelper.isLogin() turns true, and LoginActivity starts
 * MainActivity. No WeChat app is present, so the test plays WeChat itself. It sends a
 * SendAuth.Resp through the SDK's MMessageActV2 to this app and builds the WXEntryActivity that
 * the send starts. It then gives the intent that the entry activity sends back to the same
 * LoginActivity through controller.newIntent. The check tests confirm that a rejected input leaves
 * no login stored.
 */
package com.jalvotro.wearfashion.app

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.jalvotro.wearfashion.app.Jobs.view
import com.jalvotro.wearfashion.app.content.SettingHelper
import com.jalvotro.wearfashion.app.ui.activities.LoginActivity
import com.jalvotro.wearfashion.app.ui.activities.MainActivity
import com.jalvotro.wearfashion.app.ui.activities.SplashActivity
import com.jalvotro.wearfashion.app.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stub.backend.Backend

/**
 * Signing in (jobs 2-4): phone number and password, WeChat, anonymous.
 */
@RunWith(RobolectricTestRunner::class)
class LoginTest {

    /**
     * Started here because these tests set up LoginActivity directly rather than through
     * Jobs.signIn.
     */
    init {
        Backend.start()
    }

    /**
     * Marks the privacy terms agreed before setup, then sets the agreement box to [agree]. It
     * returns the controller so that weChatLogin can deliver a new intent to the same activity.
     */
    private fun login(agree: Boolean = true): ActivityController<LoginActivity> {
        SettingHelper.setAgreePrivacyAgreement()
        return Robolectric.buildActivity(LoginActivity::class.java).setup()
            .also { it.get().view<CheckBox>(R.id.cb_agreement).isChecked = agree }
    }

    /**
     * Sets both fields each time, so a later call replaces both values rather than adding to them.
     */
    private fun LoginActivity.type(phone: String, password: String) {
        view<EditText>(R.id.et_account).setText(phone)
        view<EditText>(R.id.et_password).setText(password)
    }

    /**
     * nextActivity waits for the start, so this check also covers a login that finishes after the
     * request returns.
     */
    private fun assertOpensMain(login: LoginActivity) =
        assertEquals(MainActivity::class.java.name, Jobs.nextActivity(login).component!!.className)

    /** What the WeChat app does after the user allows the sign-in: it sends its answer to the app's WXEntryActivity. */
    private fun weChatAnswers(resp: SendAuth.Resp): WXEntryActivity {
        val app = RuntimeEnvironment.getApplication()
        // toBundle writes the response's code, state and error into the bundle that the entry
        // activity reads back.
        val bundle = Bundle().also { resp.toBundle(it) }
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token")
        MMessageActV2.send(app, MMessageActV2.Args().also {
            it.targetPkgName = app.packageName
            it.content = "weixin://sendresp?appid=YOUR_WX_APP_ID"
            it.bundle = bundle
            it.launchMode = 0
        })
        // If the send started nothing, nextStartedActivity is null and building the activity
        // fails.
        return Robolectric.buildActivity(WXEntryActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    @Test
    fun phoneNumberLoginFromTheStart() {
        // With the terms already agreed, the splash is expected to open LoginActivity directly
        // rather than show the privacy dialog.
        SettingHelper.setAgreePrivacyAgreement()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val login = Robolectric.buildActivity(LoginActivity::class.java, Jobs.nextActivity(splash)).setup().get()
        login.type(Jobs.PHONE, Jobs.PASSWORD)
        login.view<CheckBox>(R.id.cb_agreement).isChecked = true
        val button = login.view<View>(R.id.button_phone_number_login)
        // The button is enabled only once both fields hold non-blank text; see
        // phoneNumberLoginChecks.
        assertTrue(button.isEnabled)
        button.performClick()

        Jobs.waitFor { SettingHelper.isLogin() }
        assertEquals(Jobs.PHONE, SettingHelper.getLoginInfo()!!.phoneNumber)
        assertOpensMain(login)
    }

    @Test
    fun phoneNumberLoginChecks() {
        val login = login(agree = false).get()
        val button = login.view<View>(R.id.button_phone_number_login)
        val phone = login.view<EditText>(R.id.et_account)
        assertFalse(button.isEnabled)
        // A password of one space still keeps the button disabled, so blank counts as empty.
        login.type(Jobs.PHONE, " ")
        assertFalse(button.isEnabled)

        // The number has eleven digits but starts with 2. The first tap shows the agreement tip,
        // not the format error, so the agreement is checked first.
        login.type("23800138000", Jobs.PASSWORD)
        button.performClick()
        assertEquals(login.getString(R.string.login_user_agreement_check_tip), Jobs.toast())

        login.view<CheckBox>(R.id.cb_agreement).isChecked = true
        button.performClick()
        assertEquals("请输入正确的手机号", phone.error)

        login.type(Jobs.PHONE, "wrong-password")
        button.performClick()
        // The request runs in the background, so the test waits for the failure toast. The toast
        // then carries the server's HTTP status, here 401.
        Jobs.waitFor { Jobs.toast()!!.startsWith("登录失败") }
        assertEquals("登录失败，原因：HTTP 401 Unauthorized", Jobs.toast())
        assertFalse(SettingHelper.isLogin())
    }

    @Test
    fun weChatLogin() {
        val controller = login()
        val login = controller.get()
        login.view<View>(R.id.button_wechat_login).performClick()
        // WxApi.loginReq: the WeChat app is not installed here, so the request goes nowhere
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())

        // Made unique so that the code found in the returned intent can only have come from this
        // answer.
        val code = "wx-" + System.nanoTime()
        val entry = weChatAnswers(SendAuth.Resp().also { it.code = code; it.state = "wechat_sdk_login" })
        // The entry activity finishes after handing on the answer.
        assertTrue(entry.isFinishing)
        val back = shadowOf(entry).nextStartedActivity
        assertEquals(code, back.getStringExtra("EXTRA_PARAM_WX_AUTH_CODE"))
        // Delivers WeChat's answer to the LoginActivity that asked, not to a new one.
        controller.newIntent(back)

        Jobs.waitFor { SettingHelper.isLogin() }
        assertEquals("WECHAT", SettingHelper.getLoginInfo()!!.accountType)
        assertOpensMain(login)
    }

    @Test
    fun weChatDeniedStartsNoLogin() {
        // A denied answer carries only the error code, and the entry activity must start nothing.
        val entry = weChatAnswers(SendAuth.Resp().also { it.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED })
        assertTrue(entry.isFinishing)
        assertNull(shadowOf(entry).nextStartedActivity)
    }

    @Test
    fun anonymousLogin() {
        val login = login().get()
        login.view<View>(R.id.button_anonymous_login).performClick()

        Jobs.waitFor { SettingHelper.isLogin() }
        assertEquals("ANONYMOUS", SettingHelper.getLoginInfo()!!.accountType)
        assertOpensMain(login)
    }

    @Test
    fun weChatAndAnonymousLoginNeedTheAgreement() {
        val login = login(agree = false).get()
        val tip = login.getString(R.string.login_user_agreement_check_tip)
        login.view<View>(R.id.button_wechat_login).performClick()
        assertEquals(tip, Jobs.toast())
        login.view<View>(R.id.button_anonymous_login).performClick()
        assertEquals(tip, Jobs.toast())
        // Exactly two toasts, one for each tap, and nothing else.
        assertEquals(2, ShadowToast.shownToastCount())
        assertFalse(SettingHelper.isLogin())
    }
}
