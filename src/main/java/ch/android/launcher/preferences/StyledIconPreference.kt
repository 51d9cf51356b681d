/*
 * Gives a preference's icon a color taken from a hue palette, which is built from the accent color
 * and the number of styled preferences in the same parent. When attached, it scans the parent's
 * children to find its own position and count the StyledIconPreference entries. It then registers
 * for accent-color events unless its key is excluded, and it unregisters when detached. Each event
 * picks a palette entry by position and tints the mutated icon drawable. Binding also forces the
 * icon view to a fixed square size.
 */
package ch.android.launcher.preferences

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.media.R
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import ch.android.launcher.colors.ColorPickerData
import color.HuePalette
import common.CacheKey

/**
 * Preference whose icon is tinted from a palette built on the accent color.
 */
open class StyledIconPreference(context: Context, attrs: AttributeSet) :
        Preference(context, attrs), ColorPickerData.ColorChangeListener {

    val excludedKeys = arrayOf("help")
    var styledSiblingCount = 1
    var index: Int = 0

    /**
     * Recomputes index and styledSiblingCount on every attach. The count is reset to 1 first, so
     * attaching again does not add to the old total.
     */
    final override fun onAttached() {
        super.onAttached()

        var shouldResolveColors = true
        styledSiblingCount = 1

        if (parent != null) {
            for (i in 0 until parent!!.preferenceCount) {
                val p = parent!!.getPreference(i)
                // If several children share this key, the last match sets index. If none matches,
                // index keeps its previous value.
                if (p.key == key) {
                    index = i
                }
                // The key "help" disables color resolving, but only when a parent with at least
                // one child is present to run this check.
                if (key in excludedKeys) {
                    shouldResolveColors = false
                }
                if (p is StyledIconPreference) {
                    styledSiblingCount += 1
                }
            }
        }

        if (shouldResolveColors) {
            // color resolving
            ColorPickerData.manager.getInstance(context)
                    .register(this, "pref_accentColorResolver")
        }
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        // make all preference icons uniform sizes
        val i: View? = holder.findViewById(android.R.id.icon)
        if (i != null && i is ImageView) {
            val iconSize = i.resources.getDimensionPixelSize(
                    com.android.launcher3.R.dimen.dashboard_tile_image_size)
            // Replaces the view's layout params with plain ViewGroup.LayoutParams of the dimension
            // size on both sides.
            i.layoutParams = ViewGroup.LayoutParams(iconSize, iconSize)
        }
    }

    override fun onColorChange(event: ColorPickerData.ColorChangeEvent) {
        if (event.key == "pref_accentColorResolver") {
            val order = HuePalette.hueOrder
            // palettes are cached per accent color and sibling count
            val palette = HuePalette.cache.getOrPut(CacheKey(event.color, styledSiblingCount)) {
                HuePalette(event.color, styledSiblingCount)
            }
            val drawable = icon?.mutate()
            if (drawable != null) {
                var color = event.color
                try {
                    // The position wraps modulo 11 into hueOrder, so index 13 uses order[2]. If
                    // the lookup throws, the tint falls back to the raw accent color.
                    color = palette.colors[order[index % 11]]
                } catch (e: Exception) {
                }
                drawable.setTint(color)
            }
            icon = drawable
        }
    }

    final override fun onDetached() {
        super.onDetached()
        ColorPickerData.manager.getInstance(context).unregister(this, "pref_accentColorResolver")
    }
}
