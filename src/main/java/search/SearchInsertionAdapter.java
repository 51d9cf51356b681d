/*
 * Tells Room how to insert a SearchEntry. The SQL inserts a row into Search, or replaces a
 * conflicting one, and bind fills its two placeholders from the entity.
 */
package search;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.searchdb.SearchEntry;

public final class SearchInsertionAdapter extends EntityInsertionAdapter<SearchEntry> {
  public SearchInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `Search` (`searchText`,`timeStamp`) VALUES (?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement statement, SearchEntry entity) {
    // A null searchText is bound as SQL NULL rather than as a string.
    if (entity.searchText == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, entity.searchText);
    }
    statement.bindLong(2, entity.timeStamp);
  }
}
