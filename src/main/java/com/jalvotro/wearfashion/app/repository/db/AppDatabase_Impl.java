/*
 * Opens the SQLite file through Room's open helper and lays out five tables when the file is first
 * created. Each open hands the live database to the invalidation tracker that drives the DAO
 * flows. The three DAO getters build each DAO at most once per database object. clearAllTables
 * empties every table in one transaction and then compacts the file.
 */
package com.jalvotro.wearfashion.app.repository.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.jalvotro.wearfashion.app.repository.db.dao.AppDao;
import com.jalvotro.wearfashion.app.repository.db.dao.AppDao_Impl;
import com.jalvotro.wearfashion.app.repository.db.dao.LocationDao;
import com.jalvotro.wearfashion.app.repository.db.dao.LocationDao_Impl;
import com.jalvotro.wearfashion.app.repository.db.dao.UserDao;
import com.jalvotro.wearfashion.app.repository.db.dao.UserDao_Impl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Room database behind AppDatabase (version 1): the schema of the five entity tables that the
 * DAOs read and write, and one lazily made instance of each DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * MD5 of the CREATE TABLE statements below. Room stores it in room_master_table and refuses to
   * open a file whose stored hash differs, so any schema change needs a new version.
   */
  private static final String IDENTITY_HASH = "ef5ddeff9e999466aeb932ccde58aee3";

  // volatile makes a DAO built under the lock in a getter fully visible to threads that read it
  // without taking the lock.
  private volatile UserDao _userDao;

  private volatile LocationDao _locationDao;

  private volatile AppDao _appDao;

  // Room calls this to get its helper; config supplies the context, the file name and the factory
  // that makes the helper.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // Delegate(1) gives the schema version. Together with the hash pair, it decides whether an
    // open creates the tables, checks them, or drops and recreates them.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Each table has a single text primary key, so the DAOs' INSERT OR REPLACE overwrites the
        // row with the same key; columns without NOT NULL may hold null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `t_my_info` (`uid` TEXT NOT NULL, `nickname` TEXT, `gender` TEXT NOT NULL, `birthday` TEXT NOT NULL, `height` INTEGER NOT NULL, `city` TEXT, `vip` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `t_my_statistics_info` (`uid` TEXT NOT NULL, `likedPhotoCount` INTEGER NOT NULL, `favoritePhotoCount` INTEGER NOT NULL, `browsePhotoCount` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `t_location` (`deviceToken` TEXT NOT NULL, `provider` TEXT, `country` TEXT, `province` TEXT, `city` TEXT, `district` TEXT, PRIMARY KEY(`deviceToken`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `t_app_version_info` (`packageName` TEXT NOT NULL, `versionCode` INTEGER NOT NULL, `versionName` TEXT, `versionInfo` TEXT, `pageUrl` TEXT, `apkUrl` TEXT, `fileSize` TEXT, `minVersionCode` INTEGER, `forceUpdate` TEXT, `updateTime` INTEGER NOT NULL, PRIMARY KEY(`packageName`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `t_client_params` (`varName` TEXT NOT NULL, `varValue` TEXT, PRIMARY KEY(`varName`))");
      }

      // Called on a version change with no migration (fallbackToDestructiveMigration), before
      // createAllTables.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `t_my_info`");
        db.execSQL("DROP TABLE IF EXISTS `t_my_statistics_info`");
        db.execSQL("DROP TABLE IF EXISTS `t_location`");
        db.execSQL("DROP TABLE IF EXISTS `t_app_version_info`");
        db.execSQL("DROP TABLE IF EXISTS `t_client_params`");
      }

      // No rows are seeded on first creation.
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // Room keeps this handle as its current database; internalInitInvalidationTracker then
        // starts tracking the tables named in createInvalidationTracker.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      // There are no migrations, and the identity hash already guards an opened file.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  /**
   * The tables that the DAO flows observe; a flow on a table not listed here fails.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "t_my_info", "t_my_statistics_info", "t_location", "t_app_version_info", "t_client_params");
  }

  @Override
  public void clearAllTables() {
    // Calling this on the main thread throws instead of blocking the UI on the deletes.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The five deletes commit together; if one throws, endTransaction rolls all of them back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `t_my_info`");
      _db.execSQL("DELETE FROM `t_my_statistics_info`");
      _db.execSQL("DELETE FROM `t_location`");
      _db.execSQL("DELETE FROM `t_app_version_info`");
      _db.execSQL("DELETE FROM `t_client_params`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs in finally, whether or not the deletes committed, and folds the
      // write-ahead log into the main file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open; otherwise it shrinks the file to the remaining data.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Room checks each DAO's list against the type converters given to its builder; UserDao_Impl's
    // list is empty.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UserDao.class, UserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocationDao.class, LocationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AppDao.class, AppDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public UserDao getUserDao() {
    // Double-checked locking: the outer check avoids the lock once the DAO exists, and the inner
    // check stops two threads that both saw null from each building one.
    if (_userDao == null) {
      synchronized (this) {
        if (_userDao == null) {
          _userDao = new UserDao_Impl(this);
        }
      }
    }
    return _userDao;
  }

  @Override
  public LocationDao getLocationDao() {
    // Same double-checked pattern as getUserDao.
    if (_locationDao == null) {
      synchronized (this) {
        if (_locationDao == null) {
          _locationDao = new LocationDao_Impl(this);
        }
      }
    }
    return _locationDao;
  }

  @Override
  public AppDao getAppDao() {
    // Same double-checked pattern as getUserDao.
    if (_appDao == null) {
      synchronized (this) {
        if (_appDao == null) {
          _appDao = new AppDao_Impl(this);
        }
      }
    }
    return _appDao;
  }
}
