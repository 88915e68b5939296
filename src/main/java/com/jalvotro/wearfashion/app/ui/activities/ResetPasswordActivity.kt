/*
 * Drives a password-reset screen that first opens a captcha screen and closes itself unless the
 * captcha returns RESULT_OK. The user then enters a mobile number, requests an SMS code, and
 * submits mobile, code and new password through RegisterViewModel. Two observers registered in
 * onCreate turn the LOADING, SUCCESS and ERROR states of both requests into the shared progress
 * dialog and short messages. After a successful SMS request a 60-second CountDownTimer locks the
 * send button, and onDestroy cancels it if it is still running. Text watchers on all three fields
 * keep the submit button enabled only while every field has non-blank text.
 */
package com.jalvotro.wearfashion.app.ui.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityOptionsCompat
import com.jalvotro.wearfashion.app.R
import com.jalvotro.wearfashion.app.databinding.ActivityResetPasswordBinding
import com.jalvotro.wearfashion.app.kotlin.showText
import com.jalvotro.wearfashion.app.kotlin.text.trimToEmpty
import com.jalvotro.wearfashion.app.repository.vo.Status
import com.jalvotro.wearfashion.app.ui.dialog.ProgressDialog
import com.jalvotro.wearfashion.app.ui.viewmodel.RegisterViewModel
import com.jalvotro.wearfashion.app.ui.widget.TextWatcherAdapter
import com.jalvotro.wearfashion.app.utils.PhoneNumberUtils
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

/**
 * 找回密码
 */
@AndroidEntryPoint
class ResetPasswordActivity : Hilt_ResetPasswordActivity() {

    /**
     * Activity-scoped through viewModels(), so it survives configuration changes; its two request
     * states are observed in setupResetPassword and setupGetResetPasswordSmsCode.
     */
    private val registerViewModel: RegisterViewModel by viewModels()
    private lateinit var viewBinding: ActivityResetPasswordBinding
    /**
     * Non-null only from onSendSmsCodeCompleted until onFinish; isCountingDown turns true on the
     * first onTick, which CountDownTimer fires right after start.
     */
    private var countDownTimer: CountDownTimer? = null
    private var isCountingDown = false
    private lateinit var progressDialog: ProgressDialog
    // 表单数据
    private var mMobile: String? = null
    /**
     * Set only by onClickSubmit and passed unchanged to submitResetPassword.
     */
    private var mSmsCode: String? = null
    private var mPassword: String? = null
    /**
     * Must be registered as a field initializer, because registerForActivityResult has to be
     * called before the activity reaches STARTED.
     */
    private val captchaLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { // 接收验证码页面的返回
        // Any result other than RESULT_OK, including backing out of the captcha, closes this
        // screen; RESULT_OK just leaves the form open.
        if (it.resultCode != Activity.RESULT_OK) {
            // 取消验证了就直接退出
            finish()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityResetPasswordBinding.inflate(layoutInflater)
        setContentView(viewBinding)
        setupBackButton()
        setupTitle()
        // One dialog is shared by both observers: each LOADING shows it with its own message, and
        // SUCCESS or ERROR dismisses it.
        this.progressDialog = progressDialog()
        val contentView = viewBinding.contentView
        contentView.etMobile.setOnFocusChangeListener { v, hasFocus ->
            val text = (v as EditText).text.toString()
            // The clear icon shows only while the field has focus and text, so leaving the field
            // hides it even if text remains.
            contentView.ivClearMobile.visibility = if (text.isEmpty() || !hasFocus) INVISIBLE else VISIBLE
            contentView.itemMobile.isActivated = hasFocus
        }
        contentView.etMobile.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                // Shows the icon on any non-empty text, then rechecks whether submit may be
                // enabled.
                contentView.ivClearMobile.visibility = if (s.toString().isEmpty()) INVISIBLE else VISIBLE
                this@ResetPasswordActivity.onInputTextChanged()
            }
        })
        contentView.ivClearMobile.setOnClickListener {
            // Clearing fires the text watcher, which hides the icon and disables the submit
            // button.
            contentView.etMobile.setText(null)
        }
        contentView.etSmsCode.setOnFocusChangeListener { _, hasFocus ->
            contentView.itemSmsCode.isActivated = hasFocus
        }
        contentView.etSmsCode.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                this@ResetPasswordActivity.onInputTextChanged()
            }
        })
        // Validation and confirmation happen in onClickGetSmsCode; the request is sent only after
        // the dialog is confirmed.
        contentView.vGetSms.setOnClickListener {
            onClickGetSmsCode()
        }
        contentView.etPassword.setOnFocusChangeListener { v, hasFocus ->
            val text = (v as EditText).text.toString()
            contentView.ivClearPassword.visibility = if (text.isEmpty() || !hasFocus) INVISIBLE else VISIBLE
            contentView.itemPassword.isActivated = hasFocus
        }
        contentView.etPassword.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                contentView.ivClearPassword.visibility = if (s.toString().isEmpty()) INVISIBLE else VISIBLE
                this@ResetPasswordActivity.onInputTextChanged()
            }
        })
        contentView.ivClearPassword.setOnClickListener {
            contentView.etPassword.setText(null)
        }
        contentView.button.setOnClickListener {
            onClickSubmit()
        }
        // Observers are attached before the captcha launch, so request states are handled for the
        // whole life of the activity.
        setupGetResetPasswordSmsCode()
        setupResetPassword()
        val options = ActivityOptionsCompat.makeCustomAnimation(this,
            R.anim.image_selection_open_enter,
            R.anim.image_selection_open_exit)
        // Launched with custom enter and exit animations; the result goes to captchaLauncher.
        captchaLauncher.launch(Intent(this, CaptchaActivity::class.java), options)
    }

    override fun onDestroy() {
        // Cancelling stops further onTick and onFinish calls, which would otherwise write to the
        // views of a destroyed activity.
        if (countDownTimer != null && isCountingDown) {
            countDownTimer!!.cancel()
            isCountingDown = false
        }
        super.onDestroy()
    }

    private fun onInputTextChanged() {
        val contentView = viewBinding.contentView
        // The button is enabled only when all three fields are non-blank. This runs after each
        // edit of any of them.
        val enabled = contentView.etMobile.text.isNotBlank()
                && contentView.etPassword.text.isNotBlank()
                && contentView.etSmsCode.text.isNotBlank()
        contentView.button.isEnabled = enabled
    }

    private fun onClickGetSmsCode() {
        val contentView = viewBinding.contentView
        // The mobile is trimmed, checked for emptiness, then checked for format with
        // PhoneNumberUtils before the confirmation dialog appears.
        val mobile = contentView.etMobile.text.toString().trimToEmpty()
        if (mobile.isEmpty()) {
            showText(this, "请填写手机号")
            return
        }
        if (!PhoneNumberUtils.isPhoneNum(mobile)) {
            showText(this, "请输入正确的手机号码")
            return
        }
        val builder = AlertDialog.Builder(this)
        builder.setTitle("确认手机号码")
        val message = String.format(Locale.CHINA, "我们将发送验证码短信到这个手机号码:\n%s", mobile)
        builder.setMessage(message)
        // Only the positive button sends the request; the negative button just closes the dialog.
        builder.setPositiveButton("确定") { _, _ -> reqSms() }
        builder.setNegativeButton("取消") { _, _ -> }
        builder.show()
    }

    private fun reqSms() {
        // Re-reads and trims the field when the dialog is confirmed, and silently skips a blank
        // number.
        val mobile = viewBinding.contentView.etMobile.text.toString().trimToEmpty()
        if (mobile.isBlank()) {
            return
        }
        registerViewModel.getResetPasswordSmsCode(mobile)
    }

    private fun setupResetPassword() {
        registerViewModel.resetPasswordState.observe(this) { state ->
            when (state.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    val result = state.data
                    // Comparing with true treats both false and null data as a failed reset.
                    if (result == true) {
                        onResetPasswordCompleted()
                    } else {
                        showText(this, "重置密码失败")
                    }
                }
                Status.LOADING -> {
                    progressDialog.setMessage(R.string.progress_message_submitting)
                    progressDialog.show()
                }
                Status.ERROR -> {
                    progressDialog.dismiss()
                    showText(this, "短信验证码发送失败")
                }
                else -> {}
            }
        }
    }

    private fun setupGetResetPasswordSmsCode() {
        registerViewModel.resetPasswordSmsCodeState.observe(this) { state ->
            when (state.status) {
                    Status.SUCCESS -> {
                        progressDialog.dismiss()
                        val result = state.data
                        // As with the reset state, null or false data counts as a failed send, and
                        // no countdown starts.
                        if (result == true) {
                            onSendSmsCodeCompleted()
                            showText(this, "短信验证码已发送到你的手机，请注意查收")
                        } else {
                            showText(this, "短信验证码发送失败")
                        }
                    }
                Status.LOADING -> {
                    progressDialog.setMessage(R.string.progress_message_send_sms)
                    progressDialog.show()
                }
                Status.ERROR -> {
                    progressDialog.dismiss()
                    showText(this, "短信验证码发送失败")
                }
                else -> {}
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun onSendSmsCodeCompleted() {
        val contentView = viewBinding.contentView
        // Blocks repeat requests until onFinish restores clickability.
        contentView.vGetSms.isClickable = false
        countDownTimer = object : CountDownTimer(COUNT_DOWN_TIMER_MILLIS_IN_FUTURE,
            COUNT_DOWN_TIMER_INTERVAL) {
            override fun onTick(millisUntilFinished: Long) {
                isCountingDown = true
                // Integer division floors the remaining time, e.g. 59987 ms shows 59; the last
                // tick shows about 1.
                contentView.vGetSms.text = String.format(Locale.CHINA, "%d秒种后再试",
                    millisUntilFinished / 1000)
            }

            override fun onFinish() {
                isCountingDown = false
                contentView.vGetSms.text = "获取短信验证码"
                contentView.vGetSms.isClickable = true
                // Clearing the reference makes onDestroy skip an already finished timer; the next
                // successful send creates a new one.
                countDownTimer = null
            }
        }
        countDownTimer!!.start()
    }

    private fun onResetPasswordCompleted() {
        showText(this, "密码重置成功")
        finish()
    }

    private fun onClickSubmit() {
        val contentView = viewBinding.contentView
        // Checks run in a fixed order: mobile not blank, mobile exactly 11 characters, SMS code,
        // then password. Only the mobile is trimmed here; the code and password are used as typed.
        mMobile = contentView.etMobile.text.toString().trimToEmpty()
        if (mMobile!!.isBlank()) {
            showText(this, "请填写手机号")
            return
        }
        if (mMobile!!.length != 11) {
            showText(this, "请填写正确的手机号")
            return
        }
        mSmsCode = contentView.etSmsCode.text.toString()
        // A blank code or one longer than 10 characters is rejected, e.g. an 11-digit code shows
        // the SMS-code error and nothing is sent.
        if (mSmsCode!!.isNotBlank() && mSmsCode!!.length <= 10) {
            mPassword = contentView.etPassword.text.toString()
            if (mPassword!!.isEmpty()) {
                showText(this, "请填写密码")
                return
            }
            // A password of 1 to 16 characters is submitted; a 17-character one shows the length
            // message and nothing is sent.
            if (mPassword!!.length <= 16) {
                registerViewModel.submitResetPassword(mMobile!!, mPassword!!, mSmsCode!!)
            } else {
                showText(this, "密码长度不能超过18位")
            }
        } else {
            showText(this, "请填写正确的短信验证码")
        }
    }

    companion object {
        /**
         * Lock the send button for 60000 ms, updating its label every 1000 ms.
         */
        private const val COUNT_DOWN_TIMER_MILLIS_IN_FUTURE: Long = 60000
        private const val COUNT_DOWN_TIMER_INTERVAL: Long = 1000
    }
}
