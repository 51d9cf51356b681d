package ch.android.launcher.preferences

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import app.launcher.drawer.DrawerTabs
import app.ui2.ClickHandler
import app.ui2.DismissHandler
import com.android.launcher3.R
import com.android.launcher3.util.ComponentKey

/** Which drawer tabs an app is in: a dialog checks the tabs, OK applies the choices and the changed tabs are saved. */
class MultiSelectTabPreference(context: Context, attrs: AttributeSet? = null) : Preference(context, attrs) {
    lateinit var componentKey: ComponentKey
    var tabs: List<DrawerTabs.Tab> = emptyList()
    val selections = HashMap<DrawerTabs.Tab, Boolean>()
    var changed = false

    public override fun onClick() {
        tabs = DrawerTabs.tabs()
        tabs.forEach { selections[it] = it.contents.get().contains(componentKey) }
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMultiChoiceItems(tabs.map { it.folder.title() }.toTypedArray(), tabs.map { selections[it]!! }.toBooleanArray()) { _, which, checked ->
                selections[tabs[which]] = checked
            }
            .setPositiveButton(android.R.string.ok, ClickHandler(this, 0))
            .setNegativeButton(android.R.string.cancel, null)
            .setOnDismissListener(DismissHandler(this))
            .show()
    }

    /** Saves the tabs once a choice changed them, and shows the tabs the app is in. */
    fun refresh() {
        if (changed) {
            DrawerTabs.save()
            changed = false
        }
        summary = DrawerTabs.tabs().filter { it.contents.get().contains(componentKey) }
            .joinToString { it.folder.title() }.ifEmpty { context.getString(R.string.no_tabs) }
    }
}
