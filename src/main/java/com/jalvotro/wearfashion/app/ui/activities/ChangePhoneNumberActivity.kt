/*
 * Lets the user change the login phone number in two server steps, after first passing a captcha
 * screen. onCreate wires the input listeners, observes two LiveData states on AccountViewModel and
 * then launches the captcha activity. Requesting a code validates and confirms the number, stores
 * it in mPhoneNumber and asks the view model to send an SMS; success starts a 60-second countdown
 * on the request button. Submitting sends the stored number with the typed code, and on success
 * the number is saved through SettingHelper and the screen closes.
 */
package com.jalvotro.wearfashion.app.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.view.View
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityOptionsCompat
import com.jalvotro.wearfashion.app.R
import com.jalvotro.wearfashion.app.content.SettingHelper
import com.jalvotro.wearfashion.app.databinding.ActivityChangePhoneNumberBinding
import com.jalvotro.wearfashion.app.kotlin.showText
import com.jalvotro.wearfashion.app.kotlin.text.trimToEmpty
import com.jalvotro.wearfashion.app.repository.vo.Status
import com.jalvotro.wearfashion.app.ui.dialog.ProgressDialog
import com.jalvotro.wearfashion.app.ui.viewmodel.AccountViewModel
import com.jalvotro.wearfashion.app.ui.widget.TextWatcherAdapter
import com.jalvotro.wearfashion.app.utils.PhoneNumberUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChangePhoneNumberActivity : Hilt_ChangePhoneNumberActivity() {

    companion object {
        private const val COUNT_DOWN_TIMER_INTERVAL = 1000L
        /**
         * 60,000 ms counted in 1,000 ms steps; the label shows whole seconds left, so a tick at
         * 59,999 ms displays 59.
         */
        private const val COUNT_DOWN_TIMER_MILLIS_IN_FUTURE = 1000L * 60
    }

    private val accountViewModel: AccountViewModel by viewModels()

    private lateinit var viewBinding: ActivityChangePhoneNumberBinding
    private lateinit var progressDialog: ProgressDialog
    /**
     * Holds the running timer so onDestroy can cancel it; onFinish resets it to null.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * True only between the first tick and either onFinish or onDestroy.
     */
    private var isCountingDown: Boolean = false
    /**
     * Set only when the confirm dialog is accepted. Submission and saving use this value, not the
     * field, so later edits to the field are not sent.
     */
    private var mPhoneNumber: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityChangePhoneNumberBinding.inflate(layoutInflater)
        setContentView(viewBinding)

        setupBackButton()
        setupTitle()

        progressDialog = progressDialog()

        with(viewBinding.contentView) {
            // The clear icon shows only while the field has focus and holds text; the row's
            // activated state follows focus.
            etMobile.setOnFocusChangeListener { v, hasFocus ->
                val mobile = (v as EditText).text.toString()
                ivClearMobile.visibility = if (mobile.isEmpty() || !hasFocus) View.INVISIBLE else View.VISIBLE
                itemMobile.isActivated = hasFocus
            }
            etMobile.addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(s: Editable) {
                    super.afterTextChanged(s)
                    val phoneNumber = s.toString()
                    // On text change, visibility depends only on whether the field is empty.
                    ivClearMobile.visibility = if (phoneNumber.isEmpty()) View.INVISIBLE else View.VISIBLE
                    onInputTextChanged()
                }
            })
            // Clearing fires afterTextChanged, which hides the icon and disables the submit
            // button.
            ivClearMobile.setOnClickListener { etMobile.setText(null) }
            etSmsCode.setOnFocusChangeListener { view, hasFocus ->
                itemSmsCode.isActivated = hasFocus
            }
            etSmsCode.addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(s: Editable) {
                    super.afterTextChanged(s)
                    onInputTextChanged()
                }
            })
            vGetSms.setOnClickListener { onClickGetSmsCode() }
            button.setOnClickListener { onClickSubmit() }
        }

        // Observers are bound to this activity's lifecycle, so results are delivered only while it
        // is active.
        setupGetChangePhoneNumberSmsCode()
        setupChangePhoneNumber()

        val captchaOptions = ActivityOptionsCompat.makeCustomAnimation(
                this,
                R.anim.image_selection_open_enter,
                R.anim.image_selection_open_exit)
        // Launched each time onCreate runs, including after the activity is recreated.
        captchaLauncher.launch(Intent(this, CaptchaActivity::class.java), captchaOptions)
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * Activity Result API requires. Any result other than RESULT_OK closes this screen.
     */
    private val captchaLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode != Activity.RESULT_OK) {
                finish()
            }
        }

    private fun setupGetChangePhoneNumberSmsCode() {
        accountViewModel.changePhoneNumberSmsCodeState.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    val result = it.data
                    // A SUCCESS status alone is not enough: the payload's result flag must also be
                    // true, otherwise the server's msg is shown.
                    if (result != null && result.result) {
                        // Starts the countdown only after the server confirms the SMS was sent.
                        onSendSmsCodeCompleted()
                        showText(this, "短信验证码已发送到你的手机，请注意查收")
                    } else {
                        showText(this, "短信验证码发送失败", result?.msg)
                    }
                }
                Status.LOADING -> {
                    progressDialog.setMessage(R.string.progress_message_send_sms)
                    progressDialog.show()
                }
                Status.ERROR -> {
                    progressDialog.dismiss()
                    showText(this, "提交失败", it.msg)
                }
            }
        }
    }

    private fun setupChangePhoneNumber() {
        accountViewModel.changePhoneNumberState.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    val result = it.data
                    if (result != null && result.result) {
                        // mPhoneNumber was set in the confirm dialog before the code request, and
                        // onClickSubmit refuses to submit while it is null.
                        SettingHelper.updateLoginPhoneNumber(mPhoneNumber!!)
                        showText(this, "手机号变更成功")
                        finish()
                    } else {
                        showText(this, "手机号变更失败", result?.msg)
                    }
                }
                Status.LOADING -> {
                    progressDialog.setMessage(R.string.progress_message_submitting)
                    progressDialog.show()
                }
                Status.ERROR -> {
                    progressDialog.dismiss()
                    showText(this, "提交失败")
                }
            }
        }
    }

    override fun onDestroy() {
        // Cancelling stops further ticks from updating views after the activity is destroyed.
        if (countDownTimer != null && isCountingDown) {
            countDownTimer!!.cancel()
            isCountingDown = false
        }

        super.onDestroy()
    }

    fun onInputTextChanged() {
        val mobile = viewBinding.contentView.etMobile.text.toString()
        val smsCode = viewBinding.contentView.etSmsCode.text.toString()
        // isBlank treats whitespace-only input as empty. The number format and code length are
        // checked only when the buttons are clicked.
        val enable = !mobile.isBlank() && !smsCode.isBlank()
        viewBinding.contentView.button.isEnabled = enable
    }

    private fun onClickGetSmsCode() {
        // The number is trimmed before validation, so surrounding spaces do not cause a rejection.
        val mobile = viewBinding.contentView.etMobile.text.toString().trimToEmpty()
        if (mobile.isBlank() || !PhoneNumberUtils.isPhoneNum(mobile)) {
            showText(this, "请输入正确的手机号码")
            return
        }

        // Only a trimmed number that passed validation and was confirmed is kept; this is the value
        // later submitted and saved as the login number.
        AlertDialog.Builder(this)
                .apply {
                    setTitle("确认手机号码")
                    setMessage("我们将发送验证码短信到这个手机号码:\n$mobile")
                    // Only this button stores the number and requests the code; the negative
                    // button dismisses the dialog without doing anything.
                    setPositiveButton("确定") { _, _ ->
                        mPhoneNumber = mobile
                        accountViewModel.getChangePhoneNumberSmsCode(mobile)
                    }
                    setNegativeButton("取消") { _, _ -> }
                }
                .show()
    }

    private fun onSendSmsCodeCompleted() {
        viewBinding.contentView.vGetSms.let { view ->
            view.isClickable = false
            countDownTimer = object : CountDownTimer(COUNT_DOWN_TIMER_MILLIS_IN_FUTURE, COUNT_DOWN_TIMER_INTERVAL) {
                override fun onTick(millisUntilFinished: Long) {
                    // Set on every tick; the first tick arrives right after start.
                    isCountingDown = true
                    val leftSeconds = (millisUntilFinished / 1000).toInt()
                    viewBinding.contentView.vGetSms.text = getString(R.string.register_waiting_seconds, leftSeconds)
                }

                override fun onFinish() {
                    isCountingDown = false
                    view.text = "获取短信验证码"
                    view.isClickable = true
                    countDownTimer = null
                }
            }.apply {
                start()
            }
        }
    }

    private fun onClickSubmit() {
        val smsCode = viewBinding.contentView.etSmsCode.text.toString().trimToEmpty()

        //验证码不能为空且不超过10位
        if (smsCode.isBlank() || smsCode.length > 10) {
            showText(this, "请填写正确的短信验证码")
            return
        }

        // A local copy allows a smart cast from String? to String for the call below.
        val phoneNumber = mPhoneNumber
        if (phoneNumber == null) {
            showText(this, "请先获取短信验证码")
            return
        }
        accountViewModel.submitChangePhoneNumber(phoneNumber, smsCode)
    }
}
