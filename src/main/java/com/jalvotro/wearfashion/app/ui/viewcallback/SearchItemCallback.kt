/*
 * A single click hook for search items, given the view, the position and the item.
 */
package com.jalvotro.wearfashion.app.ui.viewcallback

import android.view.View
import com.jalvotro.wearfashion.app.ui.vo.SearchItem

interface SearchItemCallback {
    fun onClickSearchItem(v: View, index: Int, item: SearchItem)
}
