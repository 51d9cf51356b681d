package app.wallpapers.model

/** A wallpaper row holds categories or wallpapers, or an ad. */
enum class ItemType {
    CATEGORY, AD
}
