/*
 * Lets Room store Date as epoch-millisecond Long columns and read them back, with null mapping to
 * null both ways.
 */
package com.jalvotro.wearfashion.app.repository.db

import androidx.room.TypeConverter

import java.util.Date

class DateConverter {
    @TypeConverter
    fun toDate(timestamp: Long?): Date? {
        return if (timestamp == null) {
            null
        } else {
            Date(timestamp)
        }
    }

    @TypeConverter
    fun toTimestamp(date: Date?): Long? {
        return date?.time
    }
}
