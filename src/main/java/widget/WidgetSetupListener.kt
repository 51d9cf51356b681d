package widget

/** Told by the widget loader when the sidebar's own (flavour) widget is to be set up. */
interface WidgetSetupListener {
    fun onWidgetSetup()
}
