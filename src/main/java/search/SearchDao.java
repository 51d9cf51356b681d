package search;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.searchdb.SearchEntry;
import java.util.List;

import java.util.ArrayList;

/**
 * Room DAO for the search table. An insert that conflicts with an existing row replaces that row.
 * Prefix search appends '%' to the text, so LIKE wildcards inside the text still act as wildcards.
 */
@Dao
public interface SearchDao {
    // Insert or replace a search entry
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Object insertSearch(SearchEntry entry, Continuation<? super Unit> continuation);

    // Get the last N searches ordered by timestamp descending
    @Query("SELECT * from search ORDER BY timestamp DESC LIMIT :count")
    ArrayList<SearchEntry> getRecentSearches(int count);

    // Search by prefix, limited count, ordered by timestamp descending (recent)
    @Query("SELECT * FROM search where searchText LIKE :text  || '%' ORDER BY timestamp DESC LIMIT :limit")
    Object searchByPrefix(String text, int limit, Continuation<? super List<SearchEntry>> continuation);

    // Delete by exact searchText
    @Query("DELETE FROM search WHERE searchText = :searchText")
    Object deleteByText(String searchText, Continuation<? super Unit> continuation);
}
