/*
 * Shows the description of an available release and offers upgrade or ignore. Upgrade passes the
 * package URL to JobWorker as a download action, shows a notice and closes the dialog. Ignore only
 * closes it. The AppVersionInfo must arrive under the "data" argument, which newInstance sets.
 * onCreate reads it before onViewCreated displays it.
 */
package com.jalvotro.wearfashion.app.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.jalvotro.wearfashion.app.databinding.DialogAppVersionInfoBinding
import com.jalvotro.wearfashion.app.kotlin.showText
import com.jalvotro.wearfashion.app.utils.UIHelper
import com.jalvotro.wearfashion.app.work.JobWorker
import com.jalvotro.wearfashion.app.work.WorkerAction

class AppVersionInfoDialogFragment : DialogFragment() {

    private var _viewBinding: DialogAppVersionInfoBinding? = null
    private val viewBinding get() = _viewBinding!!
    private lateinit var appVersionInfo: AppVersionInfo


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment has no arguments or no "data" entry, so create it through
        // newInstance.
        appVersionInfo = arguments?.getParcelable("data")!!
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
        _viewBinding = DialogAppVersionInfoBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreate runs before onViewCreated, so the lateinit appVersionInfo is already set here.
        viewBinding.tvVersionInfo.text = appVersionInfo.description
        viewBinding.buttonUpgrade.setOnClickListener {
            onClickUpgradeButton()
            dismiss()
        }
        viewBinding.buttonIgnore.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCancelable(true)
        // The back key still closes the dialog because of setCancelable(true), but touches outside
        // it are ignored.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onResume() {
        UIHelper.setDialogWidth(this, 0.85F)
        super.onResume()
    }

    /**
     * 下载app安装包
     */
    private fun onClickUpgradeButton() {
        // The dialog only starts the download action and does not wait for it, since dismiss
        // follows right after in the click handler.
        JobWorker.startAction(
            requireContext(),
            WorkerAction.ACTION_DOWNLOAD_APP_APK,
            appVersionInfo.apkUrl
        )
        showText("后台静默升级中，请耐心等待")

    }

    companion object {
        fun newInstance(appVersionInfo: AppVersionInfo) =
            AppVersionInfoDialogFragment().apply {
                arguments = Bundle().apply {
                    // This key must match the "data" key that onCreate reads.
                    putParcelable("data", appVersionInfo)
                }
            }
    }
}
