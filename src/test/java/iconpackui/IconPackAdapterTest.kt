/*
 * Registers two fake icon packs as activities with an intent filter for org.adw.launcher.THEMES.
 * It then follows the launcher's icon-pack click into SettingsActivity and inspects the ListView
 * there. Rows are read back as RadioButtons after a forced layout, and a click must store the
 * package in IconPackAdapter.selected and check only that row.
 */
package iconpackui

import android.content.ComponentName
import android.content.IntentFilter
import android.widget.ImageView
import android.widget.ListView
import android.widget.RadioButton
import app.launcher.ui2.ViewClickListener
import ch.android.launcher.settings.ui.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Home

/** From HOME, the icon pack page (ViewClickListener type 2) lists the installed packs; a tapped pack's radio selects it. */
@RunWith(RobolectricTestRunner::class)
class IconPackAdapterTest {

    @Test
    fun theIconPackPageListsThePacksAndATappedOneIsSelected() {
        val app = RuntimeEnvironment.getApplication()
        for ((pkg, label) in listOf("com.example.packa" to "Pack A", "com.example.packb" to "Pack B")) {
            val component = ComponentName(pkg, "$pkg.Theme")
            // Each activity gets a fixed label, which is the text its row shows.
            shadowOf(app.packageManager).addActivityIfNotPresent(component).nonLocalizedLabel = label
            shadowOf(app.packageManager).addIntentFilterForActivity(component, IntentFilter("org.adw.launcher.THEMES"))
        }
        val launcher = Home.launchOnboarded(app)
        val icon = ImageView(launcher)
        ViewClickListener(icon, 2).onClick(icon)
        // Builds the settings screen from the intent the launcher started, since Robolectric does
        // not run that activity on its own.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val list = settings.findViewById<ListView>(android.R.id.list)!!
        fun rows(): List<RadioButton> {
            // An unattached ListView has no children until it is measured and laid out. Rows are
            // read again after the click because the list may rebind them.
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            return Home.visible(list).filterIsInstance<RadioButton>()
        }
        assertEquals(listOf("Pack A", "Pack B"), rows().map { it.text.toString() })

        rows().first { it.text == "Pack B" }.performClick()

        assertEquals("com.example.packb", (list.adapter as IconPackAdapter).selected)
        // In list order, Pack A is unchecked and Pack B is checked.
        assertEquals(listOf(false, true), rows().map { it.isChecked })
    }
}
