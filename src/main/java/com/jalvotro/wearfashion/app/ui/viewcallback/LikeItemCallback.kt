/*
 * Click and long-click hooks for liked photos; the long-click Boolean decides whether the view
 * consumes the event.
 */
package com.jalvotro.wearfashion.app.ui.viewcallback

import android.view.View
import com.jalvotro.wearfashion.app.ui.vo.LikePhotoItem

interface LikeItemCallback {
    fun onLongClickLikeItem(v: View, item: LikePhotoItem): Boolean
    fun onClickLikeItem(v: View, index: Int, item: LikePhotoItem)
}
