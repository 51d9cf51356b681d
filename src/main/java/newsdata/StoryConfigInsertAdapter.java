/*
 * Maps a NewsStoryConfigEntity onto the eight placeholders of an INSERT OR REPLACE into
 * news_story_config, so a row that clashes on a key is replaced.
 */
package newsdata;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.feed.data.NewsStoryConfigEntity;

public final class StoryConfigInsertAdapter extends EntityInsertionAdapter {
    public StoryConfigInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object entity) {
        NewsStoryConfigEntity story = (NewsStoryConfigEntity) entity;

        // Each nullable string binds SQL NULL instead of calling bindString.
        if (story.getTitle() == null) stmt.bindNull(1);
        else stmt.bindString(1, story.getTitle());

        if (story.getUrl() == null) stmt.bindNull(2);
        else stmt.bindString(2, story.getUrl());

        if (story.getTag() == null) stmt.bindNull(3);
        else stmt.bindString(3, story.getTag());

        if (story.getImageUrl() == null) stmt.bindNull(4);
        else stmt.bindString(4, story.getImageUrl());

        // The numeric fields are bound as long integers at positions 5 and 7.
        stmt.bindLong(5, story.getNoOfArticles());
        // viewed is stored as 1 or 0.
        stmt.bindLong(6, story.getViewed() ? 1 : 0);
        stmt.bindLong(7, story.getCurrentPosition());

        // fromScreen fills the column named from_Screen.
        if (story.getFromScreen() == null) stmt.bindNull(8);
        else stmt.bindString(8, story.getFromScreen());
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `news_story_config` (`title`,`url`,`tag`,`image_url`,`no_of_articles`,`viewed`,`current_position`,`from_Screen`) VALUES (?,?,?,?,?,?,?,?)";
    }
}
