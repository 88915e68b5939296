/*
 * Keeps an adapter's backing list in step with new data. The first fill is reported as one range
 * insert. Later fills are compared through DiffUtil using a caller-supplied ItemDiff, and the list
 * is replaced before the updates are dispatched.
 */
package com.jalvotro.wearfashion.app.content

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

object ListDataHelper {

    /**
     * areItemsTheSame decides identity; DiffUtil asks areContentsTheSame only for pairs already
     * judged the same item.
     */
    interface ItemDiff<T> {

        fun areItemsTheSame(oldItem: T, newItem: T): Boolean

        fun areContentsTheSame(oldItem: T, newItem: T): Boolean

    }


    fun <T> setData(adapter: RecyclerView.Adapter<*>, items: MutableList<T>, newData: List<T>, itemDiff: ItemDiff<T>) {
        // An empty list has nothing to diff, so 5 new items become notifyItemRangeInserted(0, 5).
        if (items.isEmpty()) {
            items.addAll(newData)
            adapter.notifyItemRangeInserted(0, items.size)
        } else {
            // 采用DiffUtils计算增量
            val result = calculateDiff(items, newData, itemDiff)
            // Order matters: the diff is taken from the old contents first, and the list holds the
            // new data before dispatch so adapter callbacks read current items.
            items.clear()
            items.addAll(newData)
            result.dispatchUpdatesTo(adapter)
        }
    }

    private fun <T> calculateDiff(oldList: List<T>, newList: List<T>, itemDiff: ItemDiff<T>): DiffUtil.DiffResult {

        return DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return oldList.size
            }

            override fun getNewListSize(): Int {
                return newList.size
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = oldList[oldItemPosition]
                val newItem = newList[newItemPosition]
                return itemDiff.areItemsTheSame(oldItem, newItem)
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = oldList[oldItemPosition]
                val newItem = newList[newItemPosition]
                return itemDiff.areContentsTheSame(oldItem, newItem)
            }
        })
    }


}
