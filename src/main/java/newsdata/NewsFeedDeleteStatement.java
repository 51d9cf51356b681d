/*
 * Room shared statement whose SQL removes every row of the newsfeed table; the
 * SharedSQLiteStatement base compiles and reuses it.
 */
package newsdata;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class NewsFeedDeleteStatement extends SharedSQLiteStatement {
    public NewsFeedDeleteStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM newsfeed";
    }
}
