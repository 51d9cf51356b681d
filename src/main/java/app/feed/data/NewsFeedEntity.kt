/*
 * Describes one news article both as a Room row in the NewsFeed table and as a Gson object read
 * from short JSON keys such as "aid", "t" and "u", each mapped to a readable column name. Only id
 * and pageNo are required. Every text field is nullable and defaults to null, so a missing key
 * leaves that field empty. Because one class serves both roles, a parsed article can be stored
 * without copying it into another type.
 */
package app.feed.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * The article id from "aid" is the primary key, so two articles that share an id map to one row.
 * The custom image column keeps the JSON name "imgt".
 */
@Entity(tableName = "NewsFeed")
data class NewsFeedEntity(
    @SerializedName("aid")
    @PrimaryKey
    val id: Long,

    @SerializedName("imgr")
    @ColumnInfo(name = "image_url")
    val imageUrl: String?=null,

    @SerializedName("imgt")
    @ColumnInfo(name = "imgt")
    val customImageUrl: String?=null,

    @SerializedName("t")
    @ColumnInfo(name = "title")
    val title: String?=null,

    @SerializedName("desc")
    @ColumnInfo(name = "description")
    val description: String?=null,

    @SerializedName("tags")
    @ColumnInfo(name = "tags")
    val tag: String?=null,

    @SerializedName("site")
    @ColumnInfo(name = "reference_url")
    val referenceUrl: String?=null,

    @SerializedName("u")
    @ColumnInfo(name = "target_url")
    val targetUrl: String?=null,

    @SerializedName("ccategory")
    @ColumnInfo(name = "category")
    val category: String?=null,

    @SerializedName("ctime")
    @ColumnInfo(name = "timestamp_posted")
    val timestampPosted: String?=null,

    @SerializedName("dbtime")
    @ColumnInfo(name = "dbtime")
    val dbTime: String?=null,

    @SerializedName("pageNo")
    @ColumnInfo(name = "pageNo")
    val pageNo: Int,
) {
    // kept out of equals, hashCode and toString
    @SerializedName("index")
    var index: Int = 0
}
