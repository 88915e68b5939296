/*
 * Shows a recommended photo taken from the list entry at this holder's adapter position, and sends
 * taps and long presses on the image, not the whole row, to the callback.
 */
package com.jalvotro.wearfashion.app.ui.viewholders

import android.view.View
import coil.load
import com.jalvotro.wearfashion.app.databinding.ItemRecommendPhotoBinding
import com.jalvotro.wearfashion.app.ui.base.ViewBindingViewHolder
import com.jalvotro.wearfashion.app.ui.viewcallback.RecommendItemCallback
import com.jalvotro.wearfashion.app.ui.vo.PhotoItem

class RecommendItemViewHolder(val viewBinding: ItemRecommendPhotoBinding) : ViewBindingViewHolder(viewBinding) {

    fun bind(items: List<PhotoItem>, callback: RecommendItemCallback) {
        val item = items[bindingAdapterPosition]

        viewBinding.apply {
            this.ivRecommendPhoto.load(item.url)
        }

        viewBinding.ivRecommendPhoto.setOnClickListener { v: View ->
            callback.onClickRecommendItem(v, bindingAdapterPosition, item)
        }
        // The callback's result becomes this listener's return value, so the callback decides
        // whether the long press is consumed.
        viewBinding.ivRecommendPhoto.setOnLongClickListener { v: View ->
            callback.onLongClickRecommendItem(v, item)
        }
    }
}
