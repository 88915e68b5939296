/*
 * Defines the app's single Room database of five entity tables and exposes the three DAOs that
 * read and write them.
 */
package com.jalvotro.wearfashion.app.repository.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.jalvotro.wearfashion.app.repository.db.dao.AppDao
import com.jalvotro.wearfashion.app.repository.db.dao.LocationDao
import com.jalvotro.wearfashion.app.repository.db.dao.UserDao
import com.jalvotro.wearfashion.app.repository.db.entity.AppVersionInfoEntity
import com.jalvotro.wearfashion.app.repository.db.entity.ClientParamItemEntity
import com.jalvotro.wearfashion.app.repository.db.entity.DeviceLocationEntity
import com.jalvotro.wearfashion.app.repository.db.entity.MyInfoEntity
import com.jalvotro.wearfashion.app.repository.db.entity.MyStatisticsInfoEntity

/**
 * Room stores a hash of this schema and refuses to open a database built from a different one.
 * Adding or changing an entity here therefore means raising version and supplying a migration.
 * With exportSchema false, no schema JSON is written for migration tests.
 */
@Database(
    entities =
    [
        MyInfoEntity::class,      //我的信息
        MyStatisticsInfoEntity::class,    //统计信息
        DeviceLocationEntity::class,      //设备的地址位置信息
        AppVersionInfoEntity::class,   //应用版本信息
        ClientParamItemEntity::class,  //客户端参数
    ],
    version = 1, exportSchema = false
)
/**
 * Declared at database level, so every entity and DAO here can use Date values.
 */
@TypeConverters(DateConverter::class)

abstract class AppDatabase : RoomDatabase() {
    /**
     * Room generates the implementation for each abstract DAO property.
     */
    abstract val userDao: UserDao
    abstract val locationDao: LocationDao

    abstract val appDao: AppDao

    companion object {
        /**
         * Any builder that uses this name points at that file, so renaming it leaves existing data
         * behind in the old file.
         */
        const val DATABASE_NAME = "app-db"
    }
}
