/*
 * Maps a NewsFeedEntity onto the thirteen placeholders of an INSERT OR REPLACE into NewsFeed, so a
 * row that clashes on a key is replaced rather than rejected.
 */
package newsdata;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.feed.data.NewsFeedEntity;

public final class NewsFeedInsertAdapter extends EntityInsertionAdapter {
    public NewsFeedInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object entity) {
        // Any entity that is not a NewsFeedEntity fails here with ClassCastException.
        NewsFeedEntity feed = (NewsFeedEntity) entity;
        stmt.bindLong(1, feed.getId());
        // Placeholders are 1-based and follow the column order in createQuery. Each nullable
        // string binds SQL NULL instead of being passed to bindString.
        if (feed.getImageUrl() == null) stmt.bindNull(2);
        else stmt.bindString(2, feed.getImageUrl());

        // customImageUrl fills the column named imgt.
        if (feed.getCustomImageUrl() == null) stmt.bindNull(3);
        else stmt.bindString(3, feed.getCustomImageUrl());

        if (feed.getTitle() == null) stmt.bindNull(4);
        else stmt.bindString(4, feed.getTitle());

        if (feed.getDescription() == null) stmt.bindNull(5);
        else stmt.bindString(5, feed.getDescription());

        // getTag fills the column named tags.
        if (feed.getTag() == null) stmt.bindNull(6);
        else stmt.bindString(6, feed.getTag());

        if (feed.getReferenceUrl() == null) stmt.bindNull(7);
        else stmt.bindString(7, feed.getReferenceUrl());

        if (feed.getTargetUrl() == null) stmt.bindNull(8);
        else stmt.bindString(8, feed.getTargetUrl());

        if (feed.getCategory() == null) stmt.bindNull(9);
        else stmt.bindString(9, feed.getCategory());

        if (feed.getTimestampPosted() == null) stmt.bindNull(10);
        else stmt.bindString(10, feed.getTimestampPosted());

        if (feed.getDbTime() == null) stmt.bindNull(11);
        else stmt.bindString(11, feed.getDbTime());

        // pageNo and index are bound as long integers at positions 12 and 13.
        stmt.bindLong(12, feed.getPageNo());
        stmt.bindLong(13, feed.getIndex());
    }

    @Override
    public final String createQuery() {
        // Reordering these columns requires renumbering every bind call in bind to match.
        return "INSERT OR REPLACE INTO `NewsFeed` (`id`,`image_url`,`imgt`,`title`,`description`,`tags`,`reference_url`,`target_url`,`category`,`timestamp_posted`,`dbtime`,`pageNo`,`index`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
