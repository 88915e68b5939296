/*
 * Sets a DividerItemDecoration's divider from a drawable resource id.
 */
package com.jalvotro.wearfashion.app.kotlin

import android.content.Context

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration

/**
 * 从资源中获取默认的分隔条样式
 *   [id] 资源ID
 */
fun DividerItemDecoration.setDrawable(context: Context, id: Int) {
    // If the resource resolves to null, the decoration keeps its current drawable.
    ContextCompat.getDrawable(context, id)?.also { drawable ->
        setDrawable(drawable)
    }
}
