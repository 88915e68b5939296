/*
 * Small date helpers that format and parse with a pattern in the default locale, and step a Date
 * back by whole years.
 */
package com.jalvotro.wearfashion.app.kotlin.times

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun format(date: Date, pattern: String): String {
    return SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}

infix fun Date.minusYears(years: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    // Calendar clamps to the month's length, so the 29th of February minus one year gives the
    // 28th; negative years move the date forward.
    calendar.add(Calendar.YEAR, -years)
    return calendar.time
}

/**
 * Text that does not match the pattern, an empty string included, gives defaultValue.
 */
fun String.toDate(pattern: String, defaultValue: Date): Date {
    return try {
        SimpleDateFormat(pattern, Locale.getDefault()).parse(this) ?: defaultValue
    } catch (e: ParseException) {
        defaultValue
    }
}
