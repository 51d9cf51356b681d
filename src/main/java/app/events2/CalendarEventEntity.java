/*
 * Room entity for one stored event. Its fields are the table's columns, public so Room reads and
 * writes them directly, and rows are built through the all-field constructor.
 */
package app.events2;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One row of the events table. Times of day are nanos of day, dates epoch millis; reminderTime 0 means none.
 */
@Entity(tableName = "events")
public class CalendarEventEntity {
    /**
     * An id of 0 on insert lets Room assign the next value.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String name;
    public String description;
    public long date;
    public long startTime;
    public long endTime;
    public long reminderTime;
    public int dayOfMonth;
    public int month;
    public int year;
    /**
     * EventRepeatType.fromValue reads 1 to 4 as daily through yearly and any other number as not
     * repeating.
     */
    public int repeatType;
    public long eventCreationDate;
    public long eventTerminationDate;

    /**
     * Each parameter's name matches a field, which lets Room use this constructor when reading
     * rows.
     */
    public CalendarEventEntity(int id, String name, String description, long date, long startTime, long endTime,
                               long reminderTime, int dayOfMonth, int month, int year, int repeatType,
                               long eventCreationDate, long eventTerminationDate) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.date = date;
        this.startTime = startTime;
        this.endTime = endTime;
        this.reminderTime = reminderTime;
        this.dayOfMonth = dayOfMonth;
        this.month = month;
        this.year = year;
        this.repeatType = repeatType;
        this.eventCreationDate = eventCreationDate;
        this.eventTerminationDate = eventTerminationDate;
    }
}
