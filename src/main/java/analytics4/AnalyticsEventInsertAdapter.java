/*
 * Supplies the insert SQL and column bindings that Room uses when the DAO's insert stores an
 * AnalyticsEventEntity.
 */
package analytics4;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welrovan.android.analytics.db.EventDatabase;

public final class AnalyticsEventInsertAdapter extends EntityInsertionAdapter<AnalyticsEventEntity> {
    public AnalyticsEventInsertAdapter(EventDatabase eventDatabase) {
        super(eventDatabase);
    }

    @Override
    public final String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, leaving the key to the table; any other id is
        // kept and, through OR REPLACE, overwrites a row it conflicts with.
        return "INSERT OR REPLACE INTO `AnalyticsEventEntity` (`id`,`pixel`) VALUES (nullif(?, 0),?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statementInsert, AnalyticsEventEntity analyticsEventEntity) {
        statementInsert.bindLong(1, analyticsEventEntity.id);
        String pixel = analyticsEventEntity.pixel;
        // A null pixel is written as an empty string, so this adapter never stores NULL there.
        if (pixel == null) {
            pixel = "";
        }
        statementInsert.bindString(2, pixel);
    }
}
