package wallpaperbinding

import android.view.View

/** The views of the wallpaper preview screen its apply click reads; written from that caller (ui.events.LicenseClickListener). */
class WallpaperPreviewBinding(val loadingView: View)
