package app.wallpapers.state

/** The wallpaper screens: the categories, one category's wallpapers, one wallpaper. */
enum class ListMode {
    HOME, LIST, DETAIL
}
