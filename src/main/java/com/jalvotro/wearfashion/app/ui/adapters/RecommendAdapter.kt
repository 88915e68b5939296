/*
 * Keeps the photo list behind a RecyclerView and creates one holder per row from
 * ItemRecommendPhotoBinding. setData appends a page or replaces the whole list, getItemData reads
 * one entry, and every bind hands the holder the full list together with the callback.
 */
package com.jalvotro.wearfashion.app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jalvotro.wearfashion.app.databinding.ItemRecommendPhotoBinding
import com.jalvotro.wearfashion.app.ui.viewcallback.RecommendItemCallback
import com.jalvotro.wearfashion.app.ui.viewholders.RecommendItemViewHolder
import com.jalvotro.wearfashion.app.ui.vo.PhotoItem

class RecommendAdapter(private val layoutInflater: LayoutInflater, private val callback: RecommendItemCallback) : RecyclerView.Adapter<RecommendItemViewHolder>() {
    private val data = mutableListOf<PhotoItem>()

    /**
     * Appending announces only the new range, for example 20 held plus 10 new gives an insert at
     * 20 of count 10. Otherwise the list is cleared and fully redrawn.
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
     * Returns null only when the list is empty; an out-of-range position on a non-empty list
     * throws.
     */
    fun getItemData(position: Int): PhotoItem? {
        return if (data.isEmpty()) null else data[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendItemViewHolder {
        return RecommendItemViewHolder(ItemRecommendPhotoBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecommendItemViewHolder, position: Int) {
        // The holder receives the whole list and the callback, not the position.
        holder.bind(data, callback)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
