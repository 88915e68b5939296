/*
 * Runs the login screen, which offers three ways to sign in: phone number and password, WeChat, or
 * anonymous. onCreate wires the input fields so that their clear icons and the phone-login button
 * track what has been typed, then observes three LoginViewModel LiveData streams, one for each
 * login path. Each handler shows the shared progress dialog while loading. On success it stores
 * the LoginInfo through SettingHelper, records an analytics sign-in and opens MainActivity. WeChat
 * login is split across two calls: the button only sends a request through WxApi, and the auth
 * code later comes back through onNewIntent, which starts the view-model login.
 */
package com.jalvotro.wearfashion.app.ui.activities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import com.jalvotro.wearfashion.app.R
import com.jalvotro.wearfashion.app.beans.LoginInfo
import com.jalvotro.wearfashion.app.content.SettingHelper
import com.jalvotro.wearfashion.app.databinding.ActivityLoginBinding
import com.jalvotro.wearfashion.app.kotlin.showText
import com.jalvotro.wearfashion.app.kotlin.showTextAtCenter
import com.jalvotro.wearfashion.app.kotlin.text.isNoneBlank
import com.jalvotro.wearfashion.app.repository.vo.Status
import com.jalvotro.wearfashion.app.repository.vo.UiState
import com.jalvotro.wearfashion.app.types.Intents
import com.jalvotro.wearfashion.app.ui.dialog.ProgressDialog
import com.jalvotro.wearfashion.app.ui.listeners.UserAgreementPrivacyClickListener
import com.jalvotro.wearfashion.app.ui.viewmodel.LoginViewModel
import com.jalvotro.wearfashion.app.ui.widget.TextWatcherAdapter
import com.jalvotro.wearfashion.app.utils.PhoneNumberUtils
import com.jalvotro.wearfashion.app.wxapi.wx.WxApi
import com.umeng.analytics.MobclickAgent
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LoginActivity : Hilt_LoginActivity() {

    /**
     * Log tag for the WeChat request result and for the received auth code.
     */
    private val tag = "LoginActivity"

    /**
     * Assigned first thing in onCreate; every listener and handler below reads it, so none may run
     * before that.
     */
    private lateinit var viewBinding: ActivityLoginBinding

    /**
     * One dialog is shared by all three login flows, so a LOADING state from any flow reuses the
     * same instance.
     */
    private lateinit var dialog: ProgressDialog

    /**
     * The viewModels delegate scopes the view model to this activity, so login state survives
     * configuration changes and is re-delivered to the new observers.
     */
    private val loginViewModel by viewModels<LoginViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(viewBinding)

        setupBackButton(R.drawable.ic_action_close_white)
        setupTitle()

        // The toolbar menu action opens registration without finishing this screen, so Back
        // returns here.
        setMenu1Text(R.string.action_register) {
            openRegister()
        }

        // Created before the observers are registered, because an observer may fire at once if its
        // LiveData already holds a state.
        dialog = progressDialog()

        viewBinding.contentView.apply {
            ivAccountClear.setOnClickListener {
                onClickClearAccount()
            }
            ivPasswordClear.setOnClickListener {
                onClickClearPassword()
            }

            // On focus the field gets the active background, and its clear icon shows only if text
            // is present. On blur the icon is hidden, so at most the focused field shows one.
            etAccount.onFocusChangeListener =
                View.OnFocusChangeListener { v, hasFocus ->
                    itemAccount.setBackgroundResource(
                        if (hasFocus) R.drawable.input_bar_bg_active
                        else R.drawable.input_bar_bg_normal
                    )
                    // For example, focusing an account field that holds "  " leaves the icon
                    // invisible, because isNotBlank is false for whitespace.
                    val text = etAccount.text.toString()
                    if (hasFocus) {
                        ivAccountClear.visibility =
                            if (text.isNotBlank()) View.VISIBLE
                            else View.INVISIBLE
                    } else {
                        ivAccountClear.visibility = View.INVISIBLE
                    }
                }
            etPassword.onFocusChangeListener =
                View.OnFocusChangeListener { v, hasFocus ->
                    itemPassword.setBackgroundResource(
                        if (hasFocus) R.drawable.input_bar_bg_active
                        else R.drawable.input_bar_bg_normal
                    )
                    val text = etPassword.text.toString()
                    if (hasFocus) {
                        ivPasswordClear.visibility =
                            if (text.isNotBlank()) View.VISIBLE
                            else View.INVISIBLE
                    } else {
                        ivPasswordClear.visibility = View.INVISIBLE
                    }
                }
            // Runs on every edit, including the setText(null) from the clear icon. That clear
            // hides the icon again and disables the login button.
            etAccount.addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(newText: Editable) {
                    ivAccountClear.visibility =
                        if (newText.isNullOrBlank()) View.INVISIBLE
                        else View.VISIBLE
                    changeLoginButtonState()
                }
            })
            etPassword.addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(newText: Editable) {
                    ivPasswordClear.visibility =
                        if (newText.isNullOrBlank()) View.INVISIBLE
                        else View.VISIBLE
                    changeLoginButtonState()
                }
            })
            // The checkbox only triggers a recompute here. The button state does not depend on it;
            // the agreement is checked again when a login button is tapped.
            cbAgreement.setOnCheckedChangeListener { _, _ ->
                changeLoginButtonState()
            }
            itemForgotPassword.setOnClickListener {
                onClickForgotPasswordButton()
            }
            buttonWechatLogin.setOnClickListener {
                onClickWechatLoginBtn()
            }
            buttonPhoneNumberLogin.setOnClickListener {
                onClickPhoneNumberLogin()
            }
            buttonAnonymousLogin.setOnClickListener {
                onClickAnonymousLoginBtn()
            }
        }
        // Each stream reports a UiState for one login path, and the handlers below differ only in
        // what they store and how they label the sign-in.
        loginViewModel.phoneNumberLogin.observe(this) {
            onLoginPasswordResourceChanged(it)
        }
        loginViewModel.wechatLogin.observe(this) {
            onLoginWXResourceChanged(it)
        }
        loginViewModel.anonymousLogin.observe(this) {
            onLoginAnonymousResourceChanged(it)
        }
        // Needs viewBinding, so it runs after inflation.
        setAgreement()
    }

    override fun finish() {
        super.finish()
        // Applies the close animation every time this activity finishes, instead of the default
        // transition.
        overridePendingTransition(
            R.anim.image_selection_close_enter,
            R.anim.image_selection_close_exit,
        )
    }

    //设置用户协议
    private fun setAgreement() {
        // Both file names must appear inside the text, because indexOf returns -1 when one is
        // missing and setSpan rejects a negative start. Only the first occurrence of each name
        // gets a span.
        val text = getString(R.string.login_user_agreement_privacy_text)
        val userAgreementFileName = getString(R.string.user_agreement_file_name)
        val userPrivacyFileName = getString(R.string.user_privacy_file_name)
        val userAgreementFileNameLength = userAgreementFileName.length
        val userPrivacyFileNameLength = userPrivacyFileName.length
        // For example, a name of length 6 found at index 10 gets spans over [10, 16), since the
        // end index is exclusive.
        val userAgreementFileNameStartIndex = text.indexOf(userAgreementFileName)
        val userPrivacyFileNameStartIndex = text.indexOf(userPrivacyFileName)
        val stringBuilder = SpannableStringBuilder()
        // The builder copies the text so that spans can be attached without changing the string
        // resource.
        stringBuilder.append(text)
        //设置用户协议点击事件
        stringBuilder.setSpan(
            UserAgreementPrivacyClickListener(
                this,
                UserAgreementPrivacyClickListener.AGREEMENT
            ),
            userAgreementFileNameStartIndex,
            userAgreementFileNameStartIndex + userAgreementFileNameLength,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //设置用户隐私政策点击事件
        stringBuilder.setSpan(
            UserAgreementPrivacyClickListener(
                this,
                UserAgreementPrivacyClickListener.PRIVACY
            ),
            userPrivacyFileNameStartIndex,
            userPrivacyFileNameStartIndex + userPrivacyFileNameLength,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        //设置前景色
        stringBuilder.setSpan(
            ForegroundColorSpan(getColor(R.color.link_text_color)),
            userAgreementFileNameStartIndex,
            userAgreementFileNameStartIndex + userAgreementFileNameLength,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The colour spans cover the same ranges as the click spans, so only the two file names
        // are tinted.
        stringBuilder.setSpan(
            ForegroundColorSpan(getColor(R.color.link_text_color)),
            userPrivacyFileNameStartIndex,
            userPrivacyFileNameStartIndex + userPrivacyFileNameLength,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        viewBinding.contentView.tvAgreementText.text = stringBuilder
        // Without LinkMovementMethod, the TextView would not send taps to the clickable spans.
        viewBinding.contentView.tvAgreementText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Receives the WeChat auth code when an intent is delivered to this existing instance. A
     * missing extra is ignored, and a blank code is logged but does not start a login.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val wxAuthCode = intent.getStringExtra(Intents.EXTRA_PARAM_WX_AUTH_CODE)
        if (wxAuthCode != null) {
            Log.d(tag, "wxAuthCode - $wxAuthCode")
            if (wxAuthCode.isNotBlank()) {
                loginViewModel.doWechatLogin(wxAuthCode)
            }
        }
    }

    //当输入框的文字改变时，按钮状态切换
    fun changeLoginButtonState() {
        val account = viewBinding.contentView.etAccount.text.toString()
        val password = viewBinding.contentView.etPassword.text.toString()
        viewBinding.contentView.buttonPhoneNumberLogin.isEnabled = isNoneBlank(account, password)
    }

    private fun openRegister() {
        startActivity(Intent(this, RegisterActivity::class.java))
    }

    /**
     * On SUCCESS with null data, the handler shows a failure toast instead of completing, and it
     * dismisses the dialog in both cases.
     */
    private fun onLoginPasswordResourceChanged(resource: UiState<LoginInfo>) {
        when (resource.status) {
            Status.LOADING -> {
                //显示加载进度框
                dialog.setMessage(R.string.progress_message_login)
                dialog.show()
            }
            Status.SUCCESS -> {
                //关闭进度对话框
                dialog.dismiss()
                // Rebuilds LoginInfo from four fields (uid, token, accountType, phoneNumber), so
                // only these are stored. The WeChat and anonymous handlers store the received
                // object as it is.
                resource.data?.let { loginInfo ->
                    SettingHelper.setLoginInfo(
                        LoginInfo(
                            loginInfo.uid,
                            loginInfo.token,
                            loginInfo.accountType,
                            loginInfo.phoneNumber
                        )
                    )
                    // Analytics sign-in with the provider label "Password" and the user id.
                    MobclickAgent.onProfileSignIn("Password", loginInfo.uid)
                    onPasswordLoginCompleted()
                } ?: run {
                    showText("登录失败")
                }
            }
            Status.ERROR -> {
                //关闭进度对话框
                dialog.dismiss()
                // resource.msg is interpolated as it is, so a null message appears as the text
                // "null".
                showText("登录失败，原因：${resource.msg}")
            }
        }
    }

    private fun onLoginWXResourceChanged(resource: UiState<LoginInfo>) {
        when (resource.status) {
            Status.LOADING -> {
                //显示加载进度框
                dialog.setMessage(R.string.progress_message_login)
                dialog.show()
            }
            Status.SUCCESS -> {
                //关闭进度对话框
                dialog.dismiss()
                resource.data?.let { loginInfo ->
                    SettingHelper.setLoginInfo(loginInfo)
                    // Same flow as the phone login, labelled "WeChat".
                    MobclickAgent.onProfileSignIn("WeChat", loginInfo.uid)
                    onLoginWXCompleted()
                } ?: run {
                    showText("登录失败")
                }
            }
            Status.ERROR -> {
                //关闭进度对话框
                dialog.dismiss()
                showText("登录失败，原因：${resource.msg}")
            }
        }
    }

    private fun onLoginAnonymousResourceChanged(resource: UiState<LoginInfo>) {
        when (resource.status) {
            Status.LOADING -> {
                //显示加载进度框
                dialog.setMessage(R.string.progress_message_login)
                dialog.show()
            }
            Status.SUCCESS -> {
                //关闭进度对话框
                dialog.dismiss()
                resource.data?.let { loginInfo ->
                    SettingHelper.setLoginInfo(loginInfo)
                    // Same flow again, labelled "Anonymous".
                    MobclickAgent.onProfileSignIn("Anonymous", loginInfo.uid)
                    onLoginAnonymousCompleted()
                } ?: run {
                    showText("登录失败")
                }
            }
            Status.ERROR -> {
                //关闭进度对话框
                dialog.dismiss()
                showText("登录失败，原因：${resource.msg}")
            }
        }
    }

    //电话号码登录完成
    private fun onPasswordLoginCompleted() {
        //登录完成
        onLoginCompleted()
    }

    //微信登录完成
    private fun onLoginWXCompleted() {
        //登录完成
        onLoginCompleted()
    }

    //匿名登录完成
    private fun onLoginAnonymousCompleted() {
        //登录完成
        onLoginCompleted()
    }

    //登录完成
    private fun onLoginCompleted() {
        // Opens MainActivity with a fade and then finishes this activity, so Back from the main
        // screen does not return to login.
        ActivityCompat.startActivity(
            this,
            Intent(this, MainActivity::class.java),
            ActivityOptionsCompat.makeCustomAnimation(
                this,
                android.R.anim.fade_in,
                android.R.anim.fade_out,
            ).toBundle(),
        )
        ActivityCompat.finishAfterTransition(this)
    }

    //点击登录按钮时的事件
    private fun onClickPhoneNumberLogin() {
        // The checks run in a fixed order: agreement, empty number, number format, empty password.
        // The first failure stops the method. For example, an empty number with an empty password
        // marks only the account field.
        viewBinding.contentView.apply {
            if (!cbAgreement.isChecked) {
                showText(R.string.login_user_agreement_check_tip)
                return
            }
            val tel: String? = etAccount.text?.toString()
            val password: String? = etPassword.text?.toString()
            if (tel.isNullOrBlank()) {
                etAccount.error = getString(R.string.mobile_input_hint_please)
                return
            }
            // Format validation is left to PhoneNumberUtils, and only the number gets it; the
            // password is only checked for blankness.
            if (PhoneNumberUtils.isNotPhoneNumber(tel)) {
                etAccount.error = "请输入正确的手机号"
                return
            }
            if (password.isNullOrBlank()) {
                etPassword.error = getString(R.string.password_input_hint_please)
                return
            }
            // The result arrives later through the phoneNumberLogin observer.
            loginViewModel.phoneLogin(tel, password)
        }
    }

    //清除手机号码
    private fun onClickClearAccount() {
        viewBinding.contentView.etAccount.apply {
            // Setting null clears the field, and the text watcher then updates the icon and the
            // button.
            setText(null)
        }
    }

    //清除密码
    private fun onClickClearPassword() {
        viewBinding.contentView.etPassword.apply {
            setText(null)
        }
    }

    //忘记密码
    private fun onClickForgotPasswordButton() {
        // Password reset opens on top of this screen, which stays in place.
        startActivity(Intent(this@LoginActivity, ResetPasswordActivity::class.java))
    }

    //微信登录
    private fun onClickWechatLoginBtn() {
        // This check matches the one in the phone login, but the tip is shown with
        // showTextAtCenter.
        if (!viewBinding.contentView.cbAgreement.isChecked) {
            showTextAtCenter(R.string.login_user_agreement_check_tip)
            return
        }

        // A new WxApi is built on each tap with the application context, so it does not hold a
        // reference to this activity.
        val wxApi = WxApi(applicationContext)

        // Only the return value of loginReq is logged. The login itself continues when the auth
        // code arrives in onNewIntent.
        val loginReq = wxApi.loginReq()
        Log.d(tag, "wx login req result - ${loginReq}")
    }

    //匿名登录
    private fun onClickAnonymousLoginBtn() {
        if (!viewBinding.contentView.cbAgreement.isChecked) {
            showTextAtCenter(R.string.login_user_agreement_check_tip)
            return
        }
        // No input is needed, and the result comes back through the anonymousLogin observer.
        loginViewModel.doAnonymousLogin()
    }
}
