/*
 * Fills a search result row the same way: the entry at this holder's adapter position gives the
 * image URL for Coil and the alt text for the description, and taps on the row reach the callback.
 */
package com.jalvotro.wearfashion.app.ui.viewholders

import android.view.View
import coil.load
import com.jalvotro.wearfashion.app.databinding.ItemSearchBinding
import com.jalvotro.wearfashion.app.ui.base.ViewBindingViewHolder
import com.jalvotro.wearfashion.app.ui.viewcallback.SearchItemCallback
import com.jalvotro.wearfashion.app.ui.vo.SearchItem

class SearchItemViewHolder(val viewBinding: ItemSearchBinding): ViewBindingViewHolder(viewBinding) {
    fun bind(items: List<SearchItem>, callback: SearchItemCallback) {
        // The holder must be attached at a position inside items; an unbound holder's position is
        // -1, so this lookup would throw.
        val item = items[bindingAdapterPosition]

        viewBinding.apply {
            this.ivImg.load(item.url)
            this.tvDescription.setText(item.alt)
        }

        itemView.setOnClickListener { v: View ->
            callback.onClickSearchItem(v, bindingAdapterPosition, item)
        }
    }
}
