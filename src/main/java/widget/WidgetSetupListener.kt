package widget

/** Told by the launcher when the flavour's widget is to be set up. */
interface WidgetSetupListener {
    fun onWidgetSetup()
}
