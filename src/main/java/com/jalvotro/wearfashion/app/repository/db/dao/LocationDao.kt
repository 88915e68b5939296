/*
 * Keeps one stored location per device token, looked up by that token.
 */
package com.jalvotro.wearfashion.app.repository.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.jalvotro.wearfashion.app.repository.db.entity.DeviceLocationEntity

@Dao
interface LocationDao {
    /**
     * Inserts the row, or overwrites an existing one with the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveLocationInfo(entity: DeviceLocationEntity)

    /**
     * Only changes a row whose primary key already exists; if there is none, nothing is written.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateLocationInfo(entity: DeviceLocationEntity)

    /**
     * Returns null when no row has this token.
     */
    @Query("SELECT * FROM DeviceLocationEntity WHERE _deviceToken = :deviceToken")
    suspend fun getLocationInfo(deviceToken: String): DeviceLocationEntity?

}
