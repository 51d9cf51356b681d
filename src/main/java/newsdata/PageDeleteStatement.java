/*
 * Room shared statement whose SQL removes every row of the Pages table, compiled once and reused.
 */
package newsdata;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PageDeleteStatement extends SharedSQLiteStatement {
    public PageDeleteStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM Pages";
    }
}
