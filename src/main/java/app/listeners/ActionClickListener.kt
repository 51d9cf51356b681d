/*
 * Routes one click to the behaviour chosen by `mode`, so a single `View.OnClickListener` type
 * serves many screens. `target` is cast to the type that mode expects, and a target of another
 * type throws `ClassCastException` at click time. Modes 0 to 8 each have their own branch. Every
 * other value falls through to the default-app dialog.
 */
package app.listeners

import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import actions.ClickAction
import app.launcher2.SidebarEvent
import ch.android.launcher.font.settingsui.GlobalFontPreference
import ch.android.launcher.instructions.sidebar_intro.FennoVexActivity
import ch.android.launcher.search.variant.SearchVariantActivity
import ch.android.launcher.smartspace.NowPlayingProvider
import com.android.launcher3.touch.ItemClickHandler
import com.android.weather.presentation.ui.customview.WeatherInfoView
import com.welrovan.android.calendarhome.presentation.hamburger.HamburgerMenuActivity
import events.EventHub
import lock.LauncherTarget
import password.PasswordFieldController
import wallpaper.ui.DefaultAppDialogFragment

class ActionClickListener(
    val target: Any,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                (target as GlobalFontPreference).onClick()
            }
            1 -> {
                (target as FennoVexActivity).apply {
                    // The result is set before `finish()` so the caller receives it. The
                    // sidebar-closed event is posted afterwards.
                    setResult(3121)
                    finish()
                    EventHub.getDefault().post(SidebarEvent.SidebarClosed.instance)
                }
            }
            2 -> {
                // onClearClick of SearchVariantActivity
                SearchVariantActivity.onClearClick(target as SearchVariantActivity, v)
            }
            3 -> {
                NowPlayingProvider.handleViewClick(target as NowPlayingProvider, v)
            }
            4 -> {
                ItemClickHandler.onItemClick(target as String, v)
            }
            5 -> {
                (target as ClickAction).onViewClicked(v)
            }
            6 -> {
                // If the view has no listener, the click is ignored.
                val listener = (target as WeatherInfoView).listener
                listener?.onActionClick()
            }
            7 -> {
                // Toggles between hidden and visible password text, keeping the cursor position
                (target as PasswordFieldController).let { passViewPage2 ->
                    val cursorPosition: Int = passViewPage2.passwordField?.selectionEnd ?: return
                    passViewPage2.passwordField?.transformationMethod =
                        if (passViewPage2.passwordField?.transformationMethod is PasswordTransformationMethod) null
                        else PasswordTransformationMethod.getInstance()
                    // A negative selection end, meaning no selection, is not passed to
                    // `setSelection`.
                    cursorPosition.takeIf { it >= 0 }?.let { passViewPage2.passwordField?.setSelection(it) }
                    passViewPage2.updateToggleState()
                }
            }
            8 -> {
                (target as HamburgerMenuActivity).apply {
                    // The action string is built from the app's own package name, and `setPackage`
                    // restricts resolution to this app. For example, package `a.b` gives
                    // `a.b.action_about_us_page`.
                    val aboutUs = Intent("$packageName.action_about_us_page").setPackage(packageName)
                    startActivity(aboutUs)
                    viewModel.logEvent("minusone_hamburger_aboutus_click")
                }
            }

            else -> {
                // Any mode outside 0 to 8 lands here. It reports `LOCK_AND_HOME` to the dialog's
                // listener and then dismisses the dialog.
                target as DefaultAppDialogFragment
                target.listener.onTargetSelected(LauncherTarget.LOCK_AND_HOME)
                target.dismiss()
            }
        }
    }
}
