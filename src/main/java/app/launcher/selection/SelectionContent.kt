/*
 * Lists every launchable app except this one as a multiple-choice list, and selection maps checked
 * rows to and from their package/class names.
 */
package app.launcher.selection

import android.content.Context
import android.content.Intent
import android.widget.ArrayAdapter
import android.widget.ListView

/** The app picker's list: every launchable app by label, checked when selected; apps are named "package/class". */
class SelectionContent(context: Context) : ListView(context) {
    /**
     * These are pairs of name and label, sorted by label ignoring case, so adapter row i is
     * apps[i].
     */
    private val apps = context.packageManager
        .queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)
        .filter { it.activityInfo.packageName != context.packageName }
        .map { it.activityInfo.packageName + "/" + it.activityInfo.name to it.loadLabel(context.packageManager).toString() }
        .sortedBy { it.second.lowercase() }

    init {
        choiceMode = CHOICE_MODE_MULTIPLE
        adapter = ArrayAdapter(context, android.R.layout.simple_list_item_multiple_choice, apps.map { it.second })
    }

    /**
     * Setting this checks each row whose name is in value and ignores names that match no row.
     */
    var selection: Collection<String?>
        get() = apps.filterIndexed { i, _ -> isItemChecked(i) }.map { it.first }
        set(value) = apps.forEachIndexed { i, app -> setItemChecked(i, app.first in value) }
}
