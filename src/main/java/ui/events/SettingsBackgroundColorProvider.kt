/*
 * On each invoke, returns the settingsBackground theme color resolved from the activity's context,
 * or null when DialogStyler yields none.
 */
package ui.events

import android.content.Context
import app.listeners2.DialogStyler
import ch.android.launcher.settings.ui.SettingsBaseActivity
import com.android.launcher3.R

class SettingsBackgroundColorProvider(activity: SettingsBaseActivity) : () -> Int?


{
    val context: Context = activity

    override fun invoke(): Int? {
        return DialogStyler.getColorAttr(R.attr.settingsBackground, context)
    }
}
