package analytics4;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import coroutines.Continuation;

@Dao
public interface AnalyticsEventDao {

    /**
     * :limit is not a method parameter. The implementation binds it itself, to 10.
     */
    @Query("SELECT * FROM AnalyticsEventEntity limit :limit")
    Object getEvents(Continuation continuation);

    @Query("SELECT COUNT(*) FROM AnalyticsEventEntity")
    Object getEventCount(Continuation<? super Long> continuation);

    /**
     * onConflict = 1 matches the INSERT OR REPLACE in the insertion adapter, so a row with an
     * existing id is overwritten.
     */
    @Insert(onConflict = 1)
    Object insert(AnalyticsEventEntity analyticsEventEntity, Continuation<? super Long> continuation);

    @Query("DELETE FROM AnalyticsEventEntity WHERE id IN (:ids)")
    Object deleteByIds(List<Long> ids, Continuation<? super Integer> continuation);
}
