/*
 * Fetches wallpaper entries from the API for remoteSource, groups them by category, may shuffle
 * the groups, and lays them out as rows of two groups with ad rows between them, as remote config
 * directs. getCategories bridges Retrofit's callback-based Call to a suspending result: a
 * coroutine on Dispatchers.IO obtains the Call and enqueues it, and the callbacks or the
 * surrounding catch resume the continuation. Exceptions thrown before the request is enqueued
 * become typed Failure errors, while every response reaching onResponse ends as a Success.
 * buildWithAds and createAdItem produce the CategoryItem list handed back.
 */
package app.wallpapers

import android.content.Context
import remoteconfig.RemoteConfigStore
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import com.app.retrofit.network.response.Either
import com.app.retrofit.network.response.ErrorModel
import com.app.retrofit.network.response.Failure
import com.app.retrofit.network.response.IFailure
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.welrovan.android.wallpapers.data.models.WpRawCategory
import com.squareup.moshi.JsonDataException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Random
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.wallpapers.model.CategoryGroup
import app.wallpapers.model.CategoryItem
import app.wallpapers.model.ItemType
import repository.CategoriesRepository
import wallpaper.network.WallpaperCategoryApi

class WallpapersRepository(
    val context: Context,
    val api: WallpaperCategoryApi,
    val remoteSource: String
) : CategoriesRepository {

    /**
     * Suspends until one of the callbacks passed to enqueue, or the catch below when enqueue is
     * never reached, resumes the continuation, exactly once.
     */
    override suspend fun getCategories(): Either<IFailure, List<CategoryItem>> {
        return suspendCoroutine { continuation ->
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val rawCategories = withContext(Dispatchers.IO) {
                        // The returned Call has not run yet; the request starts only when enqueue
                        // is called below.
                        api.fetchCategories(remoteSource)
                    }
                    // onFailure turns the Throwable into Either.Error(Failure.Other). onResponse always resolves as
                    // Success, possibly with an empty list.
                    rawCategories.enqueue(object : Callback<List<WpRawCategory>?> {
                        override fun onFailure(
                            call: Call<List<WpRawCategory>?>,
                            t: Throwable
                        ) {
                            val failure = Failure.Other(
                                ErrorModel(
                                    null,
                                    t.message,
                                    Exception(t)
                                )
                            )
                            val left: Either<IFailure, List<CategoryItem>> = Either.Error(failure)
                            continuation.resume(left)
                        }

                        override fun onResponse(
                            call: Call<List<WpRawCategory>?>,
                            response: Response<List<WpRawCategory>?>
                        ) {
                            val categoryList: List<CategoryItem> = listOf()
                            val randomize =
                                RemoteConfigStore.getBoolean("platform_wallpaper_randomize_enable")
                            val adsEnabled =
                                RemoteConfigStore.getBoolean("platform_wallpaper_discover_ad_enable")

                            // Odd offsets fall back to 0, which puts an ad first when ads are on;
                            // even values, negatives included, pass through, so the leading rows
                            // of two are full.
                            val adOffset =
                                RemoteConfigStore.getInstance().getLong("platform_wallpaper_ad_offset")
                                    .toInt()
                                    .takeIf { it % 2 == 0 } ?: 0

                            // Odd steps fall back to 2, while 0 passes and means no ads between
                            // later blocks. An even step splits each block into whole pairs, with
                            // only a block's last row possibly holding a single group.
                            val adStep =
                                RemoteConfigStore.getInstance().getLong("platform_wallpaper_ad_step")
                                    .toInt()
                                    .takeIf { it % 2 == 0 } ?: 2
                            // body() holds the response body. A null body leaves groupedList empty and
                            // yields an empty success.
                            val rawList = response.body()
                            // toSet keeps first-appearance order, so groups follow the order in
                            // which each category first occurs in the response.
                            val distinctCategories =
                                rawList?.map { it.category }?.toSet()
                            val groupedList = mutableListOf<CategoryGroup>()
                            distinctCategories?.forEach { category ->
                                val matchedCategory = rawList?.groupBy { it.category == category }?.get(true)
                                matchedCategory?.let { groupedList.add(CategoryGroup(it.toMutableList())) }
                            }
                            try {
                                if (groupedList.isNotEmpty()) {
                                    var finalList = groupedList
                                    // Shuffling reorders whole groups; items inside a group keep
                                    // their order.
                                    if (randomize) {
                                        finalList = groupedList.shuffled(Random()).toMutableList()
                                    }
                                    val items: ArrayList<CategoryItem> = buildWithAds(
                                        finalList,
                                        adOffset = adOffset,
                                        adStep = adStep,
                                        adsEnabled = adsEnabled
                                    )
                                    val right: Either<
                                            IFailure,
                                            List<CategoryItem>
                                            > = Either.Success(items)
                                    continuation.resume(right)
                                } else {
                                    val right: Either<
                                            IFailure,
                                            List<CategoryItem>
                                            > = Either.Success(categoryList)
                                    continuation.resume(right)
                                }
                            } catch (e: Exception) {
                                val right: Either<
                                        IFailure,
                                        List<CategoryItem>
                                        > = Either.Success(categoryList)
                                continuation.resume(right)
                            }
                        }
                    })
                    val result: Either<
                            IFailure,
                            Unit
                            > = Either.Success(Unit)
                    result
                } catch (e: Exception) {
                    // SocketTimeoutException and UnknownHostException are subclasses of
                    // IOException, so their branches must stay above the IOException one, or they
                    // would be reported as Network failures.
                    val result: Either<IFailure, List<CategoryItem>> = when (e) {
                        is HttpException -> Either.Error(
                            Failure.HttpErrors(
                                ErrorModel(
                                    e.response()?.errorBody().toString(),
                                    e.localizedMessage
                                )
                            )
                        )

                        is SocketTimeoutException -> Either.Error(
                            Failure.Timeout(
                                ErrorModel(null, e.localizedMessage, e)
                            )
                        )

                        is UnknownHostException -> Either.Error(
                            Failure.UnknownHost(
                                ErrorModel(null, e.localizedMessage, e)
                            )
                        )

                        is IOException -> Either.Error(
                            Failure.Network(
                                ErrorModel(null, e.localizedMessage)
                            )
                        )

                        is JsonDataException -> Either.Error(
                            Failure.Data(
                                ErrorModel(null, e.localizedMessage, e)
                            )
                        )

                        else -> Either.Error(
                            Failure.Other(
                                ErrorModel(
                                    null,
                                    e.localizedMessage
                                )
                            )
                        )
                    }
                    continuation.resume(result)
                }
            }
        }
    }

    /**
     * With seven groups G1 to G7, adOffset 2, adStep 2 and ads on: the leading part gives row
     * [G1,G2] and then an ad; G3 to G7 chunk into [G3,G4], [G5,G6] and [G7], each one row, with an
     * ad after every chunk but the last. The result is row, ad, row, ad, row, ad, row.
     */
    private fun buildWithAds(
        categories: List<CategoryGroup>,
        adOffset: Int,
        adStep: Int,
        adsEnabled: Boolean
    ): ArrayList<CategoryItem> {
        var result = ArrayList<CategoryItem>()
        // Category groups still to be laid out, two per row, with ads between the groups
        val chunkedCategories = ArrayList<List<CategoryGroup>>()
        when {
            // With no positive offset, an ad leads the list when ads are on; adStep 0 puts all
            // groups in one block, so no further ads follow.
            adOffset <= 0 -> {
                if (adsEnabled)
                    result.add(createAdItem())

                chunkedCategories.addAll(
                    if (adStep != 0)
                        categories.chunked(adStep)
                    else
                        listOf(categories)
                )
            }

            else -> {
                // If the offset exceeds the group count, every group goes into the leading rows.
                    categories
                        .subList(0, minOf(adOffset, categories.size))
                        .toMutableList()
                        .chunked(2).forEach { categoryGroup ->
                            result.add(CategoryItem(categoryGroup))
                        }
                // The ad after the leading rows is added only when at least one row was produced.
                if (result.isNotEmpty() && adsEnabled)
                    result.add(createAdItem())

                if (adOffset < categories.size)
                    chunkedCategories.addAll(
                        if (adStep != 0)
                            categories
                                .subList(
                                    adOffset,
                                    categories.size
                                )
                                .chunked(adStep)
                        else
                            listOf(
                                categories
                                    .subList(
                                        adOffset,
                                        categories.size
                                    )
                            )
                    )

            }
        }
        chunkedCategories.forEachIndexed { index, categories ->
            categories.chunked(2).forEach { categoryGroup ->
                result.add(CategoryItem(categoryGroup))
            }
            // Ads separate blocks but are not appended after the final block.
            if (index != chunkedCategories.size - 1 && adsEnabled) {
                result.add(
                    createAdItem()
                )
            }
        }
        return result

    }


    /**
     * Builds an ad row from the ad settings that CategoryItem supplies, using only the first entry
     * of adSize. The AdManagerAdView is created on the application context, so it holds no
     * Activity reference; it is attached to the item but not loaded here.
     */
    private fun createAdItem(): CategoryItem {
        val categoryItem =
            CategoryItem(ItemType.AD, listOf())
        val ad = categoryItem.ad
        val adSizes = ad.adSize
        val size = adSizes[0]
        val adUnit = ad.adUnitId
        val adView = AdManagerAdView(context.applicationContext)
        adView.setAdSizes(size)
        adView.setAdUnitId(adUnit)
        ad.adView = adView
        return categoryItem
    }
}
