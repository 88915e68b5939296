/*
 * Click and long-click hooks for recommended photos; the long-click Boolean reports whether the
 * event was consumed.
 */
package com.jalvotro.wearfashion.app.ui.viewcallback

import android.view.View
import com.jalvotro.wearfashion.app.ui.vo.PhotoItem

interface RecommendItemCallback {
    fun onLongClickRecommendItem(v: View, photoItem: PhotoItem): Boolean
    fun onClickRecommendItem(v: View, index: Int, photoItem: PhotoItem)
}
