/*
 * Satisfies the empty StoryChildStateDao by building a story_child_state insert adapter.
 */
package newsdata;

import androidx.room.RoomDatabase;

public final class StoryChildStateDaoImpl implements StoryChildStateDao {
    public StoryChildStateDaoImpl(RoomDatabase database) {
        new StoryChildStateInsertAdapter(database);
    }
}
