/*
 * A single click hook for ranking items, given the clicked view, the position and the item.
 */
package com.jalvotro.wearfashion.app.ui.viewcallback

import android.view.View
import com.jalvotro.wearfashion.app.ui.vo.RankingItem

interface RankingItemCallback {
    fun onClickRankingItem(v: View, index: Int, item: RankingItem)
}
