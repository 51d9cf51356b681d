/*
 * Room access to stored analytics events: rows are inserted one at a time, counted, read in
 * batches of up to ten and deleted by their ids.
 */
package analytics4

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface AnalyticsEventDao {

    /**
     * At most 10 events.
     */
    @Query("SELECT * FROM AnalyticsEventEntity limit 10")
    suspend fun getEvents(): List<AnalyticsEventEntity>

    @Query("SELECT COUNT(*) FROM AnalyticsEventEntity")
    suspend fun getEventCount(): Long

    /**
     * Conflict strategy 1 is REPLACE, so inserting a row whose id already exists overwrites that
     * row; the returned value is the row id.
     */
    @Insert(onConflict = 1)
    suspend fun insert(analyticsEventEntity: AnalyticsEventEntity): Long

    @Query("DELETE FROM AnalyticsEventEntity WHERE id IN (:ids)")
    suspend fun deleteByIds(ids: List<Long>): Int
}
