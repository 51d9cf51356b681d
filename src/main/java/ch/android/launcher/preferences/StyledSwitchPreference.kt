/*
 * Framework SwitchPreference whose switch widget is tinted with the accent color. Each bind stores
 * the view's switch widget and registers this preference for accent-color events. Each event tints
 * the stored widget, and removal unregisters the listener.
 */
package ch.android.launcher.preferences

import android.content.Context
import android.preference.SwitchPreference
import android.util.AttributeSet
import android.view.View
import android.widget.Switch
import ch.android.launcher.colors.ColorPickerData
import app.listeners2.DialogStyler

open class StyledSwitchPreference(context: Context, attrs: AttributeSet?) :
	    SwitchPreference(context, attrs), ColorPickerData.ColorChangeListener {

	    private var switchWidget: View? = null

	    final override fun onBindView(view: View?) {
	        super.onBindView(view)
	        switchWidget = view?.findViewById(android.R.id.switch_widget)
	        // Registration happens on every bind, and unregistering happens only in
	        // onPrepareForRemoval.
	        ColorPickerData.manager
	                .getInstance(context).register(listener = this, key = "pref_accentColorResolver");
	    }

	    final override fun onColorChange(event: ColorPickerData.ColorChangeEvent) {
	        when (event.key) {
	            "pref_accentColorResolver" -> {
	                val widget = switchWidget
	                // The stored widget is null before the first bind or may not be a Switch; in
	                // those cases the event is ignored.
	                if (widget is Switch) {
	                    DialogStyler.tintSwitch(widget, event.color)
	                }
	            }
	        }
	    }

	    final override fun onPrepareForRemoval() {
	        super.onPrepareForRemoval()

	        ColorPickerData.manager
	                .getInstance(context).unregister(listener = this, key = "pref_accentColorResolver");

	    }

	}
