package app.wallpapers.model

import app.ads3.AdBaseDataModel
import com.welrovan.android.wallpapers.data.models.WpRawCategory

/** A row of one category's screen: up to two wallpapers, or an ad. */
data class WallpaperItem(
    val categoryList: List<WpRawCategory> = listOf(),
    val itemType: ItemType = ItemType.CATEGORY,
    val adModel: AdBaseDataModel = wallpaperAdModel(),
)
