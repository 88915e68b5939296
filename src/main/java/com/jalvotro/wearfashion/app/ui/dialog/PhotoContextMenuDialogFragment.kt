/*
 * Shows a menu for one PhotoItem with a follow button whose label reflects the photo's follow
 * flag. A tap posts a fragment result to the parent fragment manager under
 * "photo_context_menu_dialog" and then closes the dialog. The photo must be passed with
 * newInstance under ARG_PHOTO_ITEM. onCreate reads it before onCreateView builds the label. The
 * dialog closes on the back key or an outside touch.
 */
package com.jalvotro.wearfashion.app.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.jalvotro.wearfashion.app.R
import com.jalvotro.wearfashion.app.databinding.DialogPhotoContextMenuBinding
import com.jalvotro.wearfashion.app.ui.vo.PhotoItem
import com.jalvotro.wearfashion.app.utils.UIHelper

private const val TAG = "PhotoContextMenuDialogFragment"

// the fragment initialization parameters
private const val ARG_PHOTO_ITEM = "param1"

/**
 * Context Menu for Photograph
 * 照片菜单对话框
 */
class PhotoContextMenuDialogFragment : DialogFragment() {
    private lateinit var photoItem: PhotoItem

    private var _viewBinding: DialogPhotoContextMenuBinding? = null
    private val viewBinding get() = _viewBinding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when no arguments were set, and the !! throws when ARG_PHOTO_ITEM
        // is missing; newInstance sets both.
        photoItem = requireArguments().getParcelable(ARG_PHOTO_ITEM)!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _viewBinding = DialogPhotoContextMenuBinding.inflate(inflater, container, false)
        // Chooses the label from the flag. A follow value of true shows button_follow_delete, and
        // false shows button_follow_add.
        viewBinding.buttonFollow.text =
            getText(if (photoItem.follow) R.string.button_follow_delete else R.string.button_follow_add)

        viewBinding.buttonFollow.setOnClickListener {
            onClickFollow()
            // The result is posted before dismiss, while the dialog is still attached to its
            // parent fragment manager.
            dismiss()
        }

        return viewBinding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }


    override fun onResume() {
        UIHelper.setDialogWidthDefault(this)
        super.onResume()
    }

    /**
     * 关注或取消关注
     */
    private fun onClickFollow() {
        //处理返回的数据回调
        val data = Bundle()
        data.putString("name", "sample_user")
        // Only listeners registered on the same parent fragment manager with this exact request
        // key receive the bundle.
        parentFragmentManager.setFragmentResult("photo_context_menu_dialog", data)
    }

    companion object {
        /**
         * Creates the fragment with the photo it is opened for.
         */
        fun newInstance(photoItem: PhotoItem) =
            PhotoContextMenuDialogFragment().apply {
                arguments = Bundle().apply {
                    // This key must match the one that onCreate reads with requireArguments.
                    putParcelable(ARG_PHOTO_ITEM, photoItem)
                }
            }
    }
}
