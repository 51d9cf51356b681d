package wallpaperpreview

import androidx.fragment.app.Fragment

/** The wallpaper preview screen; written from its callers (ui.events.NavigationClickListener's last branch presses back in its activity). */
class WallpaperPreviewFragment : Fragment()
