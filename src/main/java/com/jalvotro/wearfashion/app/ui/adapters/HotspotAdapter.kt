/*
 * Keeps the photo list behind a RecyclerView and creates one holder per row from
 * ItemHotspotPhotoBinding. setData appends a page or replaces the whole list, getItemData reads
 * one entry, and every bind hands the holder the full list together with the callback.
 */
package com.jalvotro.wearfashion.app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jalvotro.wearfashion.app.databinding.ItemHotspotPhotoBinding
import com.jalvotro.wearfashion.app.ui.viewcallback.HotspotItemCallback
import com.jalvotro.wearfashion.app.ui.viewholders.HotspotItemViewHolder
import com.jalvotro.wearfashion.app.ui.vo.PhotoItem

class HotspotAdapter(private val layoutInflater: LayoutInflater, private val callback: HotspotItemCallback) : RecyclerView.Adapter<HotspotItemViewHolder>() {
    private val data = mutableListOf<PhotoItem>()

    /**
     * Appending adds rows at the old end and announces only that range, for example 8 held plus 4
     * new gives an insert at 8 of count 4. Otherwise the list is cleared and redrawn.
     */
    fun setData(dataList: List<PhotoItem>, append: Boolean) {
        if (append) {
            val oldSize = data.size
            data.addAll(dataList)
            notifyItemRangeInserted(oldSize, dataList.size)
        } else {
            data.clear()
            data.addAll(dataList)
            notifyDataSetChanged()
        }
    }

    /**
     * Returns null only for an empty list; a bad position on a non-empty list throws.
     */
    fun getItemData(position: Int): PhotoItem? {
        return if (data.isEmpty()) null else data[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HotspotItemViewHolder {
        return HotspotItemViewHolder(ItemHotspotPhotoBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: HotspotItemViewHolder, position: Int) {
        // The holder receives the whole list and the callback rather than the position.
        holder.bind(data, callback)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
