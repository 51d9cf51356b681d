package ch.android.launcher.instructions.sidebar_intro

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.android.launcher3.Launcher
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrovan.android.sidebar.SidebarSlideTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Home

@RunWith(RobolectricTestRunner::class)
class FennoVexActivityTest {

    @Test
    fun theSidebarHostOfHomeOpensTheIntroAndATapClosesIt() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(
            "enable_sidebar_notch" to "true", "sidebar_intro_text" to "Swipe right for your calendar"))
        val launcher = Home.launch(RuntimeEnvironment.getApplication()) as Launcher
        val page = SidebarSlideTest.Page(TextView(launcher).apply { text = "Calendar page" })
        launcher.setSidebar(page)
        shadowOf(Looper.getMainLooper()).idle()

        page.host!!.showIntroductionScreen()
        val intent = shadowOf(launcher).nextStartedActivity
        assertEquals(FennoVexActivity::class.java.name, intent.component!!.className)

        val intro = Robolectric.buildActivity(FennoVexActivity::class.java, intent).setup().get()
        assertTrue(!intro.isFinishing)
        assertEquals("Swipe right for your calendar", intro.binding.title.text.toString())
        intro.binding.clParent.performClick()
        assertTrue(intro.isFinishing)
        assertEquals(3121, shadowOf(intro).resultCode)
    }
}
