package newsdata

import android.content.Context
import androidx.room.Room
import app.feed.data.NewsFeedEntity
import app.feed.data.NewsStoryConfigEntity
import app.feed.data.Page
import app.feed.data.StoryChildState
import com.welrovan.android.newsfeed.data.db.NewsDB
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NewsStoreTest {

    @Test
    fun newsDbStoresTheFeedItsPagesAndStoryState() {
        val context = RuntimeEnvironment.getApplication() as Context
        // built as NewsDbProvider builds news_db
        val db = Room.databaseBuilder(context, NewsDB::class.java, "news_db")
            .fallbackToDestructiveMigration().allowMainThreadQueries().build()
        db.getNewsFeedDao(); db.storyConfigDao(); db.storyChildStateDao()

        NewsFeedInsertAdapter(db).insert(NewsFeedEntity(7L, title = "Rain tomorrow", pageNo = 1))
        NewsFeedInsertAdapter(db).insert(NewsFeedEntity(7L, title = "Sun tomorrow", pageNo = 1))
        PageInsertAdapter(db).insert(Page(1))
        StoryConfigInsertAdapter(db).insert(NewsStoryConfigEntity("Top", noOfArticles = 3, viewed = true, currentPosition = 2))
        StoryChildStateInsertAdapter(db).insert(StoryChildState(7L, true))

        db.query("SELECT title FROM NewsFeed", null).use { assertEquals(1, it.count); it.moveToFirst(); assertEquals("Sun tomorrow", it.getString(0)) }
        db.query("SELECT viewed, current_position FROM news_story_config WHERE title = ?", arrayOf("Top")).use {
            it.moveToFirst(); assertEquals(1, it.getInt(0)); assertEquals(2, it.getInt(1))
        }
        db.query("SELECT COUNT(*) FROM story_child_state", null).use { it.moveToFirst(); assertEquals(1, it.getInt(0)) }
        db.close()
    }
}
