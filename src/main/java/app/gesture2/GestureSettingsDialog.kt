/*
 * Preference dialog that lets the user pick a gesture handler for the preference key passed in its
 * arguments, then stores that choice. A tap in the list records the handler. If the handler
 * exposes a config intent, the dialog waits for that activity's result; otherwise it saves at
 * once. Saving writes the handler's string form under the key and dismisses the dialog, and this
 * is the only way a choice is committed.
 */
package app.gesture2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceDialogFragmentCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.launcher3.R
import com.android.launcher3.Utilities
import app.listeners2.DialogStyler
import gesture.GestureController
import gesture.GestureHandler

class GestureSettingsDialog : PreferenceDialogFragmentCompat() {
    private val requestCode = 33602
    /**
     * Arguments are read lazily, so they must be set before the dialog binds its view.
     */
    private val keyArg = lazy { arguments!!.getString("key") }
    private val valueArg = lazy { arguments!!.getString("value") }
    private val isSwipeUpArg = lazy { arguments!!.getBoolean("isSwipeUp") }
    private val defaultHandler = lazy {
        GestureController.getClassName(valueArg.value!!)
    }
    private var selectedHandler: GestureHandler? = null

    private fun saveAndDismiss() {
        Utilities.getLawnchairPrefs(activity).sharedPrefs
            .edit().putString(keyArg.value, selectedHandler.toString()).apply()
        dismiss()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == this.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // Only an OK result from the config activity lets the handler read the returned
                // data and commit. A cancel leaves the dialog open with nothing saved.
                selectedHandler?.onConfigResult(data)
                saveAndDismiss()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBindDialogView(view: View) {
        super.onBindDialogView(view)
        view.findViewById<RecyclerView>(R.id.list)!!.also {
            it.adapter = GestureAdapter(activity as Context, isSwipeUpArg.value,
                defaultHandler.value, {
                selectedHandler = it
                if (it.configIntent != null) {
                    startActivityForResult(it.configIntent, requestCode)
                } else {
                    saveAndDismiss()
                }
            })
            it.layoutManager = LinearLayoutManager(activity)
        }
    }

    /**
     * Closing does nothing, because choices are saved on selection rather than on a button press.
     */
    override fun onDialogClosed(positiveResult: Boolean) { }

    override fun onPrepareDialogBuilder(builder: AlertDialog.Builder) {
        super.onPrepareDialogBuilder(builder)
        // Removes the confirm button, so a tap in the list is the only way to choose.
        builder.setPositiveButton(null, null)
    }

    override fun onStart() {
        super.onStart()
        // The dialog has been created by onStart, so it can be styled here.
        val dialog = dialog as AlertDialog
        DialogStyler.styleAlertDialog(dialog)
    }
}
