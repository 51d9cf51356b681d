package app.wallpapers.state

/** What the wallpaper screens' error view shows; NONE hides it. */
enum class ErrorType {
    NONE, SERVER, NO_INTERNET, IMAGE_LOAD
}
