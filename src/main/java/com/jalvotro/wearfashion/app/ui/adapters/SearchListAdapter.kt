/*
 * Shows search result items in a RecyclerView, filled only through setData, which swaps the whole
 * private list and redraws every row.
 */
package com.jalvotro.wearfashion.app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jalvotro.wearfashion.app.databinding.ItemSearchBinding
import com.jalvotro.wearfashion.app.ui.viewcallback.SearchItemCallback
import com.jalvotro.wearfashion.app.ui.viewholders.SearchItemViewHolder
import com.jalvotro.wearfashion.app.ui.vo.SearchItem

class SearchListAdapter(private val layoutInflater: LayoutInflater, private val callback: SearchItemCallback) : RecyclerView.Adapter<SearchItemViewHolder>() {
    private val data = mutableListOf<SearchItem>()

    /**
     * Replaces the whole list.
     */
    fun setData(dataList: List<SearchItem>) {
        data.clear()
        data.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchItemViewHolder {
        return SearchItemViewHolder(ItemSearchBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: SearchItemViewHolder, position: Int) {
        // The position is not passed on. Each holder receives the shared list and the callback.
        holder.bind(data, callback)
    }

    override fun getItemCount(): Int {
        // This follows the private list, so the count is zero until setData runs.
        return data.size
    }
}
