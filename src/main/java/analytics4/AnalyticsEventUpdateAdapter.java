/*
 * Supplies the update SQL and bindings for an AnalyticsEventEntity matched by its id, using Room's
 * deletion-or-update adapter base.
 */
package analytics4;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welrovan.android.analytics.db.EventDatabase;

public final class AnalyticsEventUpdateAdapter extends EntityDeletionOrUpdateAdapter<AnalyticsEventEntity> {
    @Override
    public final String createQuery() {
        // OR ABORT fails the statement on a constraint conflict, where the insert adapter's OR
        // REPLACE would replace the row.
        return "UPDATE OR ABORT `AnalyticsEventEntity` SET `id` = ?,`pixel` = ? WHERE `id` = ?";
    }

    public AnalyticsEventUpdateAdapter(EventDatabase eventDatabase) {
        super(eventDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, AnalyticsEventEntity obj) {
        AnalyticsEventEntity analyticsEventEntity = obj;
        // The id fills both the SET slot and the WHERE slot, so only the row with that id changes
        // and its id is rewritten with the same value. A null pixel is stored as an empty string.
        statement.bindLong(1, analyticsEventEntity.id);
        String pixel = analyticsEventEntity.pixel;
        if (pixel == null) {
            pixel = "";
        }
        statement.bindString(2, pixel);
        statement.bindLong(3, analyticsEventEntity.id);
    }
}
