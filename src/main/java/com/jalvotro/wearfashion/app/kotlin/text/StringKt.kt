package com.jalvotro.wearfashion.app.kotlin.text

/** 将 String转为Int类型 */
fun String?.stringToInt(defaultValue: Int = 0): Int {
    var result = defaultValue
    if (this == null || this.isBlank()) {
        return result
    }
    try {
        // toInt does not trim, so " 12" throws and the default is returned.
        result = this.toInt()
    } catch (e: NumberFormatException) {
        // Not a number: keep the default value
    }
    return result
}

/** If this CharSequence is blank, then null will be returned. */
fun <T : CharSequence?> T?.blankToNull(): T? {
    return if (this == null || this.isBlank()) null else this
}

/** Trims the input CharSequence, or return an empty String if the input reference is null or blank */
fun String?.trimToEmpty(): String {
    return if (this.isNullOrBlank()) "" else this.trim()
}

/**
 * Null, blank or whitespace-only input gives null; "  a " gives "a".
 */
fun String?.trimToNull(): String? {
    val s = trimToEmpty()
    return if (s.isEmpty()) null else s
}
