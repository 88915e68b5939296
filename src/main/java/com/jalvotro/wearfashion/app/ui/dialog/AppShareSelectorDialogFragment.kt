/*
 * Shows a dialog with two share buttons. One sends the app to a WeChat chat session and the other
 * to the timeline, each through WxApi. Either tap closes the dialog. The view binding exists only
 * between onCreateView and onDestroyView. The dialog can be closed with the back key or by
 * touching outside it.
 */
package com.jalvotro.wearfashion.app.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.jalvotro.wearfashion.app.databinding.DialogAppShareSelectorBinding
import com.jalvotro.wearfashion.app.utils.UIHelper
import com.jalvotro.wearfashion.app.wxapi.wx.WxApi

class AppShareSelectorDialogFragment : DialogFragment() {

    private var _viewBinding: DialogAppShareSelectorBinding? = null
    /**
     * Throws if it is read before onCreateView or after onDestroyView, because _viewBinding is
     * null then.
     */
    private val viewBinding get() = _viewBinding!!

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here stops the fragment from holding the destroyed view tree.
        _viewBinding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _viewBinding = DialogAppShareSelectorBinding.inflate(inflater, container, false)
        viewBinding.buttonShareWx.setOnClickListener {
            onShareAppToWXSceneSession()
            // The share call runs before dismiss while the fragment is still attached, so
            // requireContext inside it does not throw.
            dismiss()
        }

        viewBinding.buttonShareWxGroup.setOnClickListener {
            onShareAppToWXSceneTimeline()
            dismiss()
        }

        return viewBinding.root
    }

    private fun onShareAppToWXSceneSession() {
        // A new WxApi is built for each tap, and no instance is kept between clicks.
        WxApi(requireContext()).shareAppToWXSceneSession()
    }

    private fun onShareAppToWXSceneTimeline() {
        WxApi(requireContext()).shareAppToWXSceneTimeline()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onResume() {
        // Sets the dialog width through UIHelper before the base resume runs.
        UIHelper.setDialogWidthDefault(this)
        super.onResume()
    }

}
