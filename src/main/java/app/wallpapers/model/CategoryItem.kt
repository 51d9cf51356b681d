package app.wallpapers.model

import app.ads3.AdBaseDataModel

/** A row of the categories screen: up to two categories, or an ad. */
data class CategoryItem(
    val kind: ItemType,
    val groups: List<CategoryGroup>,
    val ad: AdBaseDataModel = wallpaperAdModel(),
) {
    constructor(groups: List<CategoryGroup>) : this(ItemType.CATEGORY, groups)
}
