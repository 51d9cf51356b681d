package app.feed.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/** Whether the story with this id was viewed. */
@Entity(tableName = "story_child_state")
data class StoryChildState(@PrimaryKey val id: Long, @ColumnInfo(name = "viewed") val isViewed: Boolean)
