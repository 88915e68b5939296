/*
 * Click and long-click hooks for followed photos; the long-click Boolean reports whether the event
 * was consumed.
 */
package com.jalvotro.wearfashion.app.ui.viewcallback

import android.view.View
import com.jalvotro.wearfashion.app.ui.vo.PhotoItem

interface FollowItemCallback {
    fun onLongClickFollowItem(v: View, photoItem: PhotoItem): Boolean
    fun onClickFollowItem(v: View, index: Int, photoItem: PhotoItem)
}
