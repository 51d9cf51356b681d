package app.wallpapers.model

import app.ads3.AdBaseDataModel
import com.google.android.gms.ads.AdSize

/** The banner of an ad row in the wallpaper lists; each row gets its own model. */
fun wallpaperAdModel() =
    AdBaseDataModel("Wallpaper", arrayOf(AdSize.MEDIUM_RECTANGLE), "wallpaper_category_banner", "Homescreen_Wallpaper")
