/*
 * Supplies the one-parameter SQL that deletes every search row whose searchText equals the bound
 * value; SearchDaoImpl.deleteByText binds and reuses it.
 */
package search;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SearchDeleteStatement extends SharedSQLiteStatement {
  public SearchDeleteStatement(RoomDatabase database) {
    super(database);
  }

  @Override
  public String createQuery() {
    final String query = "DELETE FROM search WHERE searchText = ?";
    return query;
  }
}
