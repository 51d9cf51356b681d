/*
 * Returns a value chosen by kind. Kind 0 yields the shared CalendarDatabase and builds it on first
 * use, while any other kind yields the locale of an AppConfig2 source.
 */
package app.module

class DatabaseProvider(
    val source: Any,
    val kind: Int
) : javax.inject.Provider<Any?> {
    override fun get(): Any? = when (this.kind) {
        0 -> {
            val app = (this.source as javax.inject.Provider<*>).get() as android.app.Application
            val existing = com.welrovan.android.calendarhome.data.database.CalendarDatabase.Instance
            // This is double-checked creation. The unlocked read avoids locking once Instance is
            // set, and the re-read under Lock means that two threads racing here build only one
            // Room database, calendar_db, with the 1-to-2 migration registered.
            if (existing != null) {
                existing
            } else {
                synchronized(com.welrovan.android.calendarhome.data.database.CalendarDatabase.Lock) {
                    com.welrovan.android.calendarhome.data.database.CalendarDatabase.Instance ?: run {
                    val createdInsta = androidx.room.Room.databaseBuilder(
                        app.getApplicationContext(),
                        com.welrovan.android.calendarhome.data.database.CalendarDatabase::class.java,
                        "calendar_db"
                    ).addMigrations(
                        com.welrovan.android.calendarhome.data.database.CalendarDatabase.MIGRATION_1_2
                    ).build()

                    com.welrovan.android.calendarhome.data.database.CalendarDatabase.Instance = createdInsta
                    createdInsta
                    }
                }
            }
        }


        else -> {
            val appConfig2 = this.source as app.di2.AppConfig2
            appConfig2.locale
        }
    }

}
