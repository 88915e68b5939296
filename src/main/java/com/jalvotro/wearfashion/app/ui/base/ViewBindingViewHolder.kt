/*
 * Base RecyclerView holder that takes a view binding and uses its root as the item view.
 */
package com.jalvotro.wearfashion.app.ui.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class ViewBindingViewHolder(viewBinding: ViewBinding) : RecyclerView.ViewHolder(viewBinding.root)
