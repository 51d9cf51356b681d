/*
 * Room database with one SearchEntry table at schema version 2 and its schema exported, accessed
 * through the returned SearchDao.
 */
package com.welrovan.android.search.db

import androidx.room.Database
import androidx.room.RoomDatabase
import app.searchdb.SearchEntry
import search.SearchDao

@Database(entities = [SearchEntry::class], version = 2, exportSchema = true)
internal abstract class SearchDB : RoomDatabase() {
    abstract fun getSearchDao(): SearchDao
}
