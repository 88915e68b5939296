/*
 * Shows a small dialog with three actions for one photo: send it to a WeChat chat, post it to the
 * WeChat timeline, or report it. newInstance puts the photo into the arguments, and onCreate reads
 * it back. Each button starts its action and then dismisses the dialog. Sharing runs in the
 * activity's lifecycleScope, so it keeps going after the dialog closes. An action silently does
 * nothing when a field it needs is null.
 */
package com.jalvotro.wearfashion.app.ui.dialog

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.jalvotro.wearfashion.app.databinding.DialogPhotoShareSelectorBinding
import com.jalvotro.wearfashion.app.ui.activities.ReportPhotoActivity
import com.jalvotro.wearfashion.app.ui.vo.PhotoItem
import com.jalvotro.wearfashion.app.utils.UIHelper
import com.jalvotro.wearfashion.app.wxapi.wx.WxApi
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import android.app.Dialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhotoShareSelectorDialogFragment : DialogFragment() {

    companion object {
        private const val TAG = "PhotoShareSelectorDialogFragment"
        /**
         * The key newInstance uses to store the photo and onCreate uses to read it; the two must
         * match.
         */
        private const val ARG_PHOTO_ITEM = "param1"

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param photoItem 照片数据
         * @return A new instance of fragment PhotoShareSelectorDialogFragment.
         */
        fun newInstance(photoItem: PhotoItem) =
            PhotoShareSelectorDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_PHOTO_ITEM, photoItem)
                }
            }
    }

    /**
     * Set in onCreate, before any view exists, so every click handler can read it.
     */
    private lateinit var photoItem: PhotoItem
    private var _viewBinding: DialogPhotoShareSelectorBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    private val viewBinding get() = _viewBinding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was built without newInstance's arguments, or if they hold no
        // photo.
        photoItem = requireArguments().getParcelable(ARG_PHOTO_ITEM)!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept while the fragment object
        // lives on.
        _viewBinding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _viewBinding = DialogPhotoShareSelectorBinding.inflate(inflater, container, false)
        viewBinding.buttonShareWx.setOnClickListener{
            onSharePhotoToWXSceneSession()
            // Dismissing right away does not cancel the share, because shareImage launches on the
            // activity's scope rather than the fragment's.
            dismiss()
        }
        viewBinding.buttonShareWxGroup.setOnClickListener{
            onSharePhotoToWXSceneTimeline()
            dismiss()
        }
        viewBinding.buttonReport.setOnClickListener{
            onPhotoReport()
            dismiss()
        }
        return viewBinding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Back press or a tap outside closes this dialog without running any action.
            setCancelable(true)
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onResume() {
        UIHelper.setDialogWidthDefault(this)
        super.onResume()
    }

    private fun onSharePhotoToWXSceneSession() {
        // With a null url, pressing the button only closes the dialog.
        val url = photoItem.url ?: return
        shareImage(url, SendMessageToWX.Req.WXSceneSession)
    }

    private fun onSharePhotoToWXSceneTimeline() {
        val url = photoItem.url ?: return
        shareImage(url, SendMessageToWX.Req.WXSceneTimeline)
    }

    private fun onPhotoReport() {
        val url = photoItem.url ?: return
        // Reporting needs both url and alt; if either is null, nothing is opened.
        val alt = photoItem.alt ?: return
        ReportPhotoActivity.open(requireActivity(), photoItem.photoId, url, alt)
    }

    private fun shareImage(imgUrl: String, scene: Int) {
        Log.d(TAG, "share imgUrl: $imgUrl")
        // Built while the fragment is still attached, since requireContext would throw once the
        // dialog has been dismissed and detached.
        val wxApi = WxApi(requireContext())
        //协程执行耗时操作，等待加载完成后执行后续分享属性
        requireActivity().lifecycleScope.launch {
            // Loading the image runs on IO, with wxApi's context, as the dialog is dismissed by
            // then; the share call then runs back on the scope's main dispatcher.
            // An image that fails to load is not shared.
            val bitmaps = withContext(Dispatchers.IO) {
                wxApi.toBitmap(wxApi.context, imgUrl)
            } ?: return@launch
            wxApi.shareImageToWXWithRecycle(
                bitmaps.bitmap,
                bitmaps.bitmapThumb,
                scene
            )
        }
    }

}
