package ui

import android.view.View
import app.launcher.ui.setGone as goneExt
import app.launcher.ui.setVisible as visibleExt

/** Shows or hides a view, in the call form the wizard dialog uses (app.launcher.ui's extensions). */
fun setGone(view: View) = view.goneExt()

fun setVisible(view: View) = view.visibleExt()
