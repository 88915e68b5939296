/*
 * Keeps the photo list behind a RecyclerView and creates one holder per row from
 * ItemFollowPhotoBinding. setData either appends a page or replaces the whole list, remove deletes
 * a single row, and getItemData reads one entry. Every bind hands the holder the full list
 * together with the shared callback.
 */
package com.jalvotro.wearfashion.app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jalvotro.wearfashion.app.databinding.ItemFollowPhotoBinding
import com.jalvotro.wearfashion.app.ui.viewcallback.FollowItemCallback
import com.jalvotro.wearfashion.app.ui.viewholders.FollowItemViewHolder
import com.jalvotro.wearfashion.app.ui.vo.PhotoItem

class FollowAdapter(private val layoutInflater: LayoutInflater, private val callback: FollowItemCallback) : RecyclerView.Adapter<FollowItemViewHolder>() {
    private val data = mutableListOf<PhotoItem>()

    /**
     * Appending only announces the new range: with 10 rows held and 5 added, this notifies an
     * insert at 10 of count 5. Replacing clears the list and redraws everything.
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
     * throws IndexOutOfBoundsException.
     */
    fun getItemData(position: Int): PhotoItem? {
        return if (data.isEmpty()) null else data[position]
    }

    fun remove(position: Int) {
        data.removeAt(position)
        notifyItemRemoved(position)
        // The rows after the removed one shift down by one, so they are rebound. Removing position
        // 2 from 5 rows leaves 4, and positions 2 and 3 are refreshed.
        notifyItemRangeChanged(position, data.size - position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FollowItemViewHolder {
        return FollowItemViewHolder(ItemFollowPhotoBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: FollowItemViewHolder, position: Int) {
        // The position is not passed; the holder receives the whole list and the callback.
        holder.bind(data, callback)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
