/*
 * Room data-access interface that declares no query methods of its own.
 */
package newsdata;

import androidx.room.Dao;

@Dao
public interface StoryConfigDao {
}
