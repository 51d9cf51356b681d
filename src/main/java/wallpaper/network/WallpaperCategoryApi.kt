package wallpaper.network

import bn.b_2
import com.welrovan.android.wallpapers.data.models.WpRawCategory
import fn.f_2
import fn.s_2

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
    @f_2("{path}")
    fun fetchCategories(@s_2("path") path: String): b_2<List<WpRawCategory>>
}
