/*
 * Builds the whole dialog in code from the "key" and "title" arguments that newInstance sets. Both
 * ways of choosing end in the same GeoWeatherSource, which wraps a ColorSelectionViewModel for the
 * key. A preset tap reaches it through ActionClickListener, and OK reaches it with the slider mix
 * formatted as a hex string. The preview starts at the key's stored colour, and the sliders start
 * at that colour's red, green and blue parts. Each slider change recolours the preview from
 * mixed(), and dismiss() is passed in as the source's closing action.
 */
package ch.android.launcher.colors.preferences

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.colors.dialogs.ActionClickListener
import app.colors.dialogs.ColorSelectionCallback
import app.colors.dialogs.DialogShowListener
import app.colors.dialogs.GeoWeatherSource
import app.listeners2.DialogClickHandler
import ch.android.launcher.colors.ColorHelper
import ch.android.launcher.colors.ColorPickerData
import app.ui.slider.GeoWeatherSource as ChannelView

/**
 * The colour picker of a colour setting: a tap on a preset colour chooses it; the red, green and blue
 * sliders mix one that OK chooses. The chosen colour is stored under the setting's key.
 */
class ColorPreferencesFragment : DialogFragment() {
    lateinit var channels: List<ChannelView>
    lateinit var preview: View

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val picker = ColorPickerData.getInstance(context)
        // The key is required, so a fragment created without newInstance's arguments fails here.
        val key = requireArguments().getString("key")!!
        val current = picker.getResolver(key).resolveColor()
        val source = GeoWeatherSource(ColorSelectionCallback(ColorPickerData.ColorSelectionViewModel(picker, key))) { dismiss() }

        preview = View(context).apply { setBackgroundColor(current) }
        val presets = LinearLayout(context)
        // Each preset swatch takes an equal share of the row's width and a fixed height of 96
        // pixels.
        for (preset in PRESETS) {
            presets.addView(View(context).apply {
                setBackgroundColor(Color.parseColor(preset))
                setOnClickListener(ActionClickListener(0, source, ColorHelper.create(picker, preset)))
            }, LinearLayout.LayoutParams(0, 96, 1f))
        }
        val update = functions.Action { preview.setBackgroundColor(mixed()); core.Unit.INSTANCE }
        channels = listOf(
            ChannelView(context, ChannelView.Channel("R", 255, Color.red(current)), update),
            ChannelView(context, ChannelView.Channel("G", 255, Color.green(current)), update),
            ChannelView(context, ChannelView.Channel("B", 255, Color.blue(current)), update))
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(preview, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 96))
            addView(presets)
            channels.forEach { addView(it) }
        }
        val dialog = AlertDialog.Builder(context)
            .setTitle(requireArguments().getCharSequence("title"))
            .setView(content)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                source.onColorSelected(ColorHelper.create(picker, String.format("#%08X", mixed())))
            }
            .setNegativeButton(android.R.string.cancel, DialogClickHandler())
            .create()
        dialog.setOnShowListener(DialogShowListener(context, this, dialog))
        return dialog
    }

    /**
     * Color.rgb always sets alpha to 0xFF, so the mix is opaque. For example, R 33, G 150, B 243
     * gives #FF2196F3 when OK formats it.
     */
    private fun mixed() = Color.rgb(channels[0].channel.progress, channels[1].channel.progress, channels[2].channel.progress)

    companion object {
        // Written as #AARRGGBB with an opaque alpha byte, the form Color.parseColor reads for the
        // swatches.
        private val PRESETS = listOf("#FF2196F3", "#FFF44336", "#FF4CAF50", "#FFFF9800")

        // The key and title travel in the arguments bundle, so a fragment the system recreates
        // still has them.
        fun newInstance(key: String, title: CharSequence?) = ColorPreferencesFragment().apply {
            arguments = bundleOf("key" to key, "title" to title)
        }
    }
}
