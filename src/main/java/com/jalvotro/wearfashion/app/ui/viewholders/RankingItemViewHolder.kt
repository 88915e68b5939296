/*
 * Fills a ranking row from the list entry at this holder's adapter position: Coil loads the image
 * URL and the alt text becomes the description, and taps on the row go to the callback.
 */
package com.jalvotro.wearfashion.app.ui.viewholders

import android.view.View
import coil.load
import com.jalvotro.wearfashion.app.databinding.ItemRankingBinding
import com.jalvotro.wearfashion.app.ui.base.ViewBindingViewHolder
import com.jalvotro.wearfashion.app.ui.viewcallback.RankingItemCallback
import com.jalvotro.wearfashion.app.ui.vo.RankingItem

class RankingItemViewHolder(val viewBinding: ItemRankingBinding) : ViewBindingViewHolder(viewBinding) {
    fun bind(items: List<RankingItem>, callback: RankingItemCallback) {
        val item = items[bindingAdapterPosition]

        viewBinding.apply {
            this.ivImg.load(item.url)
            this.tvDescription.setText(item.alt)
        }

        // The position is read when the row is tapped, not when it is bound, so it follows later
        // moves, while the item stays the one captured here.
        itemView.setOnClickListener { v: View ->
            callback.onClickRankingItem(v, bindingAdapterPosition, item)
        }
    }
}
