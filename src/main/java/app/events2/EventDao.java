/*
 * Declares the Room data access contract for the events table: blocking insert, update, delete by
 * id and single-row lookup, plus a Flow over all rows and a suspending one-shot read of all rows.
 */
package app.events2;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.List;

@Dao
public interface EventDao {
    @Insert(onConflict = 1)
    long insert(CalendarEventEntity calendarEventEntity);

    @Update
    int update(CalendarEventEntity calendarEventEntity);

    @Query("DELETE FROM events WHERE id = :id")
    int deleteById(int id);

    @Query("SELECT * FROM events WHERE id = :id")
    CalendarEventEntity getEventById(int id);

    @Query("SELECT * FROM events")
    Flow<List<CalendarEventEntity>> observeAllEvents();

    /**
     * Suspending query as seen from Java: the list reaches the caller through the Continuation,
     * and the Object return carries either that list or the suspension marker.
     */
    @Query("SELECT * FROM events")
    Object getAllEvents(Continuation<? super List<CalendarEventEntity>> continuation);
}
