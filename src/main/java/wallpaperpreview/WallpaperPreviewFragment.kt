package wallpaperpreview

import androidx.fragment.app.Fragment
import app.wallpapers2.WallpapersViewModel
import com.welrovan.android.wallpapers.data.models.WpRawCategory
import wallpaperbinding.WallpaperPreviewBinding

/**
 * The wallpaper preview screen; written from its callers (ui.events.NavigationClickListener's last
 * branch presses back in its activity, ui.events.LicenseClickListener's last branch applies [wallpaper]
 * unless the loading view shows).
 */
class WallpaperPreviewFragment : Fragment() {
    lateinit var wallpaper: WpRawCategory
    lateinit var viewModel: WallpapersViewModel
    lateinit var binding: WallpaperPreviewBinding

    fun requireBinding(): Any = binding
}
