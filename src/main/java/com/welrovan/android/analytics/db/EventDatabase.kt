/*
 * Room database at schema version 5 holding one AnalyticsEventEntity table, reached through
 * eventDao, with migrations for older on-disk schemas. The 2→3 and 3→4 steps each add one NOT NULL
 * column, while 4→5 and the direct 3→5 rebuild the table so that only id and pixel remain; 2→5
 * issues no SQL.
 */
package com.welrovan.android.analytics.db

import analytics4.AnalyticsEventDao
import analytics4.AnalyticsEventEntity
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(
    entities = [AnalyticsEventEntity::class],
    version = 5, exportSchema = false
)
abstract class EventDatabase : RoomDatabase() {
    abstract fun eventDao(): AnalyticsEventDao

    companion object {
        val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // NOT NULL on a table that already has rows needs a DEFAULT, so every existing row
                // gets attempt = 1.
                database.execSQL("ALTER TABLE AnalyticsEventEntity ADD COLUMN attempt INTEGER NOT NULL DEFAULT 1")
            }
        }

        val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE AnalyticsEventEntity ADD COLUMN syncServerFailure INTEGER NOT NULL DEFAULT 0")
            }
        }

        val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Rows are copied into a new table with only id and pixel, the old table is
                // dropped, and the copy is renamed; the drop must come first because the rename
                // needs the name to be free.
                database.execSQL("CREATE TABLE AnalyticsEventEntity_Backup (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, pixel TEXT)")
                database.execSQL("INSERT INTO AnalyticsEventEntity_Backup SELECT id, pixel FROM AnalyticsEventEntity")
                database.execSQL("DROP TABLE AnalyticsEventEntity")
                database.execSQL("ALTER TABLE AnalyticsEventEntity_Backup RENAME to AnalyticsEventEntity")
            }
        }

        /**
         * Same rebuild as 4→5: the copy never reads syncServerFailure, so there is no need to add
         * that column first.
         */
        val MIGRATION_3_5: Migration = object : Migration(3, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE AnalyticsEventEntity_Backup (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, pixel TEXT)")
                database.execSQL("INSERT INTO AnalyticsEventEntity_Backup SELECT id, pixel FROM AnalyticsEventEntity")
                database.execSQL("DROP TABLE AnalyticsEventEntity")
                database.execSQL("ALTER TABLE AnalyticsEventEntity_Backup RENAME to AnalyticsEventEntity")
            }
        }

        val MIGRATION_2_5: Migration = object : Migration(2, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Do nothing
            }
        }
    }
}
