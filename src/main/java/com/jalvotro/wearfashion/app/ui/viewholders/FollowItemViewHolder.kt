/*
 * Fills one followed-photo cell: Coil loads the item's URL into the image. Only that image view
 * forwards clicks and long clicks to the callback.
 */
package com.jalvotro.wearfashion.app.ui.viewholders

import coil.load
import com.jalvotro.wearfashion.app.databinding.ItemFollowPhotoBinding
import com.jalvotro.wearfashion.app.ui.base.ViewBindingViewHolder
import com.jalvotro.wearfashion.app.ui.viewcallback.FollowItemCallback
import com.jalvotro.wearfashion.app.ui.vo.PhotoItem

class FollowItemViewHolder(
    val viewBinding: ItemFollowPhotoBinding
) : ViewBindingViewHolder(viewBinding) {

    fun bind(items: List<PhotoItem>, callback: FollowItemCallback) {
        // The item is fixed when bind runs, while the click passes bindingAdapterPosition as it
        // stands at click time. The position must index items when bind is called.
        val item = items[bindingAdapterPosition]
        viewBinding.ivFollowPhoto.load(item.url)

        viewBinding.ivFollowPhoto.setOnClickListener {
            callback.onClickFollowItem(it, bindingAdapterPosition, item)
        }

        viewBinding.ivFollowPhoto.setOnLongClickListener {
            callback.onLongClickFollowItem(it, item)
        }
    }
}
