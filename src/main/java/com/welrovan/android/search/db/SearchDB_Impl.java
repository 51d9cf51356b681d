/*
 * Backs a Room database holding one table, Search, keyed by its text with a timestamp per row.
 * Room calls createOpenHelper to get a SQLite helper whose delegate creates, validates, opens and
 * destructively drops the schema, and relays each event to registered callbacks.
 * createInvalidationTracker tells Room which table changes to watch. clearAllTables wipes the rows
 * off the main thread, and getSearchDao lazily builds one shared DAO per database instance.
 */
package com.welrovan.android.search.db;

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

import search.SearchDao;
import search.SearchDaoImpl;

public final class SearchDB_Impl extends SearchDB {
    public volatile SearchDaoImpl _searchDao;

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is built for schema version 2; RoomOpenHelper calls its methods when the
        // file is created, opened, migrated or must be rebuilt.
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Search` (`searchText` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`searchText`))");
                // Validation below expects this index, unique and ascending on searchText, under
                // exactly this name.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Search_searchText` ON `Search` (`searchText`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 of room_master_table stores the identity hash, which must equal the first
                // hash passed to RoomOpenHelper so that later opens accept the schema.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd3a094e854ed873522ccda3d7b20a4a0')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `Search`");
                // Callbacks run after the table is dropped, so onDestructiveMigration sees the
                // emptied schema; a null callback list skips them.
                if (SearchDB_Impl.this.mCallbacks != null) {
                    int _size = SearchDB_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) SearchDB_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
                if (SearchDB_Impl.this.mCallbacks != null) {
                    int _size = SearchDB_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) SearchDB_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set and the invalidation tracker initialised before any callback
                // runs, so both are ready when onOpen listeners are called.
                SearchDB_Impl.this.mDatabase = _db;
                SearchDB_Impl.this.internalInitInvalidationTracker(_db);
                if (SearchDB_Impl.this.mCallbacks != null) {
                    int _size = SearchDB_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) SearchDB_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsSearch = new HashMap<>(2);
                // Column arguments are name, type, notNull, primary-key position, default value
                // and a created-from marker: searchText is key column 1, and timeStamp at 0 is not
                // part of the key.
                _columnsSearch.put("searchText", new TableInfo.Column("searchText", "TEXT", true, 1, null, 1));
                _columnsSearch.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysSearch = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesSearch = new HashSet<>(1);
                _indicesSearch.add(new TableInfo.Index("index_Search_searchText", true, Arrays.asList("searchText"), Arrays.asList("ASC")));
                TableInfo _infoSearch = new TableInfo("Search", _columnsSearch, _foreignKeysSearch, _indicesSearch);
                TableInfo _existingSearch = TableInfo.read(_db, "Search");
                // Any difference in columns, foreign keys or indices fails validation with a
                // message showing the expected and the found table definitions.
                if (_infoSearch.equals(_existingSearch)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "Search(com.welrovan.android.search.model.Search).\n Expected:\n" + _infoSearch + "\n Found:\n" + _existingSearch);
            }
        }, "d3a094e854ed873522ccda3d7b20a4a0", "a5fb005739e842c3e87c652bed643855");
        // The helper takes its name from configuration.name and uses the Room helper above as its
        // callback, so every SQLite lifecycle event goes through the delegate.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Only Search is observed; there are no shadow tables or views to map.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Search");
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Deleting and vacuuming block, so calls from the main thread are rejected.
        assertNotMainThread();
        SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            _db.execSQL("DELETE FROM `Search`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // The checkpoint runs in finally, even if the delete failed, to move WAL pages into
            // the main file before VACUUM.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when an outer
            // transaction is still open after endTransaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // SearchDao needs no type converters, so its entry is an empty list.
        _typeConvertersMap.put(SearchDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override // androidx.room.RoomDatabase
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override // androidx.room.RoomDatabase
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        // No auto migrations are defined, so the spec map is ignored.
        return Arrays.asList(new Migration[0]);
    }

    @Override // com.welrovan.android.search.db.SearchDB
    public final SearchDao getSearchDao() {
        SearchDaoImpl searchDaoImpl;
        // Double-checked locking: the volatile read skips the lock once the DAO exists, and the
        // second check inside synchronized stops two threads from each creating one.
        if (this._searchDao != null) {
            return this._searchDao;
        }
        synchronized (this) {
            if (this._searchDao == null) {
                this._searchDao = new SearchDaoImpl(this);
            }
            searchDaoImpl = this._searchDao;
        }
        return searchDaoImpl;
    }
}
