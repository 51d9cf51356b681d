/*
 * Updates current_position and viewed on every row matching title. Callers bind position, then
 * viewed, then title.
 */
package newsdata;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class StoryConfigPositionUpdate extends SharedSQLiteStatement {
    public StoryConfigPositionUpdate(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE news_story_config SET current_position=?,viewed=? where title=?";
    }
}
