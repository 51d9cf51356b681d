/*
 * Supplies Room with the UPDATE statement for events and binds a CalendarEventEntity into it,
 * rewriting every column of the row whose id matches the entity's id. OR ABORT means a constraint
 * violation aborts the statement and undoes its changes.
 */
package app.events2;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class EventUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public EventUpdateAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // Fourteen placeholders: thirteen for the SET list and a fourteenth for WHERE id; for an
        // entity with id 7, both the first and the fourteenth receive 7, so the row keeps its key.
        return "UPDATE OR ABORT `events` SET `id` = ?,`name` = ?,`description` = ?,`date` = ?,`startTime` = ?,`endTime` = ?,`reminderTime` = ?,`dayOfMonth` = ?,`month` = ?,`year` = ?,`repeatType` = ?,`eventCreationDate` = ?,`eventTerminationDate` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        CalendarEventEntity calendarEventEntity = (CalendarEventEntity) obj;
        supportSQLiteStatement.bindLong(1, calendarEventEntity.id);
        // Nullable text fields are bound as SQL NULL, just as the insertion adapter binds them.
        if (calendarEventEntity.name == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, calendarEventEntity.name);
        }
        if (calendarEventEntity.description == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, calendarEventEntity.description);
        }
        supportSQLiteStatement.bindLong(4, calendarEventEntity.date);
        supportSQLiteStatement.bindLong(5, calendarEventEntity.startTime);
        supportSQLiteStatement.bindLong(6, calendarEventEntity.endTime);
        supportSQLiteStatement.bindLong(7, calendarEventEntity.reminderTime);
        supportSQLiteStatement.bindLong(8, calendarEventEntity.dayOfMonth);
        supportSQLiteStatement.bindLong(9, calendarEventEntity.month);
        supportSQLiteStatement.bindLong(10, calendarEventEntity.year);
        supportSQLiteStatement.bindLong(11, calendarEventEntity.repeatType);
        supportSQLiteStatement.bindLong(12, calendarEventEntity.eventCreationDate);
        supportSQLiteStatement.bindLong(13, calendarEventEntity.eventTerminationDate);
        // Binding the id a second time fills the WHERE clause; left unbound it would be NULL, and
        // id = NULL matches no row.
        supportSQLiteStatement.bindLong(14, calendarEventEntity.id);
    }
}
