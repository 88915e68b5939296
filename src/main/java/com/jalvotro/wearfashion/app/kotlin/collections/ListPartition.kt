/*
 * Presents a list as consecutive chunks of count elements, the last possibly shorter, with each
 * chunk built on demand by get.
 */
package com.jalvotro.wearfashion.app.kotlin.collections

import java.util.AbstractList

class ListPartition<T>(
    private val list: List<T>,
    private val count: Int
) : AbstractList<List<T>>() {

    /**
     * Rounds up, so 7 elements with count 3 give 3 chunks.
     */
    override val size: Int
        get() = kotlin.math.ceil(list.size.toDouble() / count).toInt()

    override fun isEmpty(): Boolean = list.isEmpty()

    override fun get(index: Int): List<T> {
        val size = size
        if(index < 0) throw IndexOutOfBoundsException("Index $index must not be negative")

        if (index >= size)
            throw IndexOutOfBoundsException("Index $index must be less than size $size")

        val start = index * count
        // Clamped so the final chunk stops at the list's end: chunk 2 covers 6 until 7.
        val end = (start + count).coerceAtMost(list.size)

        return list.subList(start, end).let { listOf<T>().toMutableList().also { ml -> ml.addAll(it) } }
    }

}
