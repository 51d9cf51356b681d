/*
 * Sets no_of_articles on every news_story_config row whose title matches. Callers bind the count
 * first and the title second.
 */
package newsdata;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class StoryConfigArticlesUpdate extends SharedSQLiteStatement {
    public StoryConfigArticlesUpdate(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE news_story_config SET no_of_articles=? where title=?";
    }
}
