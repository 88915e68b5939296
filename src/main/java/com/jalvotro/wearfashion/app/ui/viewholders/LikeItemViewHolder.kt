/*
 * Fills one liked-photo row: Coil loads the image from the URL and the alt text fills the
 * description. Whole-row clicks and long clicks are sent to the callback.
 */
package com.jalvotro.wearfashion.app.ui.viewholders

import coil.load
import com.jalvotro.wearfashion.app.databinding.ItemLikePhotoBinding
import com.jalvotro.wearfashion.app.ui.base.ViewBindingViewHolder
import com.jalvotro.wearfashion.app.ui.viewcallback.LikeItemCallback
import com.jalvotro.wearfashion.app.ui.vo.LikePhotoItem

class LikeItemViewHolder(
        val viewBinding: ItemLikePhotoBinding
) : ViewBindingViewHolder(viewBinding) {

    fun bind(items: List<LikePhotoItem>, callback: LikeItemCallback) {
        // The position must index items when bind runs. The item is captured here, but a click
        // reports bindingAdapterPosition read at click time.
        val item = items[bindingAdapterPosition]
        viewBinding.ivImg.load(item.url)
        viewBinding.tvDescription.text = item.alt
        itemView.setOnClickListener {
            callback.onClickLikeItem(it, bindingAdapterPosition, item)
        }
        itemView.setOnLongClickListener {
            callback.onLongClickLikeItem(it, item)
        }
    }

}
