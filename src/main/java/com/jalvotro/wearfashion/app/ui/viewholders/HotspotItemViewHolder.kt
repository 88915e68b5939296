/*
 * Fills one hotspot cell: the item's URL is loaded into the image with Coil. Clicks and long
 * clicks on that image, not the whole row, go to the callback.
 */
package com.jalvotro.wearfashion.app.ui.viewholders

import coil.load
import com.jalvotro.wearfashion.app.databinding.ItemHotspotPhotoBinding
import com.jalvotro.wearfashion.app.ui.base.ViewBindingViewHolder
import com.jalvotro.wearfashion.app.ui.viewcallback.HotspotItemCallback
import com.jalvotro.wearfashion.app.ui.vo.PhotoItem

class HotspotItemViewHolder(
        val viewBinding: ItemHotspotPhotoBinding
) : ViewBindingViewHolder(viewBinding) {

    fun bind(items: List<PhotoItem>, callback: HotspotItemCallback) {
        // bindingAdapterPosition has to be in range of items here. The item is captured now, while
        // a click later reads the position afresh.
        val item = items[bindingAdapterPosition]
        viewBinding.ivHotspotPhoto.load(item.url)
        viewBinding.ivHotspotPhoto.setOnClickListener {
            callback.onClickHotspotItem(it, bindingAdapterPosition, item)
        }

        viewBinding.ivHotspotPhoto.setOnLongClickListener {
            callback.onLongClickHotspotItem(it, item)
        }
    }
}
