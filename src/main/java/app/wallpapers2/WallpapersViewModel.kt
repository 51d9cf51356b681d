/*
 * Holds the wallpaper screen's state as SingleLiveEvent streams and loads categories through
 * WallpapersUseCase. loadCategories raises isLoading, and the success or failure callback posts
 * the categories and clears loading. An empty or failed result also posts an ErrorType and logs an
 * "_API_failure" event carrying the API URL. wallpaperCategories and selectedCategory are set from
 * outside: loadCategoryList reads the first, and imageCallback reports the second when a bitmap
 * fails. Analytics events are built and logged on the IO dispatcher.
 */
package app.wallpapers2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.lifecycle.viewModelScope
import app.analytics.SearchFacade
import app.base.BaseViewModel
import app.ads3.AdModel
import app.image.BitmapTarget
import app.launcher.ui.SingleLiveEvent
import app.wallpapers.domain.WallpapersUseCase
import app.wallpapers.model.CategoryGroup
import app.wallpapers.model.CategoryItem
import app.wallpapers.model.WallpaperItem
import app.wallpapers.state.ErrorType
import app.wallpapers.state.ListMode
import com.app.retrofit.network.response.IFailure
import com.welrovan.android.model.CustomAnalyticsEvent
import com.welrovan.android.wallpapers.data.models.WpRawCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import remoteconfig.RemoteConfigStore
import java.net.UnknownHostException

class WallpapersViewModel(
    val appContext: Context,
    val wallpapersUseCase: WallpapersUseCase,
    val wallpaperApiBaseUrl: String,
    val wallpaperApiUrlPath: String,
) : BaseViewModel() {

    var wallpaperCategories: CategoryGroup? = null
    var selectedCategory: WpRawCategory? = null

    val categoriesState = SingleLiveEvent<Boolean>()
    val wallpapersState: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val wallpaperLoadState: SingleLiveEvent<ListMode> = SingleLiveEvent()
    val errorType: SingleLiveEvent<ErrorType> = SingleLiveEvent()
    val imageLoadResult: SingleLiveEvent<Pair<Boolean, Bitmap?>> = SingleLiveEvent()

    val isLoading: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val categories: SingleLiveEvent<List<CategoryItem>> = SingleLiveEvent()
    val wallpaperItems: SingleLiveEvent<List<WallpaperItem>> = SingleLiveEvent()

    /**
     * Remote config values are read once, when the view model is constructed.
     */
    val providerLink = RemoteConfigStore.getString("platform_wallpaper_provider_link")
    val appOpenAdUnit =
        AdModel(
            RemoteConfigStore.getString("Platform_Wallpaper_AppOpenAd_Unit_Id"),
            "Wallpaper",
            "Homescreen_Wallpaper",
        )

    fun loadCategories() {

        // Set with value rather than postValue, which LiveData allows only on the main thread, so
        // callers must be on it.
        isLoading.value = true

        wallpapersUseCase.execute(
            viewModelScope,
            Unit,
            { list: List<CategoryItem> ->
                categories.postValue(list)
                isLoading.value = false
                // A successful but empty response is treated as a server error.
                if (list.isEmpty()) {
                    errorType.postValue(ErrorType.SERVER)
                    pushAnalyticsEvent("_API_failure", "empty_response", wallpaperApiBaseUrl + wallpaperApiUrlPath)
                }
            },
            { iFailure: IFailure ->
                categories.postValue(emptyList())
                isLoading.value = false
                val error = iFailure.errorModel.exception
                // UnknownHostException maps to NO_INTERNET; any other exception, or none, maps to
                // SERVER.
                val failureType = if (error is UnknownHostException) ErrorType.NO_INTERNET else ErrorType.SERVER
                errorType.postValue(failureType)
                // A missing exception or message is logged as an empty string.
                val analyticsMessage = error?.message ?: ""
                pushAnalyticsEvent("_API_failure", analyticsMessage, wallpaperApiBaseUrl + wallpaperApiUrlPath)
            },
        )
    }

    fun pushAnalyticsEvent(
        subEvent: String?,
        value: String? = null,
        value2: String? = null,
        value3: String? = null,
        eventSrc: String? = null,
        screen: String = "wallpaper",
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // The event name is screen plus subEvent, for example "wallpaper" + "_API_failure". A
            // null subEvent is concatenated as the text "null".
            val event = CustomAnalyticsEvent.Event.newEvent(screen + subEvent)
            // Only non-null values become event properties.
            eventSrc?.let {
                event.addProperty("eventsrc", it)
            }
            value?.let {
                event.addProperty("strvalue", it)
            }
            value2?.let {
                event.addProperty("strvalue2", it)
            }
            value3?.let {
                event.addProperty("strvalue3", it)
            }
            SearchFacade.logCustomEvent(event)
        }
    }

    val imageCallback =
        object : BitmapTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap) {
                // Success posts true with the bitmap; failure posts false with null.
                imageLoadResult.postValue(Pair(true, resource))
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                imageLoadResult.postValue(Pair(false, null))
                // Logs the selected category's picture name and thumbnail; both are null when no
                // category is selected.
                pushAnalyticsEvent("_image_loading_failure", selectedCategory?.pictureName, selectedCategory?.imageThumb, null)
            }

            // Nothing is held, so there is nothing to release when the load is cleared.
            override fun onLoadCleared(placeholder: Drawable?) {
            }
        }
}
