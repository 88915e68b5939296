/*
 * Shows a captcha image fetched through AppViewModel, lets the user type the answer and sends it
 * to be checked. onCreate wires the input field, clear icon, image tap and submit button. It then
 * observes two LiveData streams: captchaImage feeds onCaptchaImageResourceChanged, which decodes a
 * Base64 data URI into the image view, and checkCaptchaState feeds onCaptchaVerifyResourceChanged,
 * which drives the progress dialog. Both observers are registered before getCaptchaImage is called
 * at the end of onCreate. A correct answer sets RESULT_OK and finishes the activity, so a caller
 * that started it for a result learns of success.
 */
package com.jalvotro.wearfashion.app.ui.activities

import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Editable
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import com.jalvotro.wearfashion.app.R
import com.jalvotro.wearfashion.app.databinding.ActivityCaptchaBinding
import com.jalvotro.wearfashion.app.kotlin.showText
import com.jalvotro.wearfashion.app.kotlin.text.trimToEmpty
import com.jalvotro.wearfashion.app.repository.vo.Status
import com.jalvotro.wearfashion.app.repository.vo.UiState
import com.jalvotro.wearfashion.app.ui.dialog.ProgressDialog
import com.jalvotro.wearfashion.app.ui.viewmodel.AppViewModel
import com.jalvotro.wearfashion.app.ui.widget.TextWatcherAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CaptchaActivity : Hilt_CaptchaActivity() {

    private lateinit var viewBinding: ActivityCaptchaBinding

    private lateinit var progressDialog: ProgressDialog

    private val appViewModel : AppViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityCaptchaBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setupBackButton(R.drawable.ic_action_close_black)
        setupTitle()
        progressDialog = progressDialog()

        val contentView = viewBinding.contentView
        // The clear icon shows only while the field has focus and holds text, and focus also
        // toggles the activated state of the input row.
        contentView.etCaptcha.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            val text = (v as EditText).text.toString()
            contentView.ivClearCaptcha.visibility = if (text.isNotEmpty() && hasFocus) View.VISIBLE else View.INVISIBLE
            contentView.itemCaptchaInput.isActivated = hasFocus
        }

        contentView.etCaptcha.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                super.afterTextChanged(s)
                // On every edit the clear icon shows whenever the text is non-empty, whatever the
                // focus, and then the submit button is re-evaluated.
                contentView.ivClearCaptcha.visibility = if (s.toString().isEmpty()) View.INVISIBLE else View.VISIBLE
                onInputTextChanged()
            }

        })

        contentView.ivClearCaptcha.setOnClickListener {
            // Clearing the field fires afterTextChanged, which hides the icon and disables submit.
            contentView.etCaptcha.text = null
        }

        contentView.ivCaptcha.setOnClickListener {
            updateCaptcha()
        }

        contentView.buttonSubmit.setOnClickListener {
            onClickSubmit()
        }
        appViewModel.captchaImage.observe(this) {
            onCaptchaImageResourceChanged(it)
        }
        appViewModel.checkCaptchaState.observe(this) {
            onCaptchaVerifyResourceChanged(it)
        }

        // This is the first image load; later loads come only from tapping the image.
        appViewModel.getCaptchaImage()
    }

    override fun finish() {
        super.finish()
        // 关闭动画
        overridePendingTransition(R.anim.image_selection_close_enter, R.anim.image_selection_close_exit)
    }

    private fun onCaptchaImageResourceChanged(resource: UiState<String>) {
        when (resource.status) {
            Status.SUCCESS -> {
                val data = resource.data
                // A SUCCESS with null or blank data is handled as a failure and only shows a
                // message.
                if (data.isNullOrBlank()) {
                    showText("位置信息更新失败")
                } else {
                    // data URI: the Base64 payload follows the comma
                    val encoded = data.split(",")[1]
                    // For a value such as "data:image/png;base64,AAAA", the split gives the header
                    // and "AAAA", and only that second part is decoded.
                    val bytes = Base64.decode(encoded, Base64.DEFAULT)
                    val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                    viewBinding.contentView.ivCaptcha.setImageBitmap(bitmap)
                }
            }

            Status.ERROR -> {
                Log.e(TAG, "加载图片验证码出错")
                showText("加载图片验证码出错", resource.msg)
            }
            Status.LOADING -> {
                Log.d(TAG, "正在加载图片验证码")
            }
            else -> Unit
        }
    }

    private fun onCaptchaVerifyResourceChanged(resource: UiState<Boolean>) {
        when (resource.status) {
            Status.SUCCESS -> {
                // The dialog closes on both outcomes; a false or null result shows an "incorrect"
                // message and keeps the screen open for another try.
                progressDialog.dismiss()
                if (resource.data == true) {
                    onCaptchaVerifyCompleted()
                } else {
                    showText("验证码不正确")
                }
            }

            Status.LOADING -> {
                // LOADING reuses the single dialog created in onCreate rather than building a new
                // one.
                progressDialog.setMessage(R.string.progress_message_submitting)
                progressDialog.show()
            }

            Status.ERROR -> {
                progressDialog.dismiss()
                showText("验证码验证错误")
            }
            else -> Unit
        }
    }

    private fun onCaptchaVerifyCompleted() {
        // The result is set before finish so the caller receives RESULT_OK.
        setResult(RESULT_OK)
        finish()
    }

    private fun onInputTextChanged() {
        val contentView = viewBinding.contentView
        val text = contentView.etCaptcha.text
        // Input made only of spaces, such as "   ", keeps submit disabled.
        contentView.buttonSubmit.isEnabled = text.isNotBlank()
    }

    private fun updateCaptcha() {
        appViewModel.getCaptchaImage()
    }

    private fun onClickSubmit() {
        val contentView = viewBinding.contentView
        // Surrounding spaces are dropped, so " ab12 " is sent as "ab12", and an empty result never
        // reaches the view model.
        val captcha = contentView.etCaptcha.text.toString().trimToEmpty()
        if (captcha.isEmpty()) {
            showText("请填写验证码")
            return
        }
        appViewModel.checkCaptcha(captcha)
    }

    companion object {
        private const val TAG = "CaptchaActivity"
    }

}
