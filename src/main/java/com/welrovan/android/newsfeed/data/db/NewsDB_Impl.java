/*
 * Implements NewsDB on top of RoomOpenHelper: on first open it creates the four tables plus
 * room_master_table, it can drop them when Room recreates the database, and it hands out one
 * lazily built DAO of each kind. IDENTITY_HASH is written into room_master_table and compared with
 * the stored value on later opens. The invalidation tracker watches the same four tables, so
 * observers are told when any of them changes. clearAllTables empties those tables in one
 * transaction.
 */
package com.welrovan.android.newsfeed.data.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import newsdata.NewsFeedDao;
import newsdata.NewsFeedDaoImpl;
import newsdata.StoryChildStateDao;
import newsdata.StoryChildStateDaoImpl;
import newsdata.StoryConfigDao;
import newsdata.StoryConfigDaoImpl;

/** Room's implementation of NewsDB (written in the form Room generates, as no annotation processor runs). */
public final class NewsDB_Impl extends NewsDB {
    /**
     * volatile lets the unlocked first check in each getter see a DAO published by another thread.
     */
    private volatile NewsFeedDao _newsFeedDao;
    private volatile StoryConfigDao _storyConfigDao;
    private volatile StoryChildStateDao _storyChildStateDao;

    /**
     * A different value already stored in room_master_table makes RoomOpenHelper fail the open.
     */
    private static final String IDENTITY_HASH = "6b1f0c3a4e0d4f1e9a7c2b5d8e3f1a20";

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) is the schema version, matching version = 1 on NewsDB.
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // NewsFeed rows are keyed by id, and pageNo and index must be set on every row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `NewsFeed` (`id` INTEGER NOT NULL, `image_url` TEXT, `imgt` TEXT, `title` TEXT, `description` TEXT, `tags` TEXT, `reference_url` TEXT, `target_url` TEXT, `category` TEXT, `timestamp_posted` TEXT, `dbtime` TEXT, `pageNo` INTEGER NOT NULL, `index` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Pages` (`pageNumber` INTEGER NOT NULL, PRIMARY KEY(`pageNumber`))");
                // news_story_config is keyed by its NOT NULL title, so a second config with the
                // same title conflicts on the primary key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `news_story_config` (`title` TEXT NOT NULL, `url` TEXT, `tag` TEXT, `image_url` TEXT, `no_of_articles` INTEGER NOT NULL, `viewed` INTEGER NOT NULL, `current_position` INTEGER NOT NULL, `from_Screen` TEXT, PRIMARY KEY(`title`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `story_child_state` (`id` INTEGER NOT NULL, `viewed` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single master row however often this runs.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `NewsFeed`");
                _db.execSQL("DROP TABLE IF EXISTS `Pages`");
                _db.execSQL("DROP TABLE IF EXISTS `news_story_config`");
                _db.execSQL("DROP TABLE IF EXISTS `story_child_state`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set on each open so RoomDatabase's own calls reach this connection,
                // and the tracker then installs its tracking on it.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // Binds the helper to configuration.name; the factory taken from the configuration decides
        // how the SQLite file is opened.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No views or shadow tables are declared, so both maps are empty, and only these four
        // table names can be observed.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0),
                "NewsFeed", "Pages", "news_story_config", "story_child_state");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread. If any DELETE fails, setTransactionSuccessful is skipped and
        // endTransaction rolls back, so either all four tables are emptied or none are.
        assertNotMainThread();
        SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            _db.execSQL("DELETE FROM `NewsFeed`");
            _db.execSQL("DELETE FROM `Pages`");
            _db.execSQL("DELETE FROM `news_story_config`");
            _db.execSQL("DELETE FROM `story_child_state`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // No DAO needs a type converter, so every list is empty.
        Map<Class<?>, List<Class<?>>> _map = new HashMap<>();
        _map.put(NewsFeedDao.class, Collections.<Class<?>>emptyList());
        _map.put(StoryConfigDao.class, Collections.<Class<?>>emptyList());
        _map.put(StoryChildStateDao.class, Collections.<Class<?>>emptyList());
        return _map;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migrations are declared, so both the specs and the migrations are empty.
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public NewsFeedDao getNewsFeedDao() {
        // Double-checked locking: once the DAO exists, the fast path skips the lock, and the check
        // inside the lock ensures only one instance is ever created.
        if (_newsFeedDao != null) return _newsFeedDao;
        synchronized (this) {
            if (_newsFeedDao == null) _newsFeedDao = new NewsFeedDaoImpl(this);
            return _newsFeedDao;
        }
    }

    @Override
    public StoryConfigDao storyConfigDao() {
        if (_storyConfigDao != null) return _storyConfigDao;
        synchronized (this) {
            if (_storyConfigDao == null) _storyConfigDao = new StoryConfigDaoImpl(this);
            return _storyConfigDao;
        }
    }

    @Override
    public StoryChildStateDao storyChildStateDao() {
        if (_storyChildStateDao != null) return _storyChildStateDao;
        synchronized (this) {
            if (_storyChildStateDao == null) _storyChildStateDao = new StoryChildStateDaoImpl(this);
            return _storyChildStateDao;
        }
    }
}
