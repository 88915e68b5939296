/*
 * Maps MyInfoEntity and MyStatisticsInfoEntity to and from rows through Room's statement adapters
 * and cursors. The four suspend writes share inTransaction. The two Flow loaders and the two
 * suspend getters share byUid to bind the key, plus a read helper that turns the first row into an
 * entity. bindMyInfo and bindMyStatisticsInfo serve both the insert and the update adapters, so
 * their parameter order has to match the column lists of both SQL statements.
 */
package com.jalvotro.wearfashion.app.repository.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalvotro.wearfashion.app.repository.db.entity.MyInfoEntity;
import com.jalvotro.wearfashion.app.repository.db.entity.MyStatisticsInfoEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room DAO over t_my_info and t_my_statistics_info, both keyed by uid. Writes run in transactions;
 * the loaders are Flows that re-query when their table changes, the getters one-shot reads.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl implements UserDao {
  // Every adapter, query and transaction here runs on this database.
  private final RoomDatabase __db;

  // Each insertion adapter compiles the SQL from createQuery and binds one entity per insert.
  private final EntityInsertionAdapter<MyInfoEntity> __insertionAdapterOfMyInfoEntity;

  private final EntityInsertionAdapter<MyStatisticsInfoEntity> __insertionAdapterOfMyStatisticsInfoEntity;

  private final EntityDeletionOrUpdateAdapter<MyInfoEntity> __updateAdapterOfMyInfoEntity;

  private final EntityDeletionOrUpdateAdapter<MyStatisticsInfoEntity> __updateAdapterOfMyStatisticsInfoEntity;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMyInfoEntity = new EntityInsertionAdapter<MyInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns save into an upsert: an existing row with the same uid is deleted and
        // the new one written, so saving the same uid twice leaves one row.
        return "INSERT OR REPLACE INTO `t_my_info` (`uid`,`nickname`,`gender`,`birthday`,`height`,`city`,`vip`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyInfoEntity value) {
        bindMyInfo(stmt, value);
      }
    };
    this.__insertionAdapterOfMyStatisticsInfoEntity = new EntityInsertionAdapter<MyStatisticsInfoEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `t_my_statistics_info` (`uid`,`likedPhotoCount`,`favoritePhotoCount`,`browsePhotoCount`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyStatisticsInfoEntity value) {
        bindMyStatisticsInfo(stmt, value);
      }
    };
    this.__updateAdapterOfMyInfoEntity = new EntityDeletionOrUpdateAdapter<MyInfoEntity>(__db) {
      @Override
      public String createQuery() {
        // SET rewrites uid to the same value as the WHERE key, because both come from value.uid.
        // An update for a uid that has no row changes nothing.
        return "UPDATE OR REPLACE `t_my_info` SET `uid` = ?,`nickname` = ?,`gender` = ?,`birthday` = ?,`height` = ?,`city` = ?,`vip` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyInfoEntity value) {
        // Parameters 1 to 7 are the new values and parameter 8 is the WHERE key.
        bindMyInfo(stmt, value);
        stmt.bindString(8, value.uid);
      }
    };
    this.__updateAdapterOfMyStatisticsInfoEntity = new EntityDeletionOrUpdateAdapter<MyStatisticsInfoEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `t_my_statistics_info` SET `uid` = ?,`likedPhotoCount` = ?,`favoritePhotoCount` = ?,`browsePhotoCount` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MyStatisticsInfoEntity value) {
        bindMyStatisticsInfo(stmt, value);
        // Parameters 1 to 4 come from bindMyStatisticsInfo, and parameter 5 is the WHERE key.
        stmt.bindString(5, value.uid);
      }
    };
  }

  /**
   * Binds the columns in the order of the insert and update statements above.
   */
  private static void bindMyInfo(SupportSQLiteStatement stmt, MyInfoEntity value) {
    // uid, gender and birthday have no null branch, matching their NOT NULL columns; a null there
    // is rejected by bindString before the statement runs.
    stmt.bindString(1, value.uid);
    if (value.getNickname() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getNickname());
    }
    stmt.bindString(3, value.getGender());
    stmt.bindString(4, value.getBirthday());
    stmt.bindLong(5, value.getHeight());
    if (value.getCity() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getCity());
    }
    // vip is stored as 1 or 0; readMyInfo turns any non-zero value back into true.
    stmt.bindLong(7, value.getVip() ? 1 : 0);
  }

  private static void bindMyStatisticsInfo(SupportSQLiteStatement stmt, MyStatisticsInfoEntity value) {
    stmt.bindString(1, value.uid);
    // The three counts are bound as longs; this table has no nullable column, so nothing here
    // binds NULL.
    stmt.bindLong(2, value.getLikedPhotoCount());
    stmt.bindLong(3, value.getFavoritePhotoCount());
    stmt.bindLong(4, value.getBrowsePhotoCount());
  }

  @Override
  public Object saveMyInfo(final MyInfoEntity entity, Continuation<? super Unit> continuation) {
    // From Kotlin this is a suspend function; the Object return carries either the suspension
    // marker or Unit.
    return inTransaction(() -> __insertionAdapterOfMyInfoEntity.insert(entity), continuation);
  }

  @Override
  public Object saveMyStatisticsInfo(final MyStatisticsInfoEntity entity,
      Continuation<? super Unit> continuation) {
    return inTransaction(() -> __insertionAdapterOfMyStatisticsInfoEntity.insert(entity), continuation);
  }

  @Override
  public Object updateMyInfo(final MyInfoEntity entity, Continuation<? super Unit> continuation) {
    // handle returns the number of rows changed, which is dropped, so an update that matched no
    // row looks the same to the caller as one that did.
    return inTransaction(() -> __updateAdapterOfMyInfoEntity.handle(entity), continuation);
  }

  @Override
  public Object updateMyStatisticsInfo(final MyStatisticsInfoEntity entity,
      Continuation<? super Unit> continuation) {
    return inTransaction(() -> __updateAdapterOfMyStatisticsInfoEntity.handle(entity), continuation);
  }

  /**
   * Runs the write in one transaction on Room's transaction path; if it throws,
   * setTransactionSuccessful is skipped and endTransaction rolls back.
   */
  private Object inTransaction(final Runnable write, Continuation<? super Unit> continuation) {
    // true runs the callable on Room's transaction dispatcher instead of its query dispatcher.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          write.run();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<MyInfoEntity> loadMyInfo(final String uid) {
    // The statement is built and bound once, when loadMyInfo is called, so every re-query of this
    // flow uses the same uid.
    final RoomSQLiteQuery _statement = byUid("select * from t_my_info where uid = ?", uid);
    // false means the read runs without a transaction. The flow reads again whenever t_my_info
    // changes and yields null while no row matches, for example after the row is deleted.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"t_my_info"}, new Callable<MyInfoEntity>() {
      @Override
      public MyInfoEntity call() throws Exception {
        return readMyInfo(_statement);
      }

      // The flow can re-run the query for its whole life, so the statement is released only
      // when this callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getMyInfo(final String uid, Continuation<? super MyInfoEntity> continuation) {
    final RoomSQLiteQuery _statement = byUid("select * from t_my_info where uid = ?", uid);
    // The getter serves one read, so the statement is released in finally; the cancellation signal
    // is handed to Room together with the coroutine.
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<MyInfoEntity>() {
      @Override
      public MyInfoEntity call() throws Exception {
        try {
          return readMyInfo(_statement);
        } finally {
          // release gives the statement back to Room's shared pool, so it must not be touched
          // after this.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<MyStatisticsInfoEntity> loadMyStatisticsInfo(final String uid) {
    final RoomSQLiteQuery _statement = byUid("select * from t_my_statistics_info where uid = ?", uid);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"t_my_statistics_info"}, new Callable<MyStatisticsInfoEntity>() {
      @Override
      public MyStatisticsInfoEntity call() throws Exception {
        return readMyStatisticsInfo(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getMyStatisticsInfo(final String uid,
      Continuation<? super MyStatisticsInfoEntity> continuation) {
    final RoomSQLiteQuery _statement = byUid("select * from t_my_statistics_info where uid = ?", uid);
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<MyStatisticsInfoEntity>() {
      @Override
      public MyStatisticsInfoEntity call() throws Exception {
        try {
          return readMyStatisticsInfo(_statement);
        } finally {
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * A null uid binds NULL, which no row equals, so the read then yields null.
   */
  private static RoomSQLiteQuery byUid(String sql, String uid) {
    // acquire takes a statement from Room's pool, sized for one bound argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
    if (uid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uid);
    }
    return _statement;
  }

  /**
   * Reads the first row only; null when none matches.
   */
  private MyInfoEntity readMyInfo(RoomSQLiteQuery _statement) {
    // The query runs outside a transaction and is given no cancellation signal of its own.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      if (!_cursor.moveToFirst()) {
        return null;
      }
      final MyInfoEntity _result = new MyInfoEntity();
      // Columns are found by name, so their order in the table does not matter; a missing column
      // makes getColumnIndexOrThrow throw.
      _result.uid = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "uid"));
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      // nickname and city are the nullable columns, so isNull is checked before getString; the NOT
      // NULL columns are read directly.
      _result.setNickname(_cursor.isNull(_cursorIndexOfNickname) ? null : _cursor.getString(_cursorIndexOfNickname));
      _result.setGender(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "gender")));
      _result.setBirthday(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "birthday")));
      _result.setHeight(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "height")));
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      _result.setCity(_cursor.isNull(_cursorIndexOfCity) ? null : _cursor.getString(_cursorIndexOfCity));
      _result.setVip(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "vip")) != 0);
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Uses the same first-row rule as readMyInfo: no match gives null, and uid as primary key means
  // at most one row can match.
  private MyStatisticsInfoEntity readMyStatisticsInfo(RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      if (!_cursor.moveToFirst()) {
        return null;
      }
      final MyStatisticsInfoEntity _result = new MyStatisticsInfoEntity();
      _result.uid = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "uid"));
      // The counts are read back with getInt, the same values bindMyStatisticsInfo wrote.
      _result.setLikedPhotoCount(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "likedPhotoCount")));
      _result.setFavoritePhotoCount(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "favoritePhotoCount")));
      _result.setBrowsePhotoCount(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "browsePhotoCount")));
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Empty because no column here needs a type converter; AppDatabase_Impl puts this list into its
  // map of required converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
