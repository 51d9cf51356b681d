/*
 * Binds a Page's number into an INSERT OR REPLACE on Pages, so a row that clashes on a key is
 * replaced rather than rejected.
 */
package newsdata;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.feed.data.Page;

public final class PageInsertAdapter extends EntityInsertionAdapter {
    public PageInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, Object entity) {
        Page page = (Page) entity;
        // The statement's only placeholder takes the page number.
        stmt.bindLong(1, page.getPageNumber());
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `Pages` (`pageNumber`) VALUES (?)";
    }
}
