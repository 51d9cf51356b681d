/*
 * Maps the rows of the DAO's limited event query into a list of AnalyticsEventEntity;
 * CoroutinesRoom runs it when getEvents is called. It queries through the DAO's database field and
 * takes ownership of the query. The cursor is closed and the query released in finally, so an
 * instance must not be called again after it returns.
 */
package analytics4;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AnalyticsEventQueryCallable implements Callable<List<AnalyticsEventEntity>> {
    public final AnalyticsEventDao_Impl dao;
    public final RoomSQLiteQuery query;

    public AnalyticsEventQueryCallable(AnalyticsEventDao_Impl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final List<AnalyticsEventEntity> call() throws Exception {
        Cursor cursor = DBUtil.query(dao.database, this.query, false, null);
        try {
            // Column indexes are looked up by name once, before the loop. A missing column throws
            // instead of reading the wrong slot.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "pixel");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(columnIndexOrThrow);
                // A NULL pixel stays null here, whereas both adapters write a null pixel as an
                // empty string.
                String string = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
                arrayList.add(new AnalyticsEventEntity(string, id));
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

}
