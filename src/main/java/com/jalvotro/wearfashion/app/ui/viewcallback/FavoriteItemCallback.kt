/*
 * Click and long-click hooks for favorite items; the long-click result tells the view whether the
 * event was consumed.
 */
package com.jalvotro.wearfashion.app.ui.viewcallback

import android.view.View
import com.jalvotro.wearfashion.app.ui.vo.FavoritePhotoItem

interface FavoriteItemCallback {
    fun onLongClickFavoriteItem(v: View, item: FavoritePhotoItem): Boolean
    fun onClickFavoriteItem(v: View, index: Int, item: FavoritePhotoItem)
}
