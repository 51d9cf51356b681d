package app.feed.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A page of the news feed already loaded. */
@Entity(tableName = "Pages")
data class Page(@PrimaryKey val pageNumber: Int)
