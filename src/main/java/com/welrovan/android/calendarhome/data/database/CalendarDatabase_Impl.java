/*
 * Room database implementation for calendar events: a table named events with an auto-numbered id
 * and twelve other columns. createOpenHelper wires a delegate for schema version 2 that creates,
 * drops, opens and checks the table, then builds the helper from the configured factory.
 * createInvalidationTracker watches events, clearAllTables empties it, and getEventDao builds the
 * DAO once under a lock. No type converters, auto-migrations or migration specs are declared.
 */
package com.welrovan.android.calendarhome.data.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.events2.EventDao;
import app.events2.EventDaoImpl;

/**
 * Room database holding only the events table, written in the shape Room's compiler generates (no
 * annotation processor runs in this build). Schema version, identity hash and table shape agree.
 */
public final class CalendarDatabase_Impl extends CalendarDatabase {
    /**
     * volatile so the unlocked read in getEventDao sees a fully built DAO; being public, it can
     * also be read or set outside the lock.
     */
    public volatile EventDaoImpl _eventDao;

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 2. The first hash passed after this delegate must equal the one written
        // into room_master_table. If they differ, Room treats the on-disk schema as different.
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                // name and description are the only nullable columns; every other INTEGER column
                // is NOT NULL, matching the notNull flags checked in onValidateSchema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `description` TEXT, `date` INTEGER NOT NULL, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `reminderTime` INTEGER NOT NULL, `dayOfMonth` INTEGER NOT NULL, `month` INTEGER NOT NULL, `year` INTEGER NOT NULL, `repeatType` INTEGER NOT NULL, `eventCreationDate` INTEGER NOT NULL, `eventTerminationDate` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Keeps a single row holding the identity hash, replaced whenever the tables are
                // created.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5c1e0a7d2b3f4e6a8c9d0e1f2a3b4c5d')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                // room_master_table is not dropped; its row is replaced when createAllTables runs
                // again.
                _db.execSQL("DROP TABLE IF EXISTS `events`");
                // mCallbacks may be null when no callbacks were registered, so every loop over it
                // is guarded.
                if (CalendarDatabase_Impl.this.mCallbacks != null) {
                    // The size is read once, and the callbacks are called in list order.
                    int _size = CalendarDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) CalendarDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
                // Runs for a newly created database, after createAllTables, with the same database
                // passed to each callback.
                if (CalendarDatabase_Impl.this.mCallbacks != null) {
                    int _size = CalendarDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) CalendarDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the invalidation tracker and callbacks run, so they see
                // the opened database.
                CalendarDatabase_Impl.this.mDatabase = _db;
                // Prepares the tracker on this connection so later writes to events can be
                // reported to observers.
                CalendarDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (CalendarDatabase_Impl.this.mCallbacks != null) {
                    int _size = CalendarDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) CalendarDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase _db) {
                // Room's FTS sync triggers are removed before any migration runs. With no FTS
                // tables this has no effect.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Left empty: with no FTS tables, nothing dropped in onPreMigrate needs to be
            // restored.
            @Override
            public final void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // 13 columns, all taken from the entity (created-from value 1); the fourth
                // argument is the primary-key position, 1 for id and 0 for the rest.
                HashMap<String, TableInfo.Column> _columnsEvents = new HashMap<>(13);
                _columnsEvents.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsEvents.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsEvents.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                _columnsEvents.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
                _columnsEvents.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
                _columnsEvents.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, 1));
                _columnsEvents.put("reminderTime", new TableInfo.Column("reminderTime", "INTEGER", true, 0, null, 1));
                _columnsEvents.put("dayOfMonth", new TableInfo.Column("dayOfMonth", "INTEGER", true, 0, null, 1));
                _columnsEvents.put("month", new TableInfo.Column("month", "INTEGER", true, 0, null, 1));
                _columnsEvents.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, 1));
                _columnsEvents.put("repeatType", new TableInfo.Column("repeatType", "INTEGER", true, 0, null, 1));
                _columnsEvents.put("eventCreationDate", new TableInfo.Column("eventCreationDate", "INTEGER", true, 0, null, 1));
                _columnsEvents.put("eventTerminationDate", new TableInfo.Column("eventTerminationDate", "INTEGER", true, 0, null, 1));
                // No foreign keys or indices are expected; an index present on disk makes the two
                // TableInfo values differ.
                TableInfo _infoEvents = new TableInfo("events", _columnsEvents, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                TableInfo _existingEvents = TableInfo.read(_db, "events");
                // Columns, foreign keys and indices are compared; e.g. a name column made NOT NULL
                // fails here, and Room reports both shapes.
                if (_infoEvents.equals(_existingEvents)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "events(app.events2.CalendarEventEntity).\n Expected:\n" + _infoEvents + "\n Found:\n" + _existingEvents);
            }
        }, "5c1e0a7d2b3f4e6a8c9d0e1f2a3b4c5d", "6d2f1b8e3c4a5f7b9d0e1f2a3b4c5d6e");
        // The file name comes from the configuration, and RoomOpenHelper is the SQLite callback
        // that drives the delegate above.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "events");
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Deletes and VACUUM block on disk I/O, so this must run off the main thread.
        assertNotMainThread();
        // Opens the database for writing if it is not open yet.
        SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            // setTransactionSuccessful is reached only if the delete does not throw; otherwise
            // endTransaction rolls the delete back.
            beginTransaction();
            _db.execSQL("DELETE FROM `events`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // The checkpoint and VACUUM run after endTransaction. VACUUM cannot run inside a
            // transaction, so it is skipped while an outer transaction is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // EventDao needs no type converters, so it maps to an empty list.
        _typeConvertersMap.put(EventDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override // androidx.room.RoomDatabase
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are required, so the set stays empty.
        Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override // androidx.room.RoomDatabase
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // An empty list: no schema change is covered by auto-migration.
        return Arrays.asList(new Migration[0]);
    }

    @Override // com.welrovan.android.calendarhome.data.database.CalendarDatabase
    public final EventDao getEventDao() {
        // Fast path without the lock once the DAO exists.
        if (this._eventDao != null) {
            return this._eventDao;
        }
        synchronized (this) {
            // Checked again under the lock, so two threads that both passed the first check still
            // create one DAO.
            if (this._eventDao == null) {
                this._eventDao = new EventDaoImpl(this);
            }
            return this._eventDao;
        }
    }
}
