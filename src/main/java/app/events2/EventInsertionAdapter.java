/*
 * Supplies Room with the INSERT OR REPLACE statement for the events table and binds one
 * CalendarEventEntity's fields into its thirteen placeholders, in the same column order as the
 * SQL.
 */
package app.events2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class EventInsertionAdapter extends EntityInsertionAdapter {
    public EventInsertionAdapter(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so an entity with id 0 is not stored under
        // key 0; an id such as 5 passes through unchanged and, with OR REPLACE, overwrites any
        // existing row 5.
        return "INSERT OR REPLACE INTO `events` (`id`,`name`,`description`,`date`,`startTime`,`endTime`,`reminderTime`,`dayOfMonth`,`month`,`year`,`repeatType`,`eventCreationDate`,`eventTerminationDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        CalendarEventEntity calendarEventEntity = (CalendarEventEntity) obj;
        supportSQLiteStatement.bindLong(1, calendarEventEntity.id);
        // name and description are the only nullable fields, so they are bound as SQL NULL instead
        // of passing null to bindString.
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
        // The remaining fields are primitives bound as integers; placeholder numbers must stay
        // aligned with the column list above, or values land in the wrong columns.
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
    }
}
