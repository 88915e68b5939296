package com.jalvotro.wearfashion.app.kotlin.text

/** Returns true iff none of the char sequences are blank (whitespace)， none set to null */
fun <T : CharSequence?> isNoneBlank(vararg css: T): Boolean {
    return !isAnyBlank(*css)
}

/** Returns true iff any of the char sequences is blank (whitespace), any set to null */
fun <T : CharSequence?> isAnyBlank(vararg css: T): Boolean {
    // An empty argument list counts as not blank, so isNoneBlank() with no arguments returns true.
    if (css.isNullOrEmpty()) {
        return false
    }
    for (sequence in css) {
        if (sequence.isNullOrBlank()) {
            return true
        }
    }
    return false
}
