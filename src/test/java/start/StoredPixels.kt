package start

import android.content.Context
import androidx.room.Room
import analytics4.AnalyticsEventEntity
import com.welrovan.android.analytics.db.EventDatabase

/** Every row of the analytics store, oldest first (the app's own DAO reads a batch of ten). */
class StoredPixels(context: Context) {
    private val db = Room.databaseBuilder(context, EventDatabase::class.java, "analytics_event_database").build().openHelper.readableDatabase

    fun getEvents(): List<AnalyticsEventEntity> = db.query("SELECT pixel, id FROM AnalyticsEventEntity ORDER BY id").use { c ->
        generateSequence { if (c.moveToNext()) AnalyticsEventEntity(c.getString(0), c.getLong(1)) else null }.toList()
    }
}
