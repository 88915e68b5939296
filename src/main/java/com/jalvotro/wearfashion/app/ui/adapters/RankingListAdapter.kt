/*
 * Shows ranking items in a RecyclerView from a private list that setData replaces wholesale,
 * redrawing every row. There is no per-item update.
 */
package com.jalvotro.wearfashion.app.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.jalvotro.wearfashion.app.databinding.ItemRankingBinding
import com.jalvotro.wearfashion.app.ui.viewcallback.RankingItemCallback
import com.jalvotro.wearfashion.app.ui.viewholders.RankingItemViewHolder
import com.jalvotro.wearfashion.app.ui.vo.RankingItem

class RankingListAdapter(private val layoutInflater: LayoutInflater, private val callback: RankingItemCallback) : RecyclerView.Adapter<RankingItemViewHolder>() {
    private val data = mutableListOf<RankingItem>()

    /**
     * Replaces the whole list.
     */
    fun setData(dataList: List<RankingItem>) {
        data.clear()
        // addAll copies the elements in, so later changes to the caller's list do not reach the
        // adapter. An empty list clears the view.
        data.addAll(dataList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankingItemViewHolder {
        // The row is inflated with attachToParent false, since RecyclerView attaches it itself,
        // while parent still supplies the layout params.
        return RankingItemViewHolder(ItemRankingBinding.inflate(layoutInflater, parent, false))
    }

    override fun onBindViewHolder(holder: RankingItemViewHolder, position: Int) {
        holder.bind(data, callback)
    }

    override fun getItemCount(): Int {
        return data.size
    }
}
