/*
 * Implements AppDao with Room for two tables, t_app_version_info and t_client_params. Writes go
 * through insertion adapters that use INSERT OR REPLACE, so a row that conflicts on a unique
 * constraint replaces the old one instead of failing. Whole-table deletes reuse shared statements
 * that are acquired and released around each call. Suspending writes run through
 * CoroutinesRoom.execute, while saveClientParams blocks the calling thread. The load methods
 * return Flows that rerun their single-row query when Room reports a change to the watched table,
 * emitting null when no row matches.
 */
package com.jalvotro.wearfashion.app.repository.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalvotro.wearfashion.app.repository.db.entity.AppVersionInfoEntity;
import com.jalvotro.wearfashion.app.repository.db.entity.ClientParamItemEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDao_Impl implements AppDao {
  // Database that every adapter, shared statement and query in this class is bound to, and whose
  // transactions the write methods open and close.
  private final RoomDatabase __db;

  // Maps an AppVersionInfoEntity onto the ten placeholders of its insert statement, by position.
  private final EntityInsertionAdapter<AppVersionInfoEntity> __insertionAdapterOfAppVersionInfoEntity;

  private final EntityInsertionAdapter<ClientParamItemEntity> __insertionAdapterOfClientParamItemEntity;

  // Shared so the delete statement can be reused across calls. Each use must acquire it and
  // release it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAppVersionInfo;

  private final SharedSQLiteStatement __preparedStmtOfDeleteClientParams;

  // Only stores the database and builds the helper objects; no SQL is executed here.
  public AppDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppVersionInfoEntity = new EntityInsertionAdapter<AppVersionInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indices 1 to 10 used in bind(), so adding or
        // reordering a column means changing both in step.
        return "INSERT OR REPLACE INTO `t_app_version_info` (`packageName`,`versionCode`,`versionName`,`versionInfo`,`pageUrl`,`apkUrl`,`fileSize`,`minVersionCode`,`forceUpdate`,`updateTime`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppVersionInfoEntity value) {
        // packageName is read as a field, not through a getter. A null is bound as SQL NULL
        // because bindString does not take null.
        if (value.packageName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.packageName);
        }
        // versionCode and updateTime (index 10) are bound with bindLong and no null branch, unlike
        // the nullable columns around them.
        stmt.bindLong(2, value.getVersionCode());
        if (value.getVersionName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVersionName());
        }
        if (value.getVersionInfo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVersionInfo());
        }
        if (value.getPageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPageUrl());
        }
        if (value.getApkUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getApkUrl());
        }
        if (value.getFileSize() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFileSize());
        }
        // minVersionCode is numeric but nullable, so it gets bindLong only when present and NULL
        // otherwise.
        if (value.getMinVersionCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getMinVersionCode());
        }
        if (value.getForceUpdate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getForceUpdate());
        }
        stmt.bindLong(10, value.getUpdateTime());
      }
    };
    this.__insertionAdapterOfClientParamItemEntity = new EntityInsertionAdapter<ClientParamItemEntity>(__db) {
      @Override
      public String createQuery() {
        // varName is placeholder 1 and varValue placeholder 2, matching the indices in bind()
        // below.
        return "INSERT OR REPLACE INTO `t_client_params` (`varName`,`varValue`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClientParamItemEntity value) {
        if (value.varName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.varName);
        }
        if (value.getVarValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVarValue());
        }
      }
    };
    // Deletes every row in the table, since there is no WHERE clause.
    this.__preparedStmtOfDeleteAppVersionInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from t_app_version_info";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteClientParams = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from t_client_params";
        return _query;
      }
    };
  }

  @Override
  public Object saveAppVersionInfo(final AppVersionInfoEntity obj,
      Continuation<? super Unit> continuation) {
    // The true argument makes Room run the callable as a transactional write. The callable still
    // brackets the insert itself, so the row commits only once setTransactionSuccessful is
    // reached.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // block rolls the insert back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfAppVersionInfoEntity.insert(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Blocking varargs insert. One transaction wraps the whole array, so either all given entities
  // are stored or none are; an empty array stores nothing.
  @Override
  public void saveClientParams(final ClientParamItemEntity... obj) {
    // Throws if the current thread is inside a suspending Room transaction, which this blocking
    // method must not run within.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfClientParamItemEntity.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object deleteAppVersionInfo(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it goes back to the shared slot even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAppVersionInfo.acquire();
        __db.beginTransaction();
        try {
          // The deleted-row count is discarded; on an empty table this simply removes zero rows.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAppVersionInfo.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteClientParams(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same acquire, delete and release sequence as deleteAppVersionInfo, applied to the
        // client-params table.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteClientParams.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteClientParams.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Flow<AppVersionInfoEntity> loadAppVersionInfo(final String pkn) {
    final String _sql = "select * from t_app_version_info where packageName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null pkn binds SQL NULL. Because packageName = NULL is never true in SQL, the flow then
    // only ever emits null.
    if (pkn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pkn);
    }
    // false means the read is not wrapped in a transaction. The table array tells Room what to
    // watch, so any write to t_app_version_info, including the saves and deletes above, triggers a
    // fresh query.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"t_app_version_info"}, new Callable<AppVersionInfoEntity>() {
      @Override
      public AppVersionInfoEntity call() throws Exception {
        // Runs each time the flow needs a new value; the cursor is closed in finally on every
        // path, including when mapping throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name, and a missing column throws rather than reading
          // the wrong index.
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
          final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "versionName");
          final int _cursorIndexOfVersionInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "versionInfo");
          final int _cursorIndexOfPageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pageUrl");
          final int _cursorIndexOfApkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "apkUrl");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
          final int _cursorIndexOfMinVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "minVersionCode");
          final int _cursorIndexOfForceUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "forceUpdate");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final AppVersionInfoEntity _result;
          // Only the first row is mapped and any further matches are ignored. An empty result
          // gives null, which the flow emits as is.
          if (_cursor.moveToFirst()) {
            _result = new AppVersionInfoEntity();
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _result.packageName = null;
            } else {
              _result.packageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            // versionCode is read as int and updateTime as long, with no null check, mirroring how
            // bind() writes them.
            _result.setVersionCode(_cursor.getInt(_cursorIndexOfVersionCode));
            if (_cursor.isNull(_cursorIndexOfVersionName)) {
              _result.setVersionName(null);
            } else {
              _result.setVersionName(_cursor.getString(_cursorIndexOfVersionName));
            }
            if (_cursor.isNull(_cursorIndexOfVersionInfo)) {
              _result.setVersionInfo(null);
            } else {
              _result.setVersionInfo(_cursor.getString(_cursorIndexOfVersionInfo));
            }
            if (_cursor.isNull(_cursorIndexOfPageUrl)) {
              _result.setPageUrl(null);
            } else {
              _result.setPageUrl(_cursor.getString(_cursorIndexOfPageUrl));
            }
            if (_cursor.isNull(_cursorIndexOfApkUrl)) {
              _result.setApkUrl(null);
            } else {
              _result.setApkUrl(_cursor.getString(_cursorIndexOfApkUrl));
            }
            if (_cursor.isNull(_cursorIndexOfFileSize)) {
              _result.setFileSize(null);
            } else {
              _result.setFileSize(_cursor.getString(_cursorIndexOfFileSize));
            }
            // A NULL minVersionCode stays null rather than becoming a number, matching the
            // nullable bind at index 8.
            if (_cursor.isNull(_cursorIndexOfMinVersionCode)) {
              _result.setMinVersionCode(null);
            } else {
              _result.setMinVersionCode(_cursor.getInt(_cursorIndexOfMinVersionCode));
            }
            if (_cursor.isNull(_cursorIndexOfForceUpdate)) {
              _result.setForceUpdate(null);
            } else {
              _result.setForceUpdate(_cursor.getString(_cursorIndexOfForceUpdate));
            }
            _result.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query is handed back to Room only when this callable is finalized, so it stays
      // usable for as long as the flow may re-query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<ClientParamItemEntity> loadClientParam(final String varName) {
    // Same single-row pattern as loadAppVersionInfo, keyed by varName and watching
    // t_client_params.
    final String _sql = "select * from t_client_params where varName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null varName binds NULL, and the query then matches no row, so the flow emits null.
    if (varName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, varName);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[]{"t_client_params"}, new Callable<ClientParamItemEntity>() {
      @Override
      public ClientParamItemEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVarName = CursorUtil.getColumnIndexOrThrow(_cursor, "varName");
          final int _cursorIndexOfVarValue = CursorUtil.getColumnIndexOrThrow(_cursor, "varValue");
          final ClientParamItemEntity _result;
          // Only the first matching row is mapped; with no match, the flow receives null.
          if (_cursor.moveToFirst()) {
            _result = new ClientParamItemEntity();
            if (_cursor.isNull(_cursorIndexOfVarName)) {
              _result.varName = null;
            } else {
              _result.varName = _cursor.getString(_cursorIndexOfVarName);
            }
            if (_cursor.isNull(_cursorIndexOfVarValue)) {
              _result.setVarValue(null);
            } else {
              _result.setVarValue(_cursor.getString(_cursorIndexOfVarValue));
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query once this callable is finalized, as in loadAppVersionInfo.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reports that this DAO requires no type converters; the list is empty and immutable.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
