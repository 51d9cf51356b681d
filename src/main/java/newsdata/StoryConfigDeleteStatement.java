/*
 * Room shared statement whose SQL removes every row of news_story_config, compiled once and
 * reused.
 */
package newsdata;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class StoryConfigDeleteStatement extends SharedSQLiteStatement {
    public StoryConfigDeleteStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM news_story_config";
    }
}
