/*
 * Fills one favorite row from the list: Coil loads the image URL into the image view and the alt
 * text becomes the description. Clicks and long clicks on the whole row go to the callback.
 */
package com.jalvotro.wearfashion.app.ui.viewholders

import coil.load
import com.jalvotro.wearfashion.app.databinding.ItemFavoriteBinding
import com.jalvotro.wearfashion.app.ui.base.ViewBindingViewHolder
import com.jalvotro.wearfashion.app.ui.viewcallback.FavoriteItemCallback
import com.jalvotro.wearfashion.app.ui.vo.FavoritePhotoItem

class FavoriteItemViewHolder(
    val viewBinding: ItemFavoriteBinding
) : ViewBindingViewHolder(viewBinding) {

    fun bind(items: List<FavoritePhotoItem>, callback: FavoriteItemCallback) {
        // bindingAdapterPosition must be a valid index into items here. The item is captured at
        // bind time, but a click reports the position read when the click happens.
        val item = items[bindingAdapterPosition]
        viewBinding.ivImg.load(item.url)
        viewBinding.tvDescription.text = item.alt
        itemView.setOnClickListener {
            callback.onClickFavoriteItem(it, bindingAdapterPosition, item)
        }
        itemView.setOnLongClickListener {
            callback.onLongClickFavoriteItem(it, item)
        }
    }

}
