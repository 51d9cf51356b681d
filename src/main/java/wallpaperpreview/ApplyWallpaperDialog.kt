package wallpaperpreview

import androidx.fragment.app.DialogFragment
import com.welrovan.android.wallpapers.data.models.WpRawCategory

/** The dialog that applies [wallpaper]; written from its one caller (ui.events.LicenseClickListener), which only shows it. */
class ApplyWallpaperDialog(val wallpaper: WpRawCategory) : DialogFragment()
