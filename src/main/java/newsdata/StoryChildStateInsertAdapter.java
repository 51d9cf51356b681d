/*
 * Writes a StoryChildState's id and viewed flag into story_child_state with INSERT OR REPLACE, so
 * a row that clashes on a key is replaced.
 */
package newsdata;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.feed.data.StoryChildState;

public final class StoryChildStateInsertAdapter extends EntityInsertionAdapter {
    public StoryChildStateInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object entity) {
        StoryChildState state = (StoryChildState) entity;
        stmt.bindLong(1, state.getId());
        // The viewed flag is stored as the integer 1 or 0, because SQLite has no boolean type.
        stmt.bindLong(2, state.isViewed() ? 1 : 0);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `story_child_state` (`id`,`viewed`) VALUES (?,?)";
    }
}
