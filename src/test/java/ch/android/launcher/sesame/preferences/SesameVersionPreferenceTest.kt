/*
 * Follows a help answer's "Change search engine" button into the search settings and checks the
 * Sesame entries there. The Sesame package is installed through Home.install, and the settings
 * activity is built from the intent the help page starts. On that page, the version preference
 * shows "1.1", and its click starts Sesame's CONFIG_INTEGRATION action aimed at that package. The
 * integration preference reports enabled. Clicking the search upsell preference stores Sesame's
 * package as LauncherPrefs.searchProvider.
 */
package ch.android.launcher.sesame.preferences

import android.widget.TextView
import androidx.preference.PreferenceFragmentCompat
import ch.android.launcher.LauncherPrefs
import ch.android.launcher.settings.ui.SettingsActivity
import com.android.launcher3.R
import com.android.launcher3.help.page.HelpDetailActivity
import com.android.launcher3.help.page.models.ButtonModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Home

@RunWith(RobolectricTestRunner::class)
class SesameVersionPreferenceTest {

    @Test
    fun theChangeSearchEngineAnswerOpensTheSearchSettingsWhoseSesameEntriesOpenSesameAndMakeItTheSearch() {
        val context = RuntimeEnvironment.getApplication()
        Home.install(context, "ninja.sesame.app.edge", "Sesame")
        shadowOf(context).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        // A help answer with this single button. Its tap must start the settings activity that the
        // next lines build.
        val answer = listOf(ButtonModel("Change search engine", "change_search_engine"))
        val help = Robolectric.buildActivity(HelpDetailActivity::class.java,
            HelpDetailActivity.getIntent(context, "Q7", answer, "Search")).setup().get()

        // Home.visible yields the views under the decor view. The first TextView carrying the
        // button's label is clicked.
        Home.visible(help.window.decorView).first { (it as? TextView)?.text == "Change search engine" }.performClick()
        val opened = shadowOf(help).nextStartedActivity
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, opened).setup().get()

        // The settings activity shows its preference page in android.R.id.content, so the page is
        // looked up there.
        val page = settings.supportFragmentManager.findFragmentById(android.R.id.content) as PreferenceFragmentCompat
        val version = page.findPreference<SesameVersionPreference>("pref_sesameVersion")!!
        assertEquals("1.1", version.summary)
        version.performClick()
        val sesame = shadowOf(settings).nextStartedActivity
        assertEquals("ninja.sesame.app.action.CONFIG_INTEGRATION", sesame.action)
        // The intent is limited to the installed Sesame package through setPackage, not through a
        // component.
        assertEquals("ninja.sesame.app.edge", sesame.`package`)

        val integration = page.findPreference<SesameIntegrationPreference>("pref_sesameIntegration")!!
        assertEquals(context.getString(R.string.pref_sesame_enabled), integration.summary)
        page.findPreference<SesameSearchUpsellPreference>("pref_sesameSearch")!!.performClick()
        assertEquals("ninja.sesame.app.edge", LauncherPrefs.getInstance(context).searchProvider)
    }
}
