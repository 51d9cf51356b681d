package ch.android.launcher.settings.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.preference.PreferenceViewHolder
import androidx.preference.SwitchPreferenceCompat
import ui.events.PreferenceClickListener

/**
 * A switch preference whose switch handles its own tap: it toggles and stores the value unless the
 * change listener refuses it (PreferenceClickListener kind 1).
 */
class SwitchSubPreference(context: Context, attrs: AttributeSet?) : SwitchPreferenceCompat(context, attrs) {
    /** Set while the switch's tap is being handled. */
    var handlingSwitchClick = false

    val switchChecked: Boolean get() = isChecked

    public override fun persistBoolean(value: Boolean): Boolean = super.persistBoolean(value)

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        (holder.findViewById(androidx.preference.R.id.switchWidget) as? CompoundButton)?.apply {
            isClickable = true
            // The tap is handled by the click listener alone, not by the base class's checked-change listener.
            setOnCheckedChangeListener(null)
            setOnClickListener(PreferenceClickListener(this@SwitchSubPreference, 1))
        }
    }
}
