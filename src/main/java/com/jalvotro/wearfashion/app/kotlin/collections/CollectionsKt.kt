package com.jalvotro.wearfashion.app.kotlin.collections

import java.util.Objects

/**
 * If the list is empty, return null, otherwise return the list.
 */
fun <T: Any> List<T>?.emptyToNull(): List<T>? =
    if (this?.isEmpty() == true) null
    else this

/**
 * Throws NullPointerException for a null list and IllegalArgumentException unless size is
 * positive.
 */
fun <T> List<T>?.partition(size: Int): List<List<T>> {
    val list = Objects.requireNonNull(this, "List must not be null")!!
    require(size > 0) { "Size must be greater than 0" }
    return ListPartition(list, size)
}
