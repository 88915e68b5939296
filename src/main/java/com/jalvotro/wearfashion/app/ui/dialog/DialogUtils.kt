/*
 * Provides entry points that show the share dialogs under fixed fragment tags. The activity
 * overload forwards the activity's support fragment manager to the manager overload.
 */
package com.jalvotro.wearfashion.app.ui.dialog

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.jalvotro.wearfashion.app.ui.vo.PhotoItem

object DialogUtils {

    /**
     * 分享App
     */
    fun shareApp(activity: FragmentActivity) {
        shareApp(activity.supportFragmentManager)
    }

    /**
     * 分享App
     */
    fun shareApp(fragmentManager: FragmentManager) {
        AppShareSelectorDialogFragment().show(fragmentManager, "dialog_share_app")
    }

    /**
     * 分享写真
     */
    fun sharePhoto(fragmentManager: FragmentManager, photoItem: PhotoItem) {
        // The photo goes through newInstance, so the dialog receives it as a fragment argument.
        PhotoShareSelectorDialogFragment.newInstance(photoItem).show(fragmentManager, "dialog_share_photo")
    }
}
