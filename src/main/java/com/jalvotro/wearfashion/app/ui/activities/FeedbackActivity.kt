/*
 * Collects free-text feedback and sends it through AppViewModel, showing a progress dialog while
 * the request runs. The submit button is enabled only while the field is non-empty. A click checks
 * the text before calling submitFeedback. The outcome arrives through feedbackState, which is
 * observed from onCreate: a true result closes the screen, and any other result shows a failure
 * message and keeps the text for another try.
 */
package com.jalvotro.wearfashion.app.ui.activities

import android.os.Bundle
import android.text.Editable
import androidx.activity.viewModels
import com.jalvotro.wearfashion.app.R
import com.jalvotro.wearfashion.app.databinding.ActivityFeedbackBinding
import com.jalvotro.wearfashion.app.kotlin.showText
import com.jalvotro.wearfashion.app.repository.vo.Status
import com.jalvotro.wearfashion.app.ui.dialog.ProgressDialog
import com.jalvotro.wearfashion.app.ui.viewmodel.AppViewModel
import com.jalvotro.wearfashion.app.ui.widget.TextWatcherAdapter
import dagger.hilt.android.AndroidEntryPoint

/**
 * 意见反馈
 * @property viewBinding ActivityFeedbackBinding
 */
@AndroidEntryPoint
class FeedbackActivity : Hilt_FeedbackActivity() {
    private val appViewModel: AppViewModel by viewModels()

    private lateinit var viewBinding: ActivityFeedbackBinding
    private lateinit var progressDialog: ProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(viewBinding)

        setupBackButton()
        setupTitle()
        progressDialog = progressDialog()

        // Any single character enables the button, including spaces, so onClickSubmit still has to
        // reject blank input.
        viewBinding.contentView.etFeedback.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                viewBinding.contentView.buttonSubmit.isEnabled = s.isNotEmpty()
            }
        })

        viewBinding.contentView.buttonSubmit.setOnClickListener { onClickSubmit() }

        setupFeedback()
    }

    // 绑定反馈信息状态
    private fun setupFeedback() {
        // Observing with this activity as lifecycle owner delivers LOADING, SUCCESS and ERROR
        // states only while the screen is active.
        appViewModel.feedbackState.observe(this) {
            when (it.status) {
                Status.LOADING -> {
                    progressDialog.setMessage(R.string.progress_message_submitting)
                    progressDialog.show()
                }
                Status.SUCCESS -> {
                    progressDialog.dismiss()
                    // A null or false result also counts as failure; the dialog is dismissed first
                    // in every case.
                    if (it.data == true) {
                        showText("提交成功，谢谢。")
                        finish()
                    } else {
                        showText("提交失败")
                    }
                }
                Status.ERROR -> {
                    progressDialog.dismiss()
                    showText("提交失败")
                }
                else -> {}
            }
        }
    }

    // 点击提交按钮
    private fun onClickSubmit() {
        val feedback = viewBinding.contentView.etFeedback.text.toString()
        if (feedback.isBlank()) {
            showText("请填写反馈/意见内容")
            return
        }
        // Length counts UTF-16 characters, so 250 characters pass and 251 are rejected.
        if (feedback.length > 250) {
            showText("填写内容不能超过250个字")
            return
        }
        appViewModel.submitFeedback(feedback)
    }
}
