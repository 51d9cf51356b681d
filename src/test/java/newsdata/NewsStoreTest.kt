/*
 * Builds the news Room database through the Dagger providers and checks that the three DAO
 * providers return the expected DAO types. Inserts and queries then run on one worker thread, and
 * the future's get() carries any assertion failure from that thread back to the test. The test
 * checks that a second feed row with the same id replaces the first, and that the story config and
 * child state rows are stored.
 */
package newsdata

import android.content.Context
import apifactory.ConfigValueFactory
import app.di.NewsDbProvider
import app.di.NewsProvider
import app.di.NewsRepositoryProvider
import app.di.NewsSourceProvider
import app.di2.DataModule
import dagger.internal.DoubleCheck
import feeds.AppConfigModule
import app.feed.data.NewsFeedEntity
import app.feed.data.NewsStoryConfigEntity
import app.feed.data.Page
import app.feed.data.StoryChildState
import com.welrovan.android.newsfeed.data.db.NewsDB
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NewsStoreTest {

    @Test
    fun newsDbStoresTheFeedItsPagesAndStoryState() {
        val context = RuntimeEnvironment.getApplication() as Context
        // the store and its DAOs as LawnchairApp.onCreate wires them
        val appContext = DoubleCheck.provider(ConfigValueFactory(AppConfigModule(context, "calendarhome", "1", "", ""), 1))
        // DoubleCheck caches the database, so all three DAO providers below share one instance.
        val store = DoubleCheck.provider(NewsDbProvider(DataModule(), appContext, 1))
        assertTrue(NewsProvider(DataModule(), store, 2).get() is NewsFeedDao)
        assertTrue(NewsRepositoryProvider(DataModule(), store, 1).get() is StoryConfigDao)
        assertTrue(NewsSourceProvider(DataModule(), store, 1).get() is StoryChildStateDao)
        // This is the same cached database the DAOs came from.
        val db = store.get() as NewsDB

        // Room keeps the store off the main thread
        java.util.concurrent.Executors.newSingleThreadExecutor().submit(java.util.concurrent.Callable {
            NewsFeedInsertAdapter(db).insert(NewsFeedEntity(7L, title = "Rain tomorrow", pageNo = 1))
            // Uses the same id 7 as the row above; one row left with the second title shows that
            // the insert replaces on conflict.
            NewsFeedInsertAdapter(db).insert(NewsFeedEntity(7L, title = "Sun tomorrow", pageNo = 1))
            PageInsertAdapter(db).insert(Page(1))
            StoryConfigInsertAdapter(db).insert(NewsStoryConfigEntity("Top", noOfArticles = 3, viewed = true, currentPosition = 2))
            StoryChildStateInsertAdapter(db).insert(StoryChildState(7L, true))

            db.query("SELECT title FROM NewsFeed", null).use { assertEquals(1, it.count); it.moveToFirst(); assertEquals("Sun tomorrow", it.getString(0)) }
            db.query("SELECT viewed, current_position FROM news_story_config WHERE title = ?", arrayOf("Top")).use {
                // The viewed flag is stored as the integer 1.
                it.moveToFirst(); assertEquals(1, it.getInt(0)); assertEquals(2, it.getInt(1))
            }
            db.query("SELECT COUNT(*) FROM story_child_state", null).use { it.moveToFirst(); assertEquals(1, it.getInt(0)) }
        }).get()
        // Closes the database, which also shuts its connection for this test's run.
        db.close()
    }
}
