/*
 * Runs the phone-number step of registration: it collects a mobile number, an SMS code and a
 * password, requests the code through RegisterViewModel, and hands the finished fields to the host
 * activity. Getting a code takes three steps: the number is checked, a confirmation dialog opens,
 * and only its positive button calls reqSms, which asks the view model to send. The view model's
 * registerSmsCodeState drives the progress dialog. Once a send succeeds, a 60-second countdown
 * starts, and the get-code view stays unclickable until it ends. The host must implement
 * RegisterCallback, or onAttach throws.
 */
package com.jalvotro.wearfashion.app.ui.fragments

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels

import com.jalvotro.wearfashion.app.R
import com.jalvotro.wearfashion.app.databinding.FragmentRegisterPhoneNumberBinding
import com.jalvotro.wearfashion.app.kotlin.showText
import com.jalvotro.wearfashion.app.kotlin.text.trimToEmpty
import com.jalvotro.wearfashion.app.kotlin.text.trimToNull
import com.jalvotro.wearfashion.app.repository.vo.Status
import com.jalvotro.wearfashion.app.repository.vo.UiState
import com.jalvotro.wearfashion.app.ui.dialog.ProgressDialog
import com.jalvotro.wearfashion.app.ui.viewcallback.RegisterCallback
import com.jalvotro.wearfashion.app.ui.viewmodel.RegisterViewModel
import com.jalvotro.wearfashion.app.ui.widget.TextWatcherAdapter
import com.jalvotro.wearfashion.app.utils.PhoneNumberUtils

import dagger.hilt.android.AndroidEntryPoint

import java.util.Locale

private const val TAG = "RegisterPhoneNumberFragment"

@AndroidEntryPoint
class RegisterPhoneNumberFragment : Hilt_RegisterPhoneNumberFragment() {

    /**
     * Scoped to this fragment through viewModels(). Its registerSmsCodeState is observed from
     * onViewCreated.
     */
    private val registerViewModel by viewModels<RegisterViewModel>()

    private var _viewBinding: FragmentRegisterPhoneNumberBinding? = null
    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView. Outside that
     * window the !! throws a NullPointerException.
     */
    private val viewBinding get() = _viewBinding!!

    /**
     * Set in onAttach and cleared in onDetach. Submit calls it with ?., so a detached fragment
     * does nothing.
     */
    private var mListener: RegisterCallback? = null
    /**
     * Becomes true on the first tick and false in onFinish. onDestroy checks it before cancelling
     * the timer.
     */
    private var isCountingDown = false
    private var countDownTimer: CountDownTimer? = null

    private var mMobile: String? = null

    private lateinit var dialog: ProgressDialog

    companion object {
        /**
         * The countdown lasts 60 000 ms and ticks every 1 000 ms, so the label counts down roughly
         * from 60 seconds.
         */
        private const val COUNT_DOWN_TIMER_MILLIS_IN_FUTURE = 60 * 1000L
        private const val COUNT_DOWN_TIMER_INTERVAL = 1000L
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _viewBinding = FragmentRegisterPhoneNumberBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The countdown writes to this view, so it stops with it; a new view can request a code
        // again.
        countDownTimer?.cancel()
        _viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be assigned before the state observer at the end of this method can deliver
        // LOADING, which calls dialog.show().
        dialog = progressDialog()

        // 手机号
        viewBinding.etMobile.setOnFocusChangeListener { v, hasFocus ->
            val text = (v as EditText).text.toString()
            // On focus the clear icon shows only if the field has text. Losing focus always hides
            // it.
            viewBinding.ivClearMobile.visibility =
                if (text.isEmpty() || !hasFocus) View.INVISIBLE  else View.VISIBLE
            viewBinding.itemMobile.isActivated = hasFocus
        }
        viewBinding.etMobile.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                val text = s.toString()
                // Unlike the focus listener, this shows the icon whenever there is text, whatever
                // the focus.
                viewBinding.ivClearMobile.visibility =
                    if (text.isNotEmpty()) View.VISIBLE else View.INVISIBLE
            }
        })
        // Setting null text fires the watcher above, which then hides the icon.
        viewBinding.ivClearMobile.setOnClickListener { viewBinding.etMobile.setText(null) }

        // 短信验证码
        viewBinding.etSmsCode.setOnFocusChangeListener { _, hasFocus ->
            viewBinding.itemSmsCode.isActivated = hasFocus
        }
        viewBinding.vGetSms.setOnClickListener { onClickGetSmsCode() }

        // 密码
        viewBinding.etPassword.setOnFocusChangeListener { v, hasFocus ->
            val text = (v as EditText).text.toString()
            viewBinding.ivClearPassword.visibility =
                if (text.isEmpty() || !hasFocus) View.INVISIBLE  else View.VISIBLE
            viewBinding.itemPassword.isActivated = hasFocus
        }
        viewBinding.etPassword.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                val text = s.toString()
                viewBinding.ivClearPassword.visibility =
                    if (text.isNotEmpty()) View.VISIBLE else View.INVISIBLE
            }
        })
        viewBinding.ivClearPassword.setOnClickListener { viewBinding.etPassword.setText(null) }

        // Every check runs in onClickSubmit. The button itself has no enabled state.
        viewBinding.button.setOnClickListener { onClickSubmit() }

        // Uses viewLifecycleOwner, so updates stop with this view and do not touch a destroyed
        // binding.
        registerViewModel.registerSmsCodeState.observe(viewLifecycleOwner) { resource ->
            onGetSmsCodeResourceChanged(resource)
        }
    }

    /**
     * Cancels only a running countdown. A finished timer has already nulled countDownTimer in
     * onFinish.
     */
    override fun onDestroy() {
        countDownTimer?.takeIf { isCountingDown }?.apply {
            cancel()
            isCountingDown = false
        }
        super.onDestroy()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity is the only place results go, so a host without RegisterCallback fails
        // fast here.
        if (context is RegisterCallback) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement RegisterCallback")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    /**
     * Rejects an empty number before running the PhoneNumberUtils format check. Valid input only
     * opens a confirmation dialog showing the number; the negative button does nothing.
     */
    private fun onClickGetSmsCode() {
        val mobileWithArea = viewBinding.etMobile.text.toString().trimToEmpty()
        if (mobileWithArea.isEmpty()) {
            showText("请填写手机号")
            return
        } else if (!PhoneNumberUtils.isPhoneNum(mobileWithArea)) {
            showText("请输入正确的手机号码")
            return
        }
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle("确认手机号码")
        builder.setMessage(
            String.format(Locale.CHINA, "我们将发送验证码短信到这个手机号码:\n%s", mobileWithArea)
        )
        builder.setPositiveButton("确定") { _, _ ->
            reqSms()
        }
        builder.setNegativeButton("取消") { _, _ ->
        }
        builder.show()
    }

    private fun reqSms() {
        // Reads the field again when the dialog is confirmed, so edits made while the dialog was
        // open are what gets sent. A blank value returns silently.
        val mobileWithArea = viewBinding.etMobile.text.toString().trimToNull()
        if (mobileWithArea.isNullOrBlank()) {
            return
        }

        Log.d(TAG, "phoneNumber=$mobileWithArea")
        registerViewModel.getRegisterSmsCode(mobileWithArea)
    }

    private fun onClickSubmit() {
        val mobileWithArea = viewBinding.etMobile.text.toString().trimToNull()
        if (mobileWithArea.isNullOrBlank()) {
            showText("请填写手机号")
            return
        } else if (11 != mobileWithArea.length) {
            showText("请填写正确的手机号")
            return
        }
        val smsCode = viewBinding.etSmsCode.text.toString()
        // Accepts an SMS code of 1 to 10 characters that is not all whitespace. The code is not
        // trimmed.
        if (smsCode.isBlank() || 10 < smsCode.length) {
            showText("请填写正确的短信验证码")
            return
        }
        val password = viewBinding.etPassword.text.toString()
        if (password.isBlank()) {
            showText("请填写密码")
            return
        } else if (16 < password.length) {
            showText("密码长度不能超过18位")
            return
        }
        mMobile = mobileWithArea
        // The number, password and SMS code go to the host in that order.
        mListener?.onPhoneNumberCompleted(mobileWithArea, password, smsCode)
    }

    private fun onGetSmsCodeResourceChanged(resource: UiState<Boolean>) {
        // LOADING shows the dialog. SUCCESS with data true starts the countdown, while false or
        // null data only shows a failure message. ERROR appends resource.msg to its message. Any
        // other status is ignored.
        when (resource.status) {
            Status.LOADING -> {
                dialog.setMessage(R.string.progress_message_send_sms)
                dialog.show()
            }
            Status.SUCCESS -> {
                dialog.dismiss()
                if (resource.data == true) {
                    onSendSmsCodeCompleted()
                    showText("短信验证码已发送到你的手机，请注意查收")
                } else {
                    showText("短信验证码发送失败")
                }
            }
            Status.ERROR -> {
                dialog.dismiss()
                showText("发送验证码失败: ${resource.msg}")
            }
            else -> {
            }
        }
    }

    private fun onSendSmsCodeCompleted() {
        // Blocks repeat requests until onFinish makes the view clickable again.
        viewBinding.vGetSms.isClickable = false
        countDownTimer = object : CountDownTimer(
            COUNT_DOWN_TIMER_MILLIS_IN_FUTURE,
            COUNT_DOWN_TIMER_INTERVAL
        ) {
            override fun onTick(millisUntilFinished: Long) {
                isCountingDown = true
                // Integer division truncates, so 45 300 ms remaining displays as 45.
                val waitingSeconds = (millisUntilFinished / 1000).toInt()
                viewBinding.vGetSms.text =
                    getString(R.string.register_waiting_seconds, waitingSeconds)
            }

            override fun onFinish() {
                isCountingDown = false
                viewBinding.vGetSms.text = "获取短信验证码"
                viewBinding.vGetSms.isClickable = true
                // Clearing the reference means onDestroyView and onDestroy later find no timer to
                // cancel.
                countDownTimer = null
            }
        }
        countDownTimer?.start()
    }
}
