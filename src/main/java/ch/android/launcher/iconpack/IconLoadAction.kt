/*
 * Takes the pack's icon at index 0 and the pack's name, then passes both to the picker's listener
 * on the main thread, if a listener is set.
 */
package ch.android.launcher.iconpack

import app.listeners2.DialogStyler

class IconLoadAction(private val picker: IconPickerActivity.IconPickerHolder) : () -> Unit {
    override fun invoke() {
        val icon = picker.pack.getIcon(0)
        val name = picker.pack.getName()
        DialogStyler.runOnMainThread {
            if (picker.listener != null) {
                picker.listener?.onIconSelected(name, icon)
            }
        }
    }
}
