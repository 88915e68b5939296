/*
 * Shows a menu screen with three entries. One opens a web page whose URL comes from the client
 * parameter "ACTIVITY_PAGE_URL", one opens QR code scanning and one opens the shake screen. The
 * URL arrives through LiveData observed for the view's lifetime and is cached in mActivityUrl, so
 * a tap before it arrives does nothing.
 */
package com.jalvotro.wearfashion.app.ui.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.jalvotro.wearfashion.app.databinding.FragmentComplexBinding
import com.jalvotro.wearfashion.app.ui.activities.QRCodeScanActivity
import com.jalvotro.wearfashion.app.ui.activities.ShakeActivity
import com.jalvotro.wearfashion.app.ui.activities.WebViewActivity
import com.jalvotro.wearfashion.app.ui.viewmodel.AppViewModel
import dagger.hilt.android.AndroidEntryPoint

private const val TAG = "ComplexFragment"

@AndroidEntryPoint
class ComplexFragment() : Hilt_ComplexFragment() {

    private var _viewBinding: FragmentComplexBinding? = null
    /**
     * Throws if read outside the span from onCreateView to onDestroyView, because the backing
     * field is null there.
     */
    private val viewBinding get() = _viewBinding!!
    /**
     * Stays null until the parameter loads, and also when the entity or its varValue is null.
     */
    private var mActivityUrl: String? = null
    private val appViewModel: AppViewModel by viewModels()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _viewBinding = FragmentComplexBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding because the fragment can outlive its view.
        _viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.tvComplexTitle.isSelected = true
        viewBinding.itemActivity.setOnClickListener {
            onClickActivityItem()
        }
        viewBinding.itemQrScan.setOnClickListener {
            QRCodeScanActivity.open(this)
        }
        viewBinding.itemShake.setOnClickListener {
            ShakeActivity.openShake(this)
        }
        // Each later emission overwrites the cached URL, and updates stop once the view is
        // destroyed.
        appViewModel.loadClientParam("ACTIVITY_PAGE_URL")
            .observe(viewLifecycleOwner) { entity ->
                mActivityUrl = entity?.varValue
            }

    }

    /**
     * Does nothing while no URL is cached.
     */
    private fun onClickActivityItem() {
        mActivityUrl?.let {
            Log.d(TAG, "activityUrl=${it}")
            WebViewActivity.openPage(requireActivity(), it)
        }
    }


}
