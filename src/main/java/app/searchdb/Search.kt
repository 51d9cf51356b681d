/*
 * Room table of search texts with their timestamps, keyed by the text, so each distinct text has
 * at most one row.
 */
package app.searchdb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    indices = [Index(value = ["searchText"], unique = true)]
)
data class SearchEntry(
    @PrimaryKey
    @ColumnInfo(name = "searchText")
    @JvmField val searchText: String,
    @ColumnInfo(name = "timeStamp")
    @JvmField val timeStamp: Long
)
