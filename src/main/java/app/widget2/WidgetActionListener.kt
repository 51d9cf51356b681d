package app.widget2

/** The screen that hosts a home-screen widget view; the view's remove popup asks it to take the widget off. */
interface WidgetActionListener {
    fun removeWidget()
}
