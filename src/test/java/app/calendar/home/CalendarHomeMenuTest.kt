package app.calendar.home

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import app.calendar.data.CalendarRepository
import app.datastore.getInt
import app.datastore.getRepository
import androidx.datastore.preferences.core.edit
import app.events2.EventRepeatType
import app.module.DatabaseProvider
import calendar.data.CalendarEventLocalDataSourceImpl
import calendar.data.HolidayApi
import calendar.data.HolidayRemoteDataSource
import calendar2.CalendarEvent
import ch.android.launcher.LawnchairLauncher
import ch.android.launcher.settings.ui.CustomAboutActivity
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrovan.android.calendarhome.data.database.CalendarDatabase
import com.welrovan.android.calendarhome.presentation.hamburger.HamburgerMenuActivity
import com.welrovan.android.calendarhome.presentation.addevent.AddEditCalendarEventActivity
import com.android.launcher3.inappreview.InAppReviewDialogFragment
import holidayserver.HolidayServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import start.Home
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime

@RunWith(RobolectricTestRunner::class)
class CalendarHomeMenuTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets its own server, started
     * at construction.
     */
    private val server = HolidayServer(emptyList()).start()

    @Before
    fun pointAtServer() {
        // Set before any page opens; stop() clears it so no later test inherits the URL.
        System.setProperty("holiday.base_url", server.baseUrl)
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("holiday.base_url")
    }

    /**
     * Marks the app as onboarded, builds and sets up the launcher, and then delivers the deep link
     * with show_sidebar_direct so the sidebar page opens directly. The cast fails if the sidebar
     * is not a CalendarHomeView.
     */
    private fun openPage(): Pair<LawnchairLauncher, CalendarHomeView> {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("calendarhome://minusone")).putExtra("show_sidebar_direct", true)
        Home.onboarded(RuntimeEnvironment.getApplication())
        val launcher = Robolectric.buildActivity(LawnchairLauncher::class.java).setup().newIntent(link).get()
        return launcher to launcher.sidebar as CalendarHomeView
    }

    /**
     * Each of up to 100 rounds advances the looper by 100 ms, lays the page out at 1000 by 3000 px
     * and checks done. If done never holds, it returns silently and the test's asserts fail
     * instead.
     */
    private fun idleUntil(page: View, done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // No window lays the page out under Robolectric, so this explicit layout is what makes
            // list views create and bind their rows.
            page.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
            page.layout(0, 0, 1000, 3000)
            if (done()) return
            // A real sleep lets background threads progress between rounds.
            Thread.sleep(50)
        }
    }

    @Test
    fun theHamburgerOpensTheDeclaredMenuScreen() {
        val (launcher, page) = openPage()
        // The Robolectric clock is moved forward by a second before each click in these tests.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        page.binding!!.hamburgerIcon.performClick()
        // nextStartedActivity removes the intent from the queue. resolveActivity confirms that the
        // manifest declares the menu activity.
        val started = shadowOf(launcher).nextStartedActivity
        assertEquals(HamburgerMenuActivity::class.java.name, started.component?.className)
        assertNotNull(launcher.packageManager.resolveActivity(started, 0))
    }

    @Test
    fun theHamburgerMenuShowsItsLinksAndOpensAboutPrivacyAndTerms() {
        val app = RuntimeEnvironment.getApplication() as Application
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("privacy_policy_url" to "https://privacy.example/", "terms_of_service_url" to "https://terms.example/"))
        // Binding to a custom tabs service is made to fail, and the links are then expected to
        // arrive as ACTION_VIEW intents that carry the configured URLs.
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        val (launcher, page) = openPage()
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        page.binding!!.hamburgerIcon.performClick()
        // The menu is built from the very intent that the hamburger click started.
        val menu = Robolectric.buildActivity(HamburgerMenuActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        assertEquals(listOf("About us", "Help", "Privacy Policy", "Terms of Service", "Do Not Sell My Info"), Home.visibleTexts(menu.window.decorView))

        // a link opens from an IO thread that hops to the main thread: collect until the web link is in
        fun tap(id: Int, link: Boolean = true): List<Intent> {
            // A missing view id fails at the non-null assertion.
            menu.findViewById<View>(id)!!.performClick()
            val started = mutableListOf<Intent>()
            // At most 500 rounds of 20 ms, which is about 10 seconds; with link = false the loop
            // stops after the first round.
            for (i in 0 until 500) {
                shadowOf(Looper.getMainLooper()).idle()
                // Drains every intent queued so far, until nextStartedActivity returns null.
                started += generateSequence { shadowOf(app).nextStartedActivity }
                if (!link || started.any { it.action == Intent.ACTION_VIEW }) break
                Thread.sleep(20)
            }
            return started
        }
        // The about entry starts an action built from the package name, and it must resolve to
        // CustomAboutActivity; single() also requires exactly one intent.
        val about = tap(com.android.launcher3.R.id.tv_about_us, link = false)
        assertEquals(listOf("${app.packageName}.action_about_us_page"), about.map { it.action })
        assertEquals(CustomAboutActivity::class.java.name, app.packageManager.resolveActivity(about.single(), 0)?.activityInfo?.name)
        assertEquals(listOf(Uri.parse("https://privacy.example/")), tap(com.android.launcher3.R.id.tv_privacy_policy).map { it.data })
        assertEquals(listOf(Uri.parse("https://terms.example/")), tap(com.android.launcher3.R.id.tv_terms_of_service).map { it.data })
        // Back must finish the menu activity.
        tap(com.android.launcher3.R.id.iv_back, link = false)
        assertTrue(menu.isFinishing)
    }

    @Test
    fun withAllUsersRatingStatus4TheVisitAfterTheFirstAddedEventOpensTheRatingPrompt() {
        // a fresh install: the app DataStore (its file outlives a test) holds no added event and no shown prompt
        runBlocking { getRepository().getDataStore(RuntimeEnvironment.getApplication()).edit { it.clear() } }
        // Remote config numbers are given as Long.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("calendar_allusers_enable_in_app_rating" to 4L))
        val (launcher, page) = openPage()
        // Reads the eventsrc argument of the review dialog found by its tag; the result is null
        // while no dialog is shown.
        fun prompt() = launcher.supportFragmentManager.findFragmentByTag(InAppReviewDialogFragment.TAG)?.arguments?.getString("eventsrc")
        // About one second of looper time on the first visit, to show that no prompt opens before
        // any event is added.
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(50) }
        assertNull(prompt())

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        page.binding!!.addEventAnimation.performClick()
        // The form is built from the intent started by the add-event click.
        val form = Robolectric.buildActivity(AddEditCalendarEventActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        // The event name goes into dateInput.
        form.binding.dateInput.setText("standup")
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        // The footer click saves the form.
        form.binding.cardFooter.performClick()
        // Waits until the form has finished and the calendarEventInsertedCount counter in
        // DataStore is above zero.
        idleUntil(page.getView()) { form.isFinishing && runBlocking { getInt("calendarEventInsertedCount", 0) } > 0 }

        // Closing the sidebar, waiting until it is hidden and showing it again makes the next
        // visit, which is where the prompt must appear.
        page.sidebarHost.closeSidebar()
        idleUntil(page.getView()) { !page.sidebarHost.isSidebarVisible() }
        page.sidebarHost.showSidebar()
        idleUntil(page.getView()) { prompt() != null }
        assertEquals("sidebar_all_users", prompt())
    }

    @Test
    fun thePageShowsItsTopBannerAndHidesTheEmptyHintOnceTodayHasAnEvent() {
        val app = RuntimeEnvironment.getApplication() as Application
        // Seeds an event at 9:00 today through the repository, so the list has content for today.
        val db = DatabaseProvider(javax.inject.Provider { app }, 0).get() as CalendarDatabase
        val repository = CalendarRepository(CalendarEventLocalDataSourceImpl(db.getEventDao()), HolidayRemoteDataSource(
            retrofit2.Retrofit.Builder().baseUrl(server.baseUrl).build().create(HolidayApi::class.java)))
        val at = LocalDate.now().atTime(9, 0)
        runBlocking(Dispatchers.IO) {
            repository.addEvent(CalendarEvent(0, "Standup", "", LocalTime.of(9, 0), LocalTime.of(9, 30), at,
                EventRepeatType.EventDetailsStatus, at, at.plusYears(2000)))
        }
        // The default ad unit id that the top banner is expected to use.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("calendar_minusone_home_toppot_ad_unit_id" to "/unit/home"))
        val (_, page) = openPage()
        val binding = page.binding!!
        // Waits for both the event text and a child view in the banner container.
        idleUntil(page.getView()) { Home.visibleTexts(page.getView()).contains("Standup") && binding.topBannerAdView.childCount > 0 }

        assertEquals(View.VISIBLE, binding.topSpotBannerAdContainer.visibility)
        // The banner's first child must be an AdManagerAdView that carries the configured unit id.
        assertEquals("/unit/home", (binding.topBannerAdView.getChildAt(0) as AdManagerAdView).adUnitId)
        // With an event today, the empty hint is gone and the list is visible.
        assertEquals(View.GONE, binding.root.findViewById<View>(com.android.launcher3.R.id.emptyListHint)!!.visibility)
        assertEquals(View.VISIBLE, binding.calendarEventList.visibility)
    }
}
