/*
 * Room database implementation with one table, AnalyticsEventEntity, holding an auto-numbered id
 * and a nullable text column named pixel. createOpenHelper gives Room a delegate for schema
 * version 5 that creates, drops, opens and checks that table. The two hash strings passed with it
 * let Room tell whether the stored schema is the expected one. createInvalidationTracker watches
 * the same table, clearAllTables empties it, and eventDao builds the DAO once and returns it from
 * then on.
 */
package com.welrovan.android.analytics.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import analytics4.AnalyticsEventDao;
import analytics4.AnalyticsEventDao_Impl;

/** The database class Room's annotation processor generates for {@link EventDatabase}. */
public final class EventDatabase_Impl extends EventDatabase {
    /**
     * volatile so the unlocked read in eventDao sees a DAO fully built by another thread.
     */
    private volatile AnalyticsEventDao _analyticsEventDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // IF NOT EXISTS makes a repeated call harmless when the table is already there.
                db.execSQL("CREATE TABLE IF NOT EXISTS `AnalyticsEventEntity` (`pixel` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash; INSERT OR REPLACE keeps it a single row, and the
                // value must match the first hash passed to RoomOpenHelper below.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c2d1b1f0e0a9c8b7a6f5e4d3c2b1a090')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `AnalyticsEventEntity`");
                // Read into a local once; when no callbacks are registered the field is null and
                // the loop is skipped.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // mDatabase is set first, so the tracker and the callbacks below see the open
                // database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                // Runs before any migration; this schema has no FTS tables, so there is nothing to
                // drop.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // Expected shape: pixel is nullable TEXT outside the key; id is non-null INTEGER
                // at primary-key position 1.
                final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(2);
                _columns.put("pixel", new TableInfo.Column("pixel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeys = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indices = new HashSet<TableInfo.Index>(0);
                final TableInfo _info = new TableInfo("AnalyticsEventEntity", _columns, _foreignKeys, _indices);
                // The table as it is on disk; any difference in columns, types, nullability, keys
                // or indices fails validation, with both shapes in the message.
                final TableInfo _existing = TableInfo.read(db, "AnalyticsEventEntity");
                if (!_info.equals(_existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "AnalyticsEventEntity(analytics4.AnalyticsEventEntity).\n"
                            + " Expected:\n" + _info + "\n"
                            + " Found:\n" + _existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "c2d1b1f0e0a9c8b7a6f5e4d3c2b1a090", "0f1e2d3c4b5a69788796a5b4c3d2e1f0");
        // The helper uses the configured name and factory, and RoomOpenHelper as its callback, so
        // the delegate above runs on create, upgrade and open.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only AnalyticsEventEntity is tracked; there are no shadow tables and no views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AnalyticsEventEntity");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the delete and VACUUM block on disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // setTransactionSuccessful is reached only if the delete does not throw; otherwise
            // endTransaction rolls the delete back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `AnalyticsEventEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint follows the transaction; VACUUM is skipped while an outer
            // transaction is open, since SQLite cannot vacuum inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public AnalyticsEventDao eventDao() {
        // Double-checked locking: a fast read without the lock, then a second check under it, so a
        // single DAO instance is created.
        if (_analyticsEventDao != null) {
            return _analyticsEventDao;
        } else {
            synchronized (this) {
                if (_analyticsEventDao == null) {
                    _analyticsEventDao = new AnalyticsEventDao_Impl(this);
                }
                return _analyticsEventDao;
            }
        }
    }
}
