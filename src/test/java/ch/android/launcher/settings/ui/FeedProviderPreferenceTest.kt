/*
 * Tests two preference classes inside a SettingsActivity opened on the search preferences XML. A
 * FeedProviderPreference with two entries opens an AlertDialog of radio buttons. Picking one
 * stores its entry value under the key and dismisses the dialog. The switch widget of a
 * SwitchSubPreference is clicked through the laid-out list, first while the change listener
 * refuses and then while it accepts. A refusal leaves the switch unchecked, and an accepted change
 * is written to shared preferences with handlingSwitchClick reset afterwards.
 */
package ch.android.launcher.settings.ui

import android.os.Looper
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceFragmentCompat
import com.android.launcher3.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.Home

@RunWith(RobolectricTestRunner::class)
class FeedProviderPreferenceTest {

    @Test
    fun aProvidersRadioStoresItAndClosesTheChooser() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, android.content.Intent()
            .putExtra("content_res_id", R.xml.lawnchair_search_preferences)).setup().get()
        val page = settings.supportFragmentManager.findFragmentById(android.R.id.content) as PreferenceFragmentCompat
        // Entries and entryValues pair up by index, so the "News" radio stands for
        // "com.example.news".
        val feed = FeedProviderPreference(page.preferenceManager.context, null).apply {
            key = "pref_feedProvider"
            entries = arrayOf("Calendar", "News")
            entryValues = arrayOf("com.example.calendar", "com.example.news")
        }
        page.preferenceScreen.addPreference(feed)

        feed.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Lets the dialog lay out its content before its radio buttons are searched.
        shadowOf(Looper.getMainLooper()).idle()
        Home.visible(dialog.window!!.decorView).first { (it as? RadioButton)?.text == "News" }.performClick()

        assertEquals("com.example.news", feed.value)
        assertEquals("com.example.news", page.preferenceManager.sharedPreferences!!.getString("pref_feedProvider", null))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aSubPreferencesSwitchStoresItsNewValueUnlessTheChangeListenerRefusesIt() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, android.content.Intent()
            .putExtra("content_res_id", R.xml.lawnchair_search_preferences)).setup().get()
        val page = settings.supportFragmentManager.findFragmentById(android.R.id.content) as PreferenceFragmentCompat
        // The listener reads allow each time it is called, so changing this variable changes the
        // answer for the next click.
        var allow = false
        val sub = SwitchSubPreference(page.preferenceManager.context, null).apply { key = "pref_sub" }
        sub.setOnPreferenceChangeListener { _, _ -> allow }
        // Replacing the screen leaves the new switch as its only preference, so the switchWidget
        // lookup below can only find this one.
        page.preferenceScreen = page.preferenceManager.createPreferenceScreen(page.preferenceManager.context)
        page.preferenceScreen.addPreference(sub)
        fun tapSwitch() {
            shadowOf(Looper.getMainLooper()).idle()
            // The list's rows exist only after it is measured and laid out. The layout gives it
            // 1000 by 3000 pixels.
            page.listView.measure(0, 0); page.listView.layout(0, 0, 1000, 3000)
            page.listView.findViewById<android.view.View>(androidx.preference.R.id.switchWidget)!!.performClick()
        }
        tapSwitch()
        assertFalse(sub.isChecked)
        allow = true
        tapSwitch()
        assertEquals(true, page.preferenceManager.sharedPreferences!!.getBoolean("pref_sub", false))
        // After an accepted click the flag must be cleared again.
        assertFalse(sub.handlingSwitchClick)
    }
}
