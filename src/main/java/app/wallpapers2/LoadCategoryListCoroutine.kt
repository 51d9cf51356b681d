/*
 * Builds the wallpaper screen's list from the loaded categories, pairing categories into
 * two-per-row items and inserting ad items according to remote config values. An optional leading
 * block of adPosition categories comes first, followed by an ad, then the remaining categories in
 * groups of adsOffset separated by ads, with no ad after the last group. The finished list is
 * posted to wallpaperItems. Nothing is posted when wallpaperCategories is null.
 */
package app.wallpapers2

import app.adid.AdViewFactory
import app.wallpapers.model.ItemType
import app.wallpapers.model.WallpaperItem
import com.welrovan.android.wallpapers.data.models.WpRawCategory
import remoteconfig.RemoteConfigStore
import java.util.Random

internal fun WallpapersViewModel.loadCategoryList() {

    wallpaperCategories?.let {
        val categoryRandomize = RemoteConfigStore.getBoolean("platform_wallpaper_randomize_enable")
        val categoryAdEnabled = RemoteConfigStore.getBoolean("platform_wallpaper_category_ad_enable")
        val adPosition = RemoteConfigStore.getInstance().getLong("platform_wallpaper_ad_offset").toInt()
        val adsOffset = RemoteConfigStore.getInstance().getLong("platform_wallpaper_ad_step").toInt()
        // Shuffles a copy, so the order stored in wallpaperCategories is left unchanged.
        val categoryList = if (categoryRandomize) {
            val rand = Random()
            val mutableList = it.items.toMutableList()
            mutableList.shuffle(rand)
            mutableList.toList()
        } else {
            it.items
        }
        val wallpaperList = mutableListOf<WallpaperItem>()
        val subLists = mutableListOf<List<WpRawCategory>>()

        if (adPosition > 0) {
            if (categoryList.isNotEmpty()) {
                // Example: with 7 categories and adPosition 3, the leading rows are [c0,c1] and
                // [c2]. An odd count leaves a row holding a single category.
                val firstSubList = categoryList.subList(0, minOf(adPosition, categoryList.size)).toList()
                // split into 2
                firstSubList.chunked(2).forEach { splitList ->
                    wallpaperList.add(WallpaperItem(categoryList = splitList))
                }
            }
            // The leading ad is added only if at least one leading row was built and categories follow it.
            if (wallpaperList.isNotEmpty() && categoryAdEnabled && adPosition < categoryList.size) {
                // create and add ad Item
                wallpaperList.add(
                    WallpaperItem(
                        itemType = ItemType.AD,
                    ).apply {
                        adModel.adView = AdViewFactory.createAdView(
                            appContext,
                            adModel.adSize[0],
                            adModel.adUnitId,
                        )
                    },
                )
            }
            // Continuing the example with adsOffset 2, c3 to c6 become the groups [c3,c4] and
            // [c5,c6]. An offset of 0 keeps all remaining categories in one group with no ads
            // between them.
            if (adPosition < categoryList.size) {
                val secondSubList = categoryList.subList(adPosition, categoryList.size)
                // split into x
                if (adsOffset != 0) {
                    subLists.addAll(secondSubList.chunked(adsOffset))
                } else {
                    subLists.add(secondSubList)
                }
            }
        } else {
            // With no leading block, an ad, if enabled, heads the list before any category row.
            if (categoryAdEnabled) {
                wallpaperList.add(
                    WallpaperItem(
                        itemType = ItemType.AD,
                    ).apply {
                        adModel.adView = AdViewFactory.createAdView(
                            appContext,
                            adModel.adSize[0],
                            adModel.adUnitId,
                        )
                    },
                )
            }
            // split into x
            if (adsOffset != 0) {
                subLists.addAll(categoryList.chunked(adsOffset))
            } else {
                subLists.add(categoryList)
            }
        }
        // Ads go only between groups, never after the last one. In the example this gives [c3,c4],
        // ad, [c5,c6].
        subLists.forEachIndexed { index, categoryGroup ->
            // category rows of two
            categoryGroup.chunked(2).forEach { chunkList ->
                wallpaperList.add(WallpaperItem(categoryList = chunkList))
            }
            // create and add ad Item
            if (index != subLists.size - 1 && categoryAdEnabled) {
                wallpaperList.add(
                    WallpaperItem(
                        itemType = ItemType.AD,
                    ).apply {
                        adModel.adView = AdViewFactory.createAdView(
                            appContext,
                            adModel.adSize[0],
                            adModel.adUnitId,
                        )
                    },
                )
            }
        }

        // Uses postValue, so this can run off the main thread.
        wallpaperItems.postValue(wallpaperList)
    }
}
