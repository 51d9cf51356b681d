/*
 * Implements the event DAO on a Room database by handing each write to a statement helper and
 * mapping query cursors to CalendarEventEntity objects by hand. Insert, update and delete by id
 * each run inside their own transaction, which is marked successful only after the statement
 * returns, so a thrown exception rolls the write back. Reads look up every column by name and
 * build entities in the constructor's fixed argument order. The single-row read blocks, the
 * observed read re-runs whenever Room reports that the events table changed, and the suspending
 * read runs once through Room's coroutine executor.
 */
package app.events2;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class EventDaoImpl implements EventDao {
    /**
     * Database shared by every helper below; all transactions and queries go through it.
     */
    public final RoomDatabase __db;
    /**
     * Binds an entity into the INSERT OR REPLACE statement that insert runs.
     */
    public final EventInsertionAdapter __insertionAdapterOfCalendarEventEntity;
    /**
     * Reusable DELETE-by-id statement; each acquire must be paired with a release.
     */
    public final EventDeleteByIdStatement __preparedStmtOfDeleteById;
    /**
     * Binds all columns plus the id for the WHERE clause that update runs.
     */
    public final EventUpdateAdapter __updateAdapterOfCalendarEventEntity;

    /**
     * Every helper is built here from the same database, so all writes share its transactions.
     */
    public EventDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCalendarEventEntity = new EventInsertionAdapter(__db);
        new EventDeletionAdapter(__db);
        this.__updateAdapterOfCalendarEventEntity = new EventUpdateAdapter(__db);
        this.__preparedStmtOfDeleteById = new EventDeleteByIdStatement(__db);
    }

    /**
     * Returns the row id reported for the insert; because the adapter's SQL is INSERT OR REPLACE,
     * a row with the same id is replaced rather than raising a conflict.
     */
    @Override // app.events2.EventDao
    public long insert(CalendarEventEntity event) {
        // Room's check that this blocking call is not made inside a suspending transaction from a
        // thread other than that transaction's; update and deleteById make the same check.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            long jInsertAndReturnId = this.__insertionAdapterOfCalendarEventEntity.insertAndReturnId(event);
            // Marking success before returning lets endTransaction commit; if insertAndReturnId
            // throws, this line is skipped and the transaction rolls back.
            this.__db.setTransactionSuccessful();
            return jInsertAndReturnId;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns how many rows the adapter changed, matched by the entity's id, so 0 tells the caller
     * that no row had that id.
     */
    @Override // app.events2.EventDao
    public int update(CalendarEventEntity event) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            int iHandle = this.__updateAdapterOfCalendarEventEntity.handle(event) + 0;
            this.__db.setTransactionSuccessful();
            return iHandle;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns the number of rows deleted, 0 when no row has the given id.
     */
    @Override // app.events2.EventDao
    public int deleteById(int id) {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is acquired and bound before the transaction starts; the id fills
        // the single placeholder in WHERE id = ?.
        SupportSQLiteStatement supportSQLiteStatementAcquire = this.__preparedStmtOfDeleteById.acquire();
        supportSQLiteStatementAcquire.bindLong(1, id);
        this.__db.beginTransaction();
        try {
            int iExecuteUpdateDelete = supportSQLiteStatementAcquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return iExecuteUpdateDelete;
        } finally {
            this.__db.endTransaction();
            // Release runs after endTransaction and inside finally, so the statement goes back to
            // its owner whether the delete committed, rolled back or threw.
            this.__preparedStmtOfDeleteById.release(supportSQLiteStatementAcquire);
        }
    }

    /**
     * Blocking lookup that returns the first row matching the id, or null when there is none.
     */
    @Override // app.events2.EventDao
    public CalendarEventEntity getEventById(int id) {
        // Pooled query with one argument slot; the finally block below releases it so the pool can
        // reuse it.
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM events WHERE id = ?", 1);
        roomSQLiteQueryAcquire.bindLong(1, id);
        this.__db.assertNotSuspendingTransaction();
        CalendarEventEntity calendarEventEntity = null;
        Cursor cursorQuery = DBUtil.query(this.__db, roomSQLiteQueryAcquire, false, null);
        try {
            // Column positions are resolved by name, so the mapping does not depend on the table's
            // column order, and a missing column throws instead of reading the wrong field.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "description");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "date");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "startTime");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "endTime");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "reminderTime");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "dayOfMonth");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "month");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "year");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "repeatType");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "eventCreationDate");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "eventTerminationDate");
            // moveToFirst is false on an empty result, which leaves calendarEventEntity null; any
            // rows after the first are ignored.
            if (cursorQuery.moveToFirst()) {
                // Only name and description are checked for SQL NULL and mapped to Java null;
                // every other column is read straight into a primitive, in the order id, name,
                // description, date, startTime, endTime, reminderTime, dayOfMonth, month, year,
                // repeatType, eventCreationDate, eventTerminationDate.
                calendarEventEntity = new CalendarEventEntity(cursorQuery.getInt(columnIndexOrThrow), cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2), cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3), cursorQuery.getLong(columnIndexOrThrow4), cursorQuery.getLong(columnIndexOrThrow5), cursorQuery.getLong(columnIndexOrThrow6), cursorQuery.getLong(columnIndexOrThrow7), cursorQuery.getInt(columnIndexOrThrow8), cursorQuery.getInt(columnIndexOrThrow9), cursorQuery.getInt(columnIndexOrThrow10), cursorQuery.getInt(columnIndexOrThrow11), cursorQuery.getLong(columnIndexOrThrow12), cursorQuery.getLong(columnIndexOrThrow13));
            }
            return calendarEventEntity;
        } finally {
            // Closing the cursor and then releasing the query frees both even when mapping throws.
            cursorQuery.close();
            roomSQLiteQueryAcquire.release();
        }
    }

    /**
     * Room re-runs the query and emits a new list each time it invalidates the events table, for
     * example after insert, update or deleteById commits.
     */
    @Override // app.events2.EventDao
    public Flow<List<CalendarEventEntity>> observeAllEvents() {
        // The query is acquired once and shared by every run of the callable, so call never
        // releases it.
        final RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM events", 0);
        // The table list tells Room which invalidations trigger a re-query; false means the
        // callable does not run inside a transaction.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"events"}, new Callable<List<CalendarEventEntity>>() {
            // Release waits for the callable's finalization because the same query object must
            // survive every re-run.
            public void finalize() {
                roomSQLiteQueryAcquire.release();
            }

            @Override // java.util.concurrent.Callable
            public List<CalendarEventEntity> call() throws Exception {
                Cursor cursorQuery = DBUtil.query(EventDaoImpl.this.__db, roomSQLiteQueryAcquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "description");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "date");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "startTime");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "endTime");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "reminderTime");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "dayOfMonth");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "month");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "year");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "repeatType");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "eventCreationDate");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "eventTerminationDate");
                    // getCount sizes the list up front; an empty table yields an empty list, never
                    // null.
                    ArrayList arrayList = new ArrayList(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        arrayList.add(new CalendarEventEntity(cursorQuery.getInt(columnIndexOrThrow), cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2), cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3), cursorQuery.getLong(columnIndexOrThrow4), cursorQuery.getLong(columnIndexOrThrow5), cursorQuery.getLong(columnIndexOrThrow6), cursorQuery.getLong(columnIndexOrThrow7), cursorQuery.getInt(columnIndexOrThrow8), cursorQuery.getInt(columnIndexOrThrow9), cursorQuery.getInt(columnIndexOrThrow10), cursorQuery.getInt(columnIndexOrThrow11), cursorQuery.getLong(columnIndexOrThrow12), cursorQuery.getLong(columnIndexOrThrow13)));
                    }
                    return arrayList;
                } finally {
                    cursorQuery.close();
                }
            }
        });
    }

    /**
     * Suspending one-shot read: the Object result is either the finished list or Kotlin's
     * suspension marker, with the list later delivered through the continuation.
     */
    @Override // app.events2.EventDao
    public Object getAllEvents(Continuation<? super List<CalendarEventEntity>> continuation) {
        // Unlike in observeAllEvents, this query serves a single run, so call releases it in its
        // finally block.
        final RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM events", 0);
        // Room runs the callable on its query executor rather than the caller's thread, outside a
        // transaction, and cancels the signal if the coroutine is cancelled.
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<CalendarEventEntity>>() {
            @Override // java.util.concurrent.Callable
            public List<CalendarEventEntity> call() throws Exception {
                Cursor cursorQuery = DBUtil.query(EventDaoImpl.this.__db, roomSQLiteQueryAcquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "description");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "date");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "startTime");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "endTime");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "reminderTime");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "dayOfMonth");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "month");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "year");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "repeatType");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "eventCreationDate");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "eventTerminationDate");
                    // As in observeAllEvents, each row becomes one entity and an empty table gives
                    // an empty list.
                    ArrayList arrayList = new ArrayList(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        arrayList.add(new CalendarEventEntity(cursorQuery.getInt(columnIndexOrThrow), cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2), cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3), cursorQuery.getLong(columnIndexOrThrow4), cursorQuery.getLong(columnIndexOrThrow5), cursorQuery.getLong(columnIndexOrThrow6), cursorQuery.getLong(columnIndexOrThrow7), cursorQuery.getInt(columnIndexOrThrow8), cursorQuery.getInt(columnIndexOrThrow9), cursorQuery.getInt(columnIndexOrThrow10), cursorQuery.getInt(columnIndexOrThrow11), cursorQuery.getLong(columnIndexOrThrow12), cursorQuery.getLong(columnIndexOrThrow13)));
                    }
                    return arrayList;
                } finally {
                    cursorQuery.close();
                    roomSQLiteQueryAcquire.release();
                }
            }
        }, continuation);
    }
}
