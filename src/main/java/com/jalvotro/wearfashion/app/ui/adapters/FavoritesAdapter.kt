/*
 * Shows favorite photo items in a RecyclerView from a private list that the adapter owns. Callers
 * fill it through setData and shrink it through deleteItem, each of which notifies the view, and
 * every bound holder is handed the same list and callback.
 */
package com.jalvotro.wearfashion.app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jalvotro.wearfashion.app.databinding.ItemFavoriteBinding
import com.jalvotro.wearfashion.app.ui.viewcallback.FavoriteItemCallback
import com.jalvotro.wearfashion.app.ui.viewholders.FavoriteItemViewHolder
import com.jalvotro.wearfashion.app.ui.vo.FavoritePhotoItem

class FavoritesAdapter(private val layoutInflater: LayoutInflater, private val callback: FavoriteItemCallback) : RecyclerView.Adapter<FavoriteItemViewHolder>() {
    /**
     * This is the adapter's own copy of the items, and getItemCount reads its size, so it must
     * change only together with a notify call.
     */
    private val data = mutableListOf<FavoritePhotoItem>()

    /**
     * Replaces the whole list.
     */
    fun setData(dataList: List<FavoritePhotoItem>) {
        data.clear()
        data.addAll(dataList)
        notifyDataSetChanged()
    }

    /**
     * Removes the first item equal to the given one; an item not in the list changes nothing.
     */
    fun deleteItem(item: FavoritePhotoItem) {
        // The item is matched by equals. With five items, removing index 1 leaves four and rebinds
        // positions 1 to 3.
        val position = data.indexOf(item)
        if (position < 0) return
        data.removeAt(position)
        notifyItemRemoved(position)
        // Rebinds the items after the gap, whose positions shifted.
        notifyItemRangeChanged(position, data.size - position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteItemViewHolder {
        return FavoriteItemViewHolder(ItemFavoriteBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: FavoriteItemViewHolder, position: Int) {
        holder.bind(data, callback)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
