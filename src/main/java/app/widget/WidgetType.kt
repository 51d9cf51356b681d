package app.widget

/**
 * Which home-screen widget the launcher shows: none, the flavour's own widget or the platform
 * clock and weather view. The tag is the title of the widget's workspace item.
 */
enum class WidgetType(val tag: String) {
    NONE("none"),
    FLAVOUR("flavour_widget"),
    PLATFORM("platform_widget")
}
