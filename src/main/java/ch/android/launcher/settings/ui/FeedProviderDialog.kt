/*
 * Builds an AlertDialog around a ListView with one radio button per provider of the preference.
 * The inner adapter reads the outer preference and dialog, so a selection can store the package
 * and dismiss that same dialog. The dialog is built once, at construction, and show only displays
 * it.
 */
package ch.android.launcher.settings.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import ui.events.CheckedChangeListener

/** Lists the providers of [preference] as radio rows; choosing one stores it (if the change listener agrees) and closes. */
class FeedProviderDialog(private val preference: FeedProviderPreference) {
    private val dialog: AlertDialog = AlertDialog.Builder(preference.context)
        .setTitle(preference.title)
        .setView(ListView(preference.context).apply { adapter = ProviderAdapter(context) })
        .create()

    fun show() = dialog.show()

    inner class ProviderAdapter(context: Context) :
        ArrayAdapter<FeedProviderPreference.FeedProvider>(context, 0, preference.providers) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val provider = getItem(position)!!
            return RadioButton(context).apply {
                text = provider.label
                // Only the row whose package equals the stored value starts checked, so with no
                // value stored no row is checked.
                isChecked = provider.packageName == preference.value
                setOnCheckedChangeListener(CheckedChangeListener(this@ProviderAdapter, provider, 0))
            }
        }

        fun onProviderSelected(packageName: String) {
            // If the change listener refuses, the value stays as it was, but the dialog still
            // closes.
            if (preference.callChangeListener(packageName)) preference.value = packageName
            dialog.dismiss()
        }
    }
}
