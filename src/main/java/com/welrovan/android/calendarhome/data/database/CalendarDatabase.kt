/*
 * Room database for calendar events at schema version 2. The companion holds a volatile instance
 * slot and a lock for sharing one instance. Room runs MIGRATION_1_2 only when it is registered on
 * the database builder.
 */
package com.welrovan.android.calendarhome.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.events2.CalendarEventEntity
import app.events2.EventDao

@Database(
    entities = [
        CalendarEventEntity::class
    ],
    version = 2,
    exportSchema = true
)
abstract class CalendarDatabase : RoomDatabase() {

    abstract fun getEventDao(): EventDao

    companion object {

        /**
         * Volatile makes an instance written by one thread visible to all others.
         */
        @Volatile
        var Instance: CalendarDatabase? = null

        val Lock = Any()

        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // Adding NOT NULL columns needs a DEFAULT, so existing rows get 0.
                db.execSQL("ALTER TABLE events ADD COLUMN repeatType INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE events ADD COLUMN eventCreationDate INTEGER NOT NULL DEFAULT 0")
                db.execSQL("ALTER TABLE events ADD COLUMN eventTerminationDate INTEGER NOT NULL DEFAULT 0")
                // Each existing event then starts and ends on its own date.
                db.execSQL("UPDATE events SET eventCreationDate = date")
                db.execSQL("UPDATE events SET eventTerminationDate = date")
            }
        }
    }
}
