/*
 * Shared request key, so fragment-result senders and listeners use one value.
 */
package com.jalvotro.wearfashion.app.ui.base

object FragmentResultRequestKeys {
    const val FOLLOW_CHANGED = "FOLLOW_CHANGED"
}
