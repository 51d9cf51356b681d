package wallpaper.network

import retrofit2.Call
import com.welrovan.android.wallpapers.data.models.WpRawCategory
import retrofit2.http.GET
import retrofit2.http.Path

/**
 *This interface(WallpaperCategoryApi) communicates
 *with the server to access the server's data about wallpaper categories
 *and then maps the received data into the related objects
 */
interface WallpaperCategoryApi {

    /**
     * The "{path}" placeholder and the parameter annotation share the name "path"; rename both
     * together.
     */
    @GET("{path}")
    fun fetchCategories(@Path("path") path: String): Call<List<WpRawCategory>>
}
