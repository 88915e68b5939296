/*
 * Base fragment that records its context and host activity on attach and builds progress dialogs
 * through UIHelper.
 */
package com.jalvotro.wearfashion.app.ui.base

import android.app.Activity
import android.content.Context

import androidx.fragment.app.Fragment

import com.jalvotro.wearfashion.app.ui.dialog.ProgressDialog
import com.jalvotro.wearfashion.app.utils.UIHelper

open class BaseFragment : Fragment() {
        private lateinit var mActivity: Activity
        private lateinit var mContext: Context

        /**
         * Both fields are set here, so reading them before the fragment is attached would throw an
         * uninitialized-property error.
         */
        override fun onAttach(context: Context) {
                super.onAttach(context)
                mContext = context
                mActivity = requireActivity()
        }

        /**
         * requireActivity throws IllegalStateException if the fragment is not attached, so call
         * this only between attach and detach.
         */
        fun progressDialog(): ProgressDialog {
                return UIHelper.progressDialog(requireActivity())
        }
}
