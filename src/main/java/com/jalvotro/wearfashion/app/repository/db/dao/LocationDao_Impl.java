/*
 * Stores and reads one location row per device token in the `t_location` table through Room, with
 * three operations that each take a Kotlin Continuation. Writes go through two adapters built once
 * in the constructor, an insertion adapter for saves and an update adapter for updates, and each
 * write runs inside a transaction on the shared RoomDatabase. The read binds the token into a
 * pooled query and maps at most the first matching row into a new entity, yielding null when
 * nothing matches. The column order in each SQL string must match the bind indexes its adapter
 * uses.
 */
package com.jalvotro.wearfashion.app.repository.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalvotro.wearfashion.app.repository.db.entity.DeviceLocationEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements LocationDao over the supplied RoomDatabase; all three fields are set once in the
 * constructor and reused for every call.
 */
public final class LocationDao_Impl implements LocationDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<DeviceLocationEntity> __insertionAdapterOfDeviceLocationEntity;
    private final EntityDeletionOrUpdateAdapter<DeviceLocationEntity> __updateAdapterOfDeviceLocationEntity;

    public LocationDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        // INSERT OR REPLACE means saving an entity whose row conflicts on a unique column replaces
        // that row instead of failing.
        this.__insertionAdapterOfDeviceLocationEntity = new EntityInsertionAdapter<DeviceLocationEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `t_location` (`deviceToken`,`provider`,`country`,`province`,`city`,`district`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, DeviceLocationEntity deviceLocationEntity) {
                // The six fields are bound in the column-list order, indexes 1 to 6; a null field
                // is bound as SQL NULL, so null is never passed to bindString.
                if (deviceLocationEntity.deviceToken == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, deviceLocationEntity.deviceToken);
                }
                if (deviceLocationEntity.getProvider() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, deviceLocationEntity.getProvider());
                }
                if (deviceLocationEntity.getCountry() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, deviceLocationEntity.getCountry());
                }
                if (deviceLocationEntity.getProvince() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, deviceLocationEntity.getProvince());
                }
                if (deviceLocationEntity.getCity() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, deviceLocationEntity.getCity());
                }
                if (deviceLocationEntity.getDistrict() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, deviceLocationEntity.getDistrict());
                }
            }
        };
        this.__updateAdapterOfDeviceLocationEntity = new EntityDeletionOrUpdateAdapter<DeviceLocationEntity>(roomDatabase) {
            @Override
            public String createQuery() {
                // Seven placeholders: six for the SET list and a seventh for the WHERE key, so the
                // token is bound twice. With OR REPLACE, a conflict caused by the new values
                // replaces the conflicting row.
                return "UPDATE OR REPLACE `t_location` SET `deviceToken` = ?,`provider` = ?,`country` = ?,`province` = ?,`city` = ?,`district` = ? WHERE `deviceToken` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, DeviceLocationEntity deviceLocationEntity) {
                if (deviceLocationEntity.deviceToken == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, deviceLocationEntity.deviceToken);
                }
                if (deviceLocationEntity.getProvider() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, deviceLocationEntity.getProvider());
                }
                if (deviceLocationEntity.getCountry() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, deviceLocationEntity.getCountry());
                }
                if (deviceLocationEntity.getProvince() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, deviceLocationEntity.getProvince());
                }
                if (deviceLocationEntity.getCity() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, deviceLocationEntity.getCity());
                }
                if (deviceLocationEntity.getDistrict() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, deviceLocationEntity.getDistrict());
                }
                // Index 7 reuses the entity's own deviceToken, so the row can never be moved to a
                // different token. A null token binds NULL, and since `deviceToken = NULL` is
                // never true in SQL, no row is updated.
                if (deviceLocationEntity.deviceToken == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, deviceLocationEntity.deviceToken);
                }
            }
        };
    }

    @Override
    public Object saveLocationInfo(final DeviceLocationEntity deviceLocationEntity, Continuation<? super Unit> continuation) {
        // The second argument is the in-transaction flag passed to Room; the callable also opens
        // its own transaction around the write.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // beginTransaction is paired with endTransaction in the finally block. The insert
                // is committed only if setTransactionSuccessful is reached, so an exception from
                // insert rolls the write back and propagates to the caller.
                LocationDao_Impl.this.__db.beginTransaction();
                try {
                    LocationDao_Impl.this.__insertionAdapterOfDeviceLocationEntity.insert(deviceLocationEntity);
                    LocationDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    LocationDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object updateLocationInfo(final DeviceLocationEntity deviceLocationEntity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                LocationDao_Impl.this.__db.beginTransaction();
                try {
                    // handle runs the UPDATE for this single entity and returns a row count that
                    // is ignored here. An update for a token with no stored row therefore changes
                    // nothing and still completes with Unit.
                    LocationDao_Impl.this.__updateAdapterOfDeviceLocationEntity.handle(deviceLocationEntity);
                    LocationDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    LocationDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getLocationInfo(String deviceToken, Continuation<? super DeviceLocationEntity> continuation) {
        // The query is taken from Room's statement pool with one argument slot. It is bound here,
        // before the callable runs, and released only in the finally block after the read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from t_location where deviceToken = ?", 1);
        if (deviceToken == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, deviceToken);
        }
        // Passing false runs the read outside a transaction, unlike the two writes.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<DeviceLocationEntity>() {
            @Override
            public DeviceLocationEntity call() throws Exception {
                DeviceLocationEntity deviceLocationEntity = null;
                Cursor _cursor = DBUtil.query(LocationDao_Impl.this.__db, _statement, false, null);
                try {
                    // Column indexes are looked up by name once, so the mapping does not depend on
                    // the order in which `select *` returns columns; a missing column throws
                    // instead of filling the wrong field.
                    int _cursorIndexOfDeviceToken = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceToken");
                    int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
                    int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
                    int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
                    int _cursorIndexOfDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "district");
                    // Only the first row is read and any further rows are ignored. For example, a
                    // token such as "abc" with no stored row leaves the cursor empty, the branch
                    // is skipped, and the method yields null.
                    if (_cursor.moveToFirst()) {
                        deviceLocationEntity = new DeviceLocationEntity();
                        // A NULL deviceToken cell is mapped to a null field explicitly rather than
                        // read through getString.
                        if (_cursor.isNull(_cursorIndexOfDeviceToken)) {
                            deviceLocationEntity.deviceToken = null;
                        } else {
                            deviceLocationEntity.deviceToken = _cursor.getString(_cursorIndexOfDeviceToken);
                        }
                        // The remaining columns use the same null check, so each NULL cell maps to
                        // a null property.
                        deviceLocationEntity.setProvider(_cursor.isNull(_cursorIndexOfProvider) ? null : _cursor.getString(_cursorIndexOfProvider));
                        deviceLocationEntity.setCountry(_cursor.isNull(_cursorIndexOfCountry) ? null : _cursor.getString(_cursorIndexOfCountry));
                        deviceLocationEntity.setProvince(_cursor.isNull(_cursorIndexOfProvince) ? null : _cursor.getString(_cursorIndexOfProvince));
                        deviceLocationEntity.setCity(_cursor.isNull(_cursorIndexOfCity) ? null : _cursor.getString(_cursorIndexOfCity));
                        deviceLocationEntity.setDistrict(_cursor.isNull(_cursorIndexOfDistrict) ? null : _cursor.getString(_cursorIndexOfDistrict));
                    }
                    return deviceLocationEntity;
                } finally {
                    // The cursor is closed and the pooled query released on every path. The
                    // statement must not be used after release.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Returns an empty list, because these queries need no type converter: every column is bound
     * and read as a string.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
