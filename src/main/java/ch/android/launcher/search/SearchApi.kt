package ch.android.launcher.search

import android.content.Context
import androidx.room.Room
import app.searchdb.SearchEntry
import com.welrovan.android.model.CustomSearch
import com.welrovan.android.search.db.SearchDB
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import search.SearchDao

/** Records the searches the user runs in search_db, where the search screens read the recent searches. */
object SearchApi {
    @Volatile
    private var database: SearchDB? = null

    fun searchDao(context: Context): SearchDao = (database ?: synchronized(this) {
        database ?: Room.databaseBuilder(context.applicationContext, SearchDB::class.java, "search_db")
            .fallbackToDestructiveMigration().build().also { database = it }
    }).getSearchDao()

    /** Nothing is recorded before a search screen has opened search_db. */
    suspend fun fetch(search: CustomSearch) {
        val dao = database?.getSearchDao() ?: return
        suspendCoroutineUninterceptedOrReturn<Unit> { dao.insertSearch(SearchEntry(search.searchText, System.currentTimeMillis()), it) }
    }
}
