/*
 * Satisfies the empty NewsFeedDao by building the feed and page insert adapters and delete
 * statements on one database.
 */
package newsdata;

import androidx.room.RoomDatabase;

public final class NewsFeedDaoImpl implements NewsFeedDao {
    public NewsFeedDaoImpl(RoomDatabase database) {
        new NewsFeedInsertAdapter(database);
        new PageInsertAdapter(database);
        new NewsFeedDeleteStatement(database);
        new PageDeleteStatement(database);
    }
}
