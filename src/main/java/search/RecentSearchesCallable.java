/*
 * Runs a prepared Room query against the DAO's database and turns each row into a SearchEntry. It
 * reads searchText, which stays null when the column is null, and timeStamp.
 * SearchDaoImpl.searchByPrefix binds the query and passes this callable to CoroutinesRoom, so the
 * resulting list is delivered to the waiting coroutine.
 */
package search;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.searchdb.SearchEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class RecentSearchesCallable implements Callable<List<SearchEntry>> {
  public final RoomSQLiteQuery query;

  public final SearchDaoImpl dao;

  public RecentSearchesCallable(SearchDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public List<SearchEntry> call() throws Exception {
    final Cursor cursor = DBUtil.query(dao.db, query, /* maybeCopy = */ false, /* signal = */ null);
    try {
      final int column_searchText = CursorUtil.getColumnIndexOrThrow(cursor, "searchText");
      final int column_timestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp");
      // The list is sized from the cursor's row count, so it does not grow while rows are added.
      final List<SearchEntry> recent = new ArrayList<SearchEntry>(cursor.getCount());
      while (cursor.moveToNext()) {
        final String tempSearchText;
        if (cursor.isNull(column_searchText)) {
          tempSearchText = null;
        } else {
          tempSearchText = cursor.getString(column_searchText);
        }
        final long tempTimeStamp;
        tempTimeStamp = cursor.getLong(column_timestamp);
        final SearchEntry item = new SearchEntry(tempSearchText, tempTimeStamp);
        recent.add(item);
      }
      return recent;
    } finally {
      // Both cleanup steps run even if a column lookup or row mapping throws. Releasing the query
      // here means it must not be used again after call() has run once.
      cursor.close();
      query.release();
    }
  }
}
