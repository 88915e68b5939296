package com.jalvotro.wearfashion.app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jalvotro.wearfashion.app.databinding.ItemLikePhotoBinding
import com.jalvotro.wearfashion.app.ui.viewcallback.LikeItemCallback
import com.jalvotro.wearfashion.app.ui.viewholders.LikeItemViewHolder
import com.jalvotro.wearfashion.app.ui.vo.LikePhotoItem

class MyLikesAdapter(private val layoutInflater: LayoutInflater, private val callback: LikeItemCallback) : RecyclerView.Adapter<LikeItemViewHolder>() {
    private val data = mutableListOf<LikePhotoItem>()

    /**
     * Replaces the whole list.
     */
    fun setData(dataList: List<LikePhotoItem>) {
        data.clear()
        data.addAll(dataList)
        notifyDataSetChanged()
    }

    /**
     * Removes the first item equal to the given one; an item not in the list changes nothing.
     */
    fun deleteItem(item: LikePhotoItem) {
        val position = data.indexOf(item)
        if (position < 0) return
        data.removeAt(position)
        notifyItemRemoved(position)
        // Rebinds the items after the gap, whose positions shifted.
        notifyItemRangeChanged(position, data.size - position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LikeItemViewHolder {
        return LikeItemViewHolder(ItemLikePhotoBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: LikeItemViewHolder, position: Int) {
        holder.bind(data, callback)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
