/*
 * Stores one news story setting as a Room row in news_story_config, read by Gson from matching key
 * names. The title is the primary key, so each title has exactly one row. The article count,
 * viewed flag and current position are required and non-null.
 */
package app.feed.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * The column from_Screen differs in case from the JSON key from_screen.
 */
@Entity(tableName = "news_story_config")
data class NewsStoryConfigEntity(
    @PrimaryKey @SerializedName("title") @ColumnInfo(name = "title") val title: String,
    @SerializedName("url") @ColumnInfo(name = "url") val url: String?=null,
    @SerializedName("tag") @ColumnInfo(name = "tag") val tag: String?=null,
    @SerializedName("image_url") @ColumnInfo(name = "image_url") val imageUrl: String?=null,
    @SerializedName("no_of_articles") @ColumnInfo(name = "no_of_articles") val noOfArticles: Int,
    @SerializedName("viewed") @ColumnInfo(name = "viewed") val viewed: Boolean,
    @SerializedName("currentPosition") @ColumnInfo(name = "current_position") val currentPosition: Int,
    @SerializedName("from_screen") @ColumnInfo(name = "from_Screen") val fromScreen: String?=null
)
