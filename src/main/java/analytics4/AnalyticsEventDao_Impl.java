/*
 * Implements the analytics event DAO on a Room database. Each method wraps its SQL work in a
 * Callable and hands it to CoroutinesRoom.execute, which runs it for the given continuation. The
 * reads, getEvents and getEventCount, run outside a transaction and carry a cancellation signal.
 * The writes, deleteByIds and insert, open their own transaction, so a change is committed only if
 * the statement finishes without throwing. Inserts go through the insert adapter held here, and
 * getEvents passes cursor mapping to AnalyticsEventQueryCallable, which queries through this
 * object's database field.
 */
package analytics4;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welrovan.android.analytics.db.EventDatabase;

import kotlin.coroutines.Continuation;

import java.util.List;
import java.util.concurrent.Callable;

public final class AnalyticsEventDao_Impl implements AnalyticsEventDao {
    /**
     * Read directly by AnalyticsEventQueryCallable as well as by the callables below.
     */
    public final RoomDatabase database;
    public final AnalyticsEventInsertAdapter insertAdapter;

    public AnalyticsEventDao_Impl(EventDatabase database) {
        this.database = database;
        this.insertAdapter = new AnalyticsEventInsertAdapter(database);
        new AnalyticsEventUpdateAdapter(database);
    }

    @Override
    public final Object getEvents(Continuation continuation) {
        // The single placeholder is the row limit. The query comes from Room's pool and is
        // released by AnalyticsEventQueryCallable after its cursor closes, so it must not be used
        // after this call.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AnalyticsEventEntity limit ?", 1);
        // The limit is always bound to 10 events.
        query.bindLong(1, 10);

        // The cancellation signal lets the running query be cancelled along with the coroutine.
        return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new AnalyticsEventQueryCallable(this, query), continuation);
    }

    @Override
    public final Object deleteByIds(List<Long> list, Continuation<? super Integer> continuation) {
        final List<Long> ids = list;
        final Continuation<? super Integer> completion = continuation;
        return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                StringBuilder stringBuilder = StringUtil.newStringBuilder();
                // The IN list gets one placeholder per id, so three ids give "IN (?,?,?)".
                // Building the SQL inside the callable keeps the placeholder count equal to the
                // list size at run time.
                stringBuilder.append("DELETE FROM AnalyticsEventEntity WHERE id IN (");
                StringUtil.appendPlaceholders(stringBuilder, ids.size());
                stringBuilder.append(")");
                SupportSQLiteStatement acquire = database.compileStatement(stringBuilder.toString());
                // Bind indexes start at 1. A null id is bound as SQL NULL, which matches no row
                // under IN, so it deletes nothing.
                int i = 1;
                for (Long l : ids) {
                    if (l == null) {
                        acquire.bindNull(i);
                    } else {
                        acquire.bindLong(i, l.longValue());
                    }
                    i++;
                }
                // Binding happens before the transaction opens. The deleted-row count is returned
                // only after setTransactionSuccessful, and endTransaction in finally rolls back if
                // executeUpdateDelete throws.
                database.beginTransaction();
                try {
                    Integer valueOf = Integer.valueOf(acquire.executeUpdateDelete());
                    database.setTransactionSuccessful();
                    return valueOf;
                } finally {
                    database.endTransaction();
                }
            }
        }, completion);
    }

    @Override
    public final Object insert(AnalyticsEventEntity analyticsEventEntity, Continuation<? super Long> continuation) {
        final AnalyticsEventEntity analyticsEventEntity2 = analyticsEventEntity;
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                database.beginTransaction();
                try {
                    // The adapter's INSERT OR REPLACE means an id of 0 is stored as NULL, while
                    // any other id replaces a conflicting row; the id that was written is
                    // returned.
                    long insertAndReturnId = insertAdapter.insertAndReturnId(analyticsEventEntity2);
                    database.setTransactionSuccessful();
                    return Long.valueOf(insertAndReturnId);
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object getEventCount(Continuation<? super Long> continuation) {
        // COUNT(*) takes no arguments, hence zero bind slots.
        final RoomSQLiteQuery countQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM AnalyticsEventEntity", 0);
        return CoroutinesRoom.execute(database, false, DBUtil.createCancellationSignal(), new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                Long l = null;
                Cursor query = DBUtil.query(database, countQuery, false, null);
                try {
                    // COUNT(*) yields one row, so the null results only cover an empty cursor or a
                    // NULL value. The finally block closes the cursor and returns the query to
                    // Room's pool even if reading fails.
                    if (query.moveToFirst()) {
                        if (!query.isNull(0)) {
                            l = query.getLong(0);
                        }
                        return l;
                    }
                    return null;
                } finally {
                    query.close();
                    countQuery.release();
                }
            }
        }, continuation);
    }

}
