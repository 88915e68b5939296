/*
 * Lets the user report a photo. The companion's open method starts this screen with the photo's
 * id, image URL and description as extras, and onCreate reads them back, shows the image and
 * description, and wires up the text field and submit button. Submitting checks the typed text and
 * passes it to the view model's addReportPhoto. The observed reportPhoto state then drives a
 * progress dialog and a result message, and the screen closes after a true success.
 */
package com.jalvotro.wearfashion.app.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import androidx.activity.viewModels
import coil.Coil
import coil.request.ImageRequest
import com.jalvotro.wearfashion.app.R
import com.jalvotro.wearfashion.app.databinding.ActivityReportPhotoBinding
import com.jalvotro.wearfashion.app.kotlin.showText
import com.jalvotro.wearfashion.app.repository.vo.Status
import com.jalvotro.wearfashion.app.repository.vo.UiState
import com.jalvotro.wearfashion.app.ui.dialog.ProgressDialog
import com.jalvotro.wearfashion.app.ui.viewmodel.PhotoViewModel
import com.jalvotro.wearfashion.app.ui.widget.TextWatcherAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ReportPhotoActivity : Hilt_ReportPhotoActivity() {

    private lateinit var viewBinding: ActivityReportPhotoBinding

    private val photoViewModel by viewModels<PhotoViewModel>()

    private lateinit var photoId: String
    private lateinit var url: String
    private lateinit var description: String

    private lateinit var progressDialog: ProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = ActivityReportPhotoBinding.inflate(layoutInflater)
        setContentView(viewBinding)

        setupBackButton()
        setupTitle()

        // getStringExtra returns null for a missing key, and toString on null yields the text
        // "null", so these fields are always initialised but may hold that literal.
        photoId = intent.getStringExtra("photoId").toString()
        url = intent.getStringExtra("url").toString()
        description = intent.getStringExtra("description").toString()

        // This must be set before the observer below is registered, because each delivered state
        // calls show or dismiss on the dialog.
        progressDialog = progressDialog()

        viewBinding.contentView.apply {

            buttonSubmit.setOnClickListener {
                onClickSubmit()
            }

            etText.addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(s: Editable) {
                    // Submit is enabled only while the text has a non-whitespace character, so "
                    // " keeps it disabled; onClickSubmit repeats this check.
                    buttonSubmit.isEnabled = !s.isBlank()
                }
            })
        }

        // The activity is the lifecycle owner, so states are delivered only while it is started.
        photoViewModel.reportPhoto.observe(this) {
            onReportResourceChanged(it)
        }

        updateView()
    }

    private fun updateView() {
        viewBinding.contentView.apply {
            val imageLoader = Coil.imageLoader(ivPhoto.context)
            val imageRequest = ImageRequest.Builder(ivPhoto.context)
                .data(url)
                .target(ivPhoto)
                .build()
            // enqueue loads the image into ivPhoto asynchronously, while the description below is
            // set at once.
            imageLoader.enqueue(imageRequest)
            tvDescription.text = description
        }
    }

    private fun onReportResourceChanged(resource: UiState<Boolean>) {
        when (resource.status) {
            Status.SUCCESS -> {
                progressDialog.dismiss()
                // A success whose data is false or null is treated as a failure and leaves the
                // screen open for another try.
                if (resource.data == true) {
                    showText("举报提交成功，系统会尽快处理。")
                    finish()
                } else {
                    showText("提交失败")
                }
            }
            Status.LOADING -> {
                progressDialog.setMessage(R.string.progress_message_submitting)
                progressDialog.show()
            }
            Status.ERROR -> {
                progressDialog.dismiss()
                showText("提交失败")
            }
            else -> {}
        }
    }

    private fun onClickSubmit() {
        val content = viewBinding.contentView.etText.text.toString()
        if (content.isBlank()) {
            showText("请填写举报描述")
            return
        }
        // length counts UTF-16 units, so 250 Chinese characters pass and 251 are rejected before
        // any request is made.
        if (content.length > 250) {
            showText("描述内容不能超过250个字")
            return
        }
        photoViewModel.addReportPhoto(photoId, content)
    }

    companion object {

        fun open(
            activity: Activity,
            photoId: String,
            url: String,
            description: String
        ) {
            // These extra keys must match the ones read in onCreate, or the fields there become
            // "null".
            val intent = Intent(activity, ReportPhotoActivity::class.java)
            intent.putExtra("photoId", photoId)
            intent.putExtra("url", url)
            intent.putExtra("description", description)
            activity.startActivity(intent)
        }
    }
}
