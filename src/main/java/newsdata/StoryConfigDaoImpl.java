/*
 * Satisfies the empty StoryConfigDao by building the news_story_config insert adapter, delete
 * statement and two update statements.
 */
package newsdata;

import androidx.room.RoomDatabase;

public final class StoryConfigDaoImpl implements StoryConfigDao {
    public StoryConfigDaoImpl(RoomDatabase database) {
        new StoryConfigInsertAdapter(database);
        new StoryConfigDeleteStatement(database);
        new StoryConfigPositionUpdate(database);
        new StoryConfigArticlesUpdate(database);
    }
}
