package app.databinding.click

import android.view.View

/** The row's click listener that ItemBindingImpl sets on its root (written from it; the binding declares no click callback). */
class ClickListenerHolder(@JvmField val listener: Listener) : View.OnClickListener {
    /** The binding a click belongs to. */
    interface Listener

    override fun onClick(view: View) {}
}
