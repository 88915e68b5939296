/*
 * Stores the current user's profile and statistics, each keyed by uid.
 */
package com.jalvotro.wearfashion.app.repository.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.jalvotro.wearfashion.app.repository.db.entity.MyInfoEntity
import com.jalvotro.wearfashion.app.repository.db.entity.MyStatisticsInfoEntity

import kotlinx.coroutines.flow.Flow

/**
 * Each table has two readers. load* returns a Flow that re-emits after every change and gives null
 * while the row is absent. get* suspends for a one-time read.
 */
@Dao
interface UserDao {
    /**
     * Inserts the row, or replaces it when the primary key already exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveMyInfo(entity: MyInfoEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveMyStatisticsInfo(entity: MyStatisticsInfoEntity)

    /**
     * Writes only when a row with the same primary key exists; otherwise nothing changes.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateMyInfo(entity: MyInfoEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateMyStatisticsInfo(entity: MyStatisticsInfoEntity)

    @Query("SELECT * FROM MyInfoEntity WHERE _uid = :uid")
    fun loadMyInfo(uid: String): Flow<MyInfoEntity?>

    @Query("SELECT * FROM MyInfoEntity WHERE _uid = :uid")
    suspend fun getMyInfo(uid: String): MyInfoEntity?

    @Query("SELECT * FROM MyStatisticsInfoEntity WHERE _uid = :uid")
    fun loadMyStatisticsInfo(uid: String): Flow<MyStatisticsInfoEntity?>

    /**
     * Gives null when no statistics have been saved for uid.
     */
    @Query("SELECT * FROM MyStatisticsInfoEntity WHERE _uid = :uid")
    suspend fun getMyStatisticsInfo(uid: String): MyStatisticsInfoEntity?

}
