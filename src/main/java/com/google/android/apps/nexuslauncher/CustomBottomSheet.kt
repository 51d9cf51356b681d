/*
 * Builds in code a customise dialog for one home item and sends each edit back through the item's
 * provider. show lays out the rows in a vertical layout. The label is saved only on OK, while the
 * icon and swipe-up choices are saved as soon as their own screens report back. pickSwipeUpAction
 * adds a SwipeUpScreen fragment with no view as the gesture dialog's target. That screen clears
 * its preference key, then forwards the next value written under it.
 */
package com.google.android.apps.nexuslauncher

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.preference.DialogPreference
import androidx.preference.PreferenceFragmentCompat
import app.gesture2.GestureSettingsDialog
import app.workspace.custom.ItemProvider
import ch.android.launcher.LawnchairLauncher
import ch.android.launcher.iconpack.EditIconActivity
import ch.android.launcher.iconpack.IconPackListener
import ch.android.launcher.preferences.MultiSelectTabPreference
import com.android.launcher3.ItemInfo
import com.android.launcher3.Launcher
import com.android.launcher3.R
import com.android.launcher3.Utilities

/**
 * The sheet that customises a home item through the item's ItemProvider: its label (an empty label or
 * the default one clears the custom label) and its icon (a tap on it opens EditIconActivity, whose
 * result is the item's icon override); its swipe-up action (the gesture dialog, GestureSettingsDialog, over
 * the handlers that suit a swipe up); for an app, its drawer tabs (MultiSelectTabPreference's dialog).
 */
object CustomBottomSheet {
    @JvmStatic
    fun show(launcher: Launcher, item: ItemInfo) {
        // Items with no provider get no dialog; the method returns before building any view.
        val provider = ItemProvider.Helpers.getProvider(launcher, item) ?: return
        val label = EditText(launcher).apply {
            id = android.R.id.edit
            hint = provider.getDefaultLabel(item)
            setText(provider.getTitle(item))
        }
        val view = launcher.workspace.findViewWithTag<android.view.View>(item)
        val icon = ImageView(launcher).apply {
            id = android.R.id.icon1
            // get(1) is the top compound drawable; if no TextView shows the item, null is set and
            // the icon row starts empty.
            setImageDrawable((view as? TextView)?.compoundDrawables?.get(1))
            setOnClickListener {
                LawnchairLauncher.currentEditIcon = drawable
                // Declared before the registration so the result callback can unregister the very
                // registration it belongs to; each tap registers under the same key and removes it
                // after one result.
                var editor: ActivityResultLauncher<Intent>? = null
                editor = launcher.activityResultRegistry.register("edit_icon", ActivityResultContracts.StartActivityForResult()) {
                    editor?.unregister()
                    if (it.resultCode == Activity.RESULT_OK) {
                        // Only a RESULT_OK result changes anything; a missing extra yields a null
                        // override, which is passed on as it is.
                        provider.setIconOverride(item, it.data?.getStringExtra("entry")?.let(IconPackListener.IconOverride::fromString))
                    }
                }
                editor.launch(Intent(launcher, EditIconActivity::class.java))
            }
        }
        // Only items with a target component get the drawer-tab preference; for the rest tabs is
        // null and that row is left out.
        val tabs = item.targetComponent?.let {
            MultiSelectTabPreference(launcher).apply {
                setTitle(R.string.drawer_tabs)
                componentKey = item.toComponentKey()
            }
        }
        AlertDialog.Builder(launcher)
            .setTitle(R.string.system_shortcut_customise)
            .setView(LinearLayout(launcher).apply {
                // one row each: the icon, the label, then the swipe-up and drawer-tab entries
                orientation = LinearLayout.VERTICAL
                // 24dp in pixels; at density 2.75 this is 66px, and each action row below gets pad
                // / 2 = 33px above and below.
                val pad = (24 * resources.displayMetrics.density).toInt()
                setPadding(pad, 0, pad, 0)
                addView(icon)
                addView(label)
                addView(TextView(launcher).apply {
                    id = R.id.swipe_up_action
                    setPadding(0, pad / 2, 0, pad / 2)
                    setText(R.string.swipe_up_action)
                    setOnClickListener { pickSwipeUpAction(launcher, provider, item) }
                })
                if (tabs != null) addView(TextView(launcher).apply {
                    id = R.id.drawer_tabs
                    setPadding(0, pad / 2, 0, pad / 2)
                    setText(R.string.drawer_tabs)
                    setOnClickListener { tabs.onClick() }
                })
            })
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val text = label.text.toString().trim()
                // Runs only on OK; a cancel leaves the label as it was, though icon and swipe-up
                // changes made meanwhile are already saved.
                provider.setCustomLabel(item, text.takeUnless { it.isEmpty() || it == provider.getDefaultLabel(item) })
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** Shows the gesture dialog for the item's swipe-up action; the handler picked there becomes the action. */
    private fun <T : ItemInfo> pickSwipeUpAction(launcher: Launcher, provider: ItemProvider<T>, item: T) {
        val fragments = launcher.supportFragmentManager
        // A screen left from an earlier pick is removed first, so a single screen listens for the
        // key and an older onPicked cannot fire for another item.
        fragments.findFragmentByTag(SwipeUpScreen.TAG)?.let { fragments.beginTransaction().remove(it).commitNow() }
        // onPicked is set before the fragment is added, so it is in place before any pick can be
        // reported.
        val screen = SwipeUpScreen().apply { onPicked = { provider.setSwipeUpAction(item, it) } }
        // commitNow adds the screen at once, so it is attached before the dialog names it as
        // target.
        fragments.beginTransaction().add(screen, SwipeUpScreen.TAG).commitNow()
        GestureSettingsDialog().apply {
            // The dialog gets the key to write, the current action (an empty string when none is
            // set) and a flag marking a swipe-up pick.
            arguments = bundleOf("key" to SwipeUpScreen.KEY, "value" to (provider.getSwipeUpAction(item) ?: ""), "isSwipeUp" to true)
            @Suppress("DEPRECATION") setTargetFragment(screen, 0)
        }.show(fragments, "gesture")
    }

    /** The gesture dialog's preference screen: one gesture preference, whose stored pick it hands on. */
    class SwipeUpScreen : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener {
        var onPicked: ((String?) -> Unit)? = null
        private val prefs by lazy { Utilities.getLawnchairPrefs(requireContext()).sharedPrefs }

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            preferenceScreen = preferenceManager.createPreferenceScreen(requireContext()).apply {
                addPreference(object : DialogPreference(requireContext(), null) {}.apply {
                    key = KEY
                    dialogLayoutResource = R.layout.preference_insettable_recyclerview
                })
            }
            // Cleared before the listener is registered, so the clearing is not reported, and
            // picking the handler already stored still counts as a change.
            prefs.edit().remove(KEY).commit()
            prefs.registerOnSharedPreferenceChangeListener(this)
        }

        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
            // Other keys are ignored; a removed key hands on null.
            if (key == KEY) onPicked?.invoke(sharedPreferences.getString(KEY, null))
        }

        /**
         * Unregistering stops the shared prefs from calling a destroyed screen, such as one
         * removed by a later pickSwipeUpAction.
         */
        override fun onDestroy() {
            prefs.unregisterOnSharedPreferenceChangeListener(this)
            super.onDestroy()
        }

        companion object {
            const val TAG = "swipe_up_action"
            const val KEY = "pref_swipe_up_action"
        }
    }
}
