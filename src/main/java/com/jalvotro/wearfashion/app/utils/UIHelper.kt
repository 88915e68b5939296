package com.jalvotro.wearfashion.app.utils

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.jalvotro.wearfashion.app.R
import com.jalvotro.wearfashion.app.types.GenderTypes
import com.jalvotro.wearfashion.app.ui.dialog.ProgressDialog

object UIHelper {

    /**
     * A new dialog for each call; the caller sets the message and shows it.
     */
    fun progressDialog(activity: Activity): ProgressDialog {
        return ProgressDialog(activity)
    }

    fun setDialogWidthDefault(dialogFragment: DialogFragment) {
        setDialogWidth(dialogFragment, 0.8F)
    }

    /**
     * Width as a share of the screen width, e.g. 0.85F of 1080 px gives 918 px. Does nothing
     * before the dialog has a window.
     */
    fun setDialogWidth(dialogFragment: DialogFragment, widthRatio: Float) {
        val window = dialogFragment.dialog?.window ?: return
        val width = (getScreenSize(dialogFragment.requireContext()).x * widthRatio).toInt()
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * 0 when the system has no status_bar_height dimension.
     */
    fun getStatusBarHeight(context: Context): Int {
        val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
    }

    /**
     * x is the width and y the height, in pixels.
     */
    fun getScreenSize(context: Context): Point {
        val metrics = context.resources.displayMetrics
        return Point(metrics.widthPixels, metrics.heightPixels)
    }

    /**
     * Any value other than male or female shows as unknown.
     */
    fun getGenderText(context: Context, gender: String?): String {
        return when (gender) {
            GenderTypes.GENDER_MALE -> context.getString(R.string.gender_male)
            GenderTypes.GENDER_FEMALE -> context.getString(R.string.gender_female)
            else -> context.getString(R.string.gender_unknown)
        }
    }
}
