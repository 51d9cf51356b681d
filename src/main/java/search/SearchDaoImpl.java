/*
 * Implements the search DAO on a RoomDatabase using a reusable insert adapter and a shared delete
 * statement built in the constructor. Insert and delete wrap their work in an explicit transaction
 * and run through CoroutinesRoom, so their results reach the caller's continuation.
 * getRecentSearches instead queries synchronously on the calling thread. Prefix search hands its
 * bound query to RecentSearchesCallable, which maps the rows and releases the query.
 */
package search;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.searchdb.SearchEntry;
import java.util.List;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class SearchDaoImpl implements SearchDao {
  public final RoomDatabase db;

  public final SearchInsertionAdapter insertionAdapter;

  public final SearchDeleteStatement deleteStatement;

  public SearchDaoImpl(RoomDatabase _db) {
    this.db = _db;
    // Both helpers are built once against the same database and reused by every insert and delete
    // call.
    this.insertionAdapter = new SearchInsertionAdapter(_db);
    this.deleteStatement = new SearchDeleteStatement(_db);
  }

  @Override
  public Object insertSearch(final SearchEntry searchEntry, final Continuation<? super Unit> $completion) {
    Callable<Unit> callable = new Callable<Unit>() {
        @Override
        public Unit call() throws Exception {
            db.beginTransaction();
            try {
                // If the insert throws, setTransactionSuccessful is skipped, so endTransaction
                // rolls the change back.
                insertionAdapter.insert(searchEntry);
                db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                db.endTransaction();
            }
        }
    };

    // The true flag runs the callable as transactional work, and the returned Object is the
    // suspend result that the coroutine resumes with.
    return CoroutinesRoom.execute(db, true, callable, $completion);
  }

  @Override
  public ArrayList<SearchEntry> getRecentSearches(final int limit) {
    final String _sql = "SELECT * from search ORDER BY timestamp DESC LIMIT ?";
    // The second argument reserves one bind slot; bind indexes start at 1, and the pooled
    // statement is returned by release() in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    // This read blocks the calling thread, so it is checked not to be running inside a suspending
    // transaction.
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfSearchText = CursorUtil.getColumnIndexOrThrow(_cursor, "searchText");
      // SQLite identifiers are case-insensitive, so ORDER BY timestamp sorts on this timeStamp
      // column.
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final ArrayList<SearchEntry> _result = new ArrayList<SearchEntry>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SearchEntry _item;
        final String _tmpSearchText;
        if (_cursor.isNull(_cursorIndexOfSearchText)) {
          _tmpSearchText = null;
        } else {
          _tmpSearchText = _cursor.getString(_cursorIndexOfSearchText);
        }
        final long _tmpTimeStamp;
        _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _item = new SearchEntry(_tmpSearchText,_tmpTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Object searchByPrefix(final String text, final int limit,
      final Continuation<? super List<SearchEntry>> continuation) {
    // The bound text is concatenated with a wildcard to form a prefix pattern; for example, "ca"
    // becomes "ca%" and matches "cat" and "car". A null text makes the pattern NULL, so no rows
    // match.
    final String _sql = "SELECT * FROM search where searchText LIKE ?  || '%' ORDER BY timestamp DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    // The signal lets the running query be cancelled if the coroutine is cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The callable takes over the statement and releases it when it finishes.
    return CoroutinesRoom.execute(db, false, _cancellationSignal, new RecentSearchesCallable(this, _statement), continuation);
  }

  @Override
  public Object deleteByText(final String searchText, final Continuation<? super Unit> $completion) {
    Callable<Unit> callable = new Callable<Unit>() {
        @Override
        public Unit call() throws Exception {
            // The shared statement is acquired per call and handed back in the finally block,
            // after the transaction ends.
            SupportSQLiteStatement _stmt = deleteStatement.acquire();
            int _argIndex = 1;
            if (searchText == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, searchText);
            }
            db.beginTransaction();
            try {
                // The count of deleted rows is ignored; a text that matches nothing simply deletes
                // zero rows.
                _stmt.executeUpdateDelete();
                db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                db.endTransaction();
                deleteStatement.release(_stmt);
            }
        }
    };

    return CoroutinesRoom.execute(db, /* inTransaction = */ true, callable, $completion);
  }
}
