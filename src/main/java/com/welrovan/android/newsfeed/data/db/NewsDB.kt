package com.welrovan.android.newsfeed.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.feed.data.NewsFeedEntity
import app.feed.data.NewsStoryConfigEntity
import app.feed.data.Page
import app.feed.data.StoryChildState
import newsdata.NewsFeedDao
import newsdata.StoryChildStateDao
import newsdata.StoryConfigDao

/** The news store news_db: the feed, its pages, the story configs and the viewed state of stories. */
@Database(entities = [NewsFeedEntity::class, Page::class, NewsStoryConfigEntity::class, StoryChildState::class], version = 1)
abstract class NewsDB : RoomDatabase() {
    abstract fun getNewsFeedDao(): NewsFeedDao
    abstract fun storyConfigDao(): StoryConfigDao
    abstract fun storyChildStateDao(): StoryChildStateDao
}
