/*
 * Lets the user type a current and a new password and submit them through
 * AccountViewModel.changePassword. The input listeners keep each field's clear icon and the submit
 * button's enabled state in step with the text. A submit click runs local checks before the view
 * model is called. The observed changePasswordState then drives the progress dialog and the result
 * messages, and both fields are emptied on success. viewBinding and progressDialog must be
 * assigned in onCreate before any listener or observer can fire.
 */
package com.jalvotro.wearfashion.app.ui.activities

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import android.view.View.OnFocusChangeListener
import androidx.activity.viewModels
import com.jalvotro.wearfashion.app.R
import com.jalvotro.wearfashion.app.databinding.ActivityChangePasswordBinding
import com.jalvotro.wearfashion.app.kotlin.showText
import com.jalvotro.wearfashion.app.kotlin.text.isNoneBlank
import com.jalvotro.wearfashion.app.repository.vo.Status
import com.jalvotro.wearfashion.app.repository.vo.UiState
import com.jalvotro.wearfashion.app.ui.dialog.ProgressDialog
import com.jalvotro.wearfashion.app.ui.viewmodel.AccountViewModel
import com.jalvotro.wearfashion.app.ui.widget.TextWatcherAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ChangePasswordActivity : Hilt_ChangePasswordActivity() {
    /**
     * Scoped to this activity by viewModels(), so it outlives configuration changes.
     */
    private val accountViewModel: AccountViewModel by viewModels()
    private lateinit var progressDialog: ProgressDialog
    private lateinit var viewBinding: ActivityChangePasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityChangePasswordBinding.inflate(layoutInflater)
        setContentView(viewBinding)
        setupBackButton()
        setupTitle()
        // Assigned before the observer is registered, so every state callback finds the dialog
        // set.
        progressDialog = progressDialog()
        viewBinding.contentView.apply {
            // 当前密码框获得焦点时切换为激活背景并按内容显示清除按钮，失去焦点后恢复普通背景
            etPassword.onFocusChangeListener =
                OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                    itemPassword.setBackgroundResource(if (hasFocus) R.drawable.input_bar_bg_active else R.drawable.input_bar_bg_normal)

                    // On focus gain, the clear icon shows only for non-blank text, so a field
                    // holding only spaces keeps it hidden.
                    val password: String = etPassword.getText().toString()
                    if (hasFocus) {
                        ivPasswordClear.setVisibility(if (password.isBlank()) View.INVISIBLE else View.VISIBLE)
                    } else {
                        ivPasswordClear.setVisibility(View.INVISIBLE)
                    }
                }
            // 新密码框获得焦点时切换为激活背景并按内容显示清除按钮，失去焦点后恢复普通背景
            etPasswordNew.onFocusChangeListener =
                OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                    itemPasswordNew.setBackgroundResource(if (hasFocus) R.drawable.input_bar_bg_active else R.drawable.input_bar_bg_normal)

                    val password: String = etPasswordNew.getText().toString()
                    if (hasFocus) {
                        ivPasswordNewClear.setVisibility(if (password.isBlank()) View.INVISIBLE else View.VISIBLE)
                    } else {
                        ivPasswordNewClear.setVisibility(View.INVISIBLE)
                    }
                }
            //给密码框设置输入监听
            etPassword.addTextChangedListener(object : TextWatcherAdapter() {
                // Also fires for setText(null) from the clear icons and from a successful change,
                // so the icon and the button state refresh on those paths too.
                override fun afterTextChanged(s: Editable) {
                    ivPasswordClear.setVisibility(if (s.isBlank()) View.INVISIBLE else View.VISIBLE)
                    changeSubmitButtonState()
                }
            })
            // 给新密码框设置输入监听
            etPasswordNew.addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(s: Editable) {
                    ivPasswordNewClear.setVisibility(if (s.isBlank()) View.INVISIBLE else View.VISIBLE)
                    changeSubmitButtonState()
                }
            })
            ivPasswordClear.setOnClickListener { v: View? -> onClickClearPassword() }
            ivPasswordNewClear.setOnClickListener { v: View? -> onClickClearPasswordNew() }
            buttonSubmit.setOnClickListener { v: View? -> onClickChangePasswordButton() }
        }
        // Bound to this activity's lifecycle, so states are delivered only while it is active.
        accountViewModel.changePasswordState.observe(
            this
        ) { state -> onChangePasswordResourceChanged(state) }
    }

    private fun onChangePasswordResourceChanged(resource: UiState<Boolean>) {
        when (resource.status) {
            Status.SUCCESS -> {
                progressDialog.dismiss()
                // data may be null, and comparing against TRUE treats null like false, which shows
                // resource.msg instead.
                if (java.lang.Boolean.TRUE == resource.data) {
                    onChangePasswordCompleted()
                    showText(this, "密码修改成功")
                } else {
                    showText(this, resource.msg)
                }
            }

            // Shows a fixed message and ignores resource.msg.
            Status.ERROR -> {
                progressDialog.dismiss()
                showText(this, "密码修改失败")
            }

            // The same dialog instance is reused, and its message is reset on each LOADING state.
            Status.LOADING -> {
                progressDialog.setMessage(R.string.progress_message_change_password)
                progressDialog.show()
            }
        }
    }

    /**
     * 只有填写当前密码和新密码之后，提交按钮才可以被点击
     */
    fun changeSubmitButtonState() {
        // The button is enabled only when isNoneBlank holds for both the current and the new field
        // text.
        viewBinding.contentView.buttonSubmit.isEnabled = isNoneBlank(
            viewBinding.contentView.etPassword.getText(),
            viewBinding.contentView.etPasswordNew.getText()
        )
    }

    /**
     * 修改密码成功
     */
    private fun onChangePasswordCompleted() {
        // Clearing fires the text watchers, which hide both clear icons and disable the submit
        // button.
        viewBinding.contentView.etPassword.setText(null)
        viewBinding.contentView.etPasswordNew.setText(null)
    }

    private fun onClickClearPasswordNew() {
        viewBinding.contentView.etPasswordNew.setText(null)
    }

    private fun onClickClearPassword() {
        viewBinding.contentView.etPassword.setText(null)
    }

    private fun onClickChangePasswordButton() {
        val password: String = viewBinding.contentView.etPassword.getText().toString()
        val passwordNew: String = viewBinding.contentView.etPasswordNew.getText().toString()
        // Checks run in order and stop at the first failure, so at most one field shows an error
        // per click.
        if (TextUtils.isEmpty(password)) {
            viewBinding.contentView.etPassword.setError("请输入密码")
            return
        }
        if (TextUtils.isEmpty(passwordNew)) {
            viewBinding.contentView.etPasswordNew.setError("请输入新密码")
            return
        }
        // The length check comes before the equality check, so new "abc12" fails here even if it
        // matches the current password.
        if (6 > passwordNew.length) {
            viewBinding.contentView.etPasswordNew.setError("密码长度至少6位")
            return
        }
        // Reached only when the new password has at least 6 characters, so current "abc123" with
        // new "abc123" is rejected here.
        if (TextUtils.equals(password, passwordNew)) {
            viewBinding.contentView.etPasswordNew.setError("新密码与当前密码不能一致")
            return
        }
        // Sent only after every check passes, and the outcome comes back through
        // changePasswordState.
        accountViewModel.changePassword(password, passwordNew)
    }
}
