/*
 * Caches server-supplied client parameters and app version info. Lookups return a key-matched row
 * as a Flow that re-emits whenever the table changes, and emits null while no row matches.
 */
package com.jalvotro.wearfashion.app.repository.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.jalvotro.wearfashion.app.repository.db.entity.AppVersionInfoEntity
import com.jalvotro.wearfashion.app.repository.db.entity.ClientParamItemEntity

import kotlinx.coroutines.flow.Flow

/**
 * saveClientParams is not a suspend function, so unlike the other writes it blocks the calling
 * thread. Room refuses such calls on the main thread by default. The REPLACE inserts overwrite any
 * row whose primary key already exists.
 */
@Dao
interface AppDao {

    //保存客户端参数
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveClientParams(vararg entities: ClientParamItemEntity)


    //返回指定客户端参数
    @Query("SELECT * FROM ClientParamItemEntity WHERE _varName = :varName")
    fun loadClientParam(varName: String): Flow<ClientParamItemEntity?>


    //删除所有客户端参数
    @Query("DELETE FROM ClientParamItemEntity ")
    suspend fun deleteClientParams()


    //保存app版本信息
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveAppVersionInfo(entity: AppVersionInfoEntity)


    //返回指定应用版本信息
    @Query("SELECT * FROM AppVersionInfoEntity WHERE _pkn = :pkn")
    fun loadAppVersionInfo(pkn: String): Flow<AppVersionInfoEntity?>


    //删除所有应用版本信息
    @Query("DELETE FROM AppVersionInfoEntity ")
    suspend fun deleteAppVersionInfo()
}
