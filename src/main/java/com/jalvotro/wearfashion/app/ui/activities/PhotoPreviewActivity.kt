/*
 * Shows one photo full screen with its description. openPreview puts the photo id, URL and
 * description into the intent and starts this activity. It uses a scale-up from the anchor view
 * when one is given, and a fade otherwise. onCreate reads the URL and description back, loads the
 * image asynchronously with Coil and sets the text. Closing goes through onBackPressed so leaving
 * always fades.
 */
package com.jalvotro.wearfashion.app.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import coil.Coil
import coil.request.ImageRequest
import com.jalvotro.wearfashion.app.databinding.ActivityPhotoPreviewBinding
import com.jalvotro.wearfashion.app.ui.base.BaseActivity

class PhotoPreviewActivity : BaseActivity() {

    private lateinit var viewBinding : ActivityPhotoPreviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityPhotoPreviewBinding.inflate(layoutInflater)

        setContentView(viewBinding.root)

        // The close button goes through onBackPressed so it gets the same fade-out as the system
        // back key.
        viewBinding.closeButton.setOnClickListener { onBackPressed() }

        val url = intent.getStringExtra(ARG_URL)
        val description = intent.getStringExtra(ARG_DESCRIPTION)
        // 显示图片
        val ivPhoto = viewBinding.ivPhoto
        // enqueue returns at once; Coil fills ivPhoto when the download finishes.
        Coil.imageLoader(ivPhoto.context).enqueue(
            ImageRequest.Builder(ivPhoto.context)
                .data(url)
                .target(ivPhoto)
                .build()
        )
        // 显示描述
        viewBinding.tvDescription.text = description
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // overridePendingTransition is called right after the finish that super.onBackPressed
        // triggers, so the exit uses a fade instead of the default animation.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    companion object {
        private const val ARG_PHOTO_ID = "ARG_PHOTO_ID"
        private const val ARG_URL = "ARG_URL"
        private const val ARG_DESCRIPTION = "ARG_DESCRIPTION"

        fun openPreview(activity: Context, anchor: View?, photoId : String, url : String, description: String) {
            val intent = Intent(activity, PhotoPreviewActivity::class.java).apply {
                putExtra(ARG_PHOTO_ID, photoId)
                putExtra(ARG_URL, url)
                putExtra(ARG_DESCRIPTION, description)
            }
            if (anchor != null) {
                // The scale-up starts at the anchor's top-left corner (0, 0) with the anchor's
                // width and height, so the preview grows out of the tapped view.
                val activityOptions = ActivityOptionsCompat.makeScaleUpAnimation(anchor,
                    0, 0, anchor.width, anchor.height)
                // Start the Intent with a transition animation
                ActivityCompat.startActivity(activity, intent, activityOptions.toBundle())
            } else {
                val activityOptions = ActivityOptionsCompat.makeCustomAnimation(activity, android.R.anim.fade_in, android.R.anim.fade_out)
                ActivityCompat.startActivity(activity, intent, activityOptions.toBundle())
            }

        }
    }
}
