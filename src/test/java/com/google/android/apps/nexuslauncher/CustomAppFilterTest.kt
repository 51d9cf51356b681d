package com.google.android.apps.nexuslauncher

import ch.android.launcher.LauncherPrefs
import com.android.launcher3.LauncherAppState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.Home

/** #6 the filter of AppFilterPredicate, from HOME: the apps the launcher prefs hide are left out of the model's app list. */
@RunWith(RobolectricTestRunner::class)
class CustomAppFilterTest {
    @Test
    fun hiddenAppsAreLeftOutOfTheAppList() {
        val app = RuntimeEnvironment.getApplication()
        Home.install(app, "com.example.mail", "Mail")
        Home.install(app, "com.example.maps", "Maps")
        LauncherPrefs.getInstance(app).sharedPrefs.edit()
            .putStringSet("pref_hiddenApps", setOf("com.example.maps/com.example.maps.MainActivity")).commit()
        Home.launch(app)
        assertEquals(listOf("Mail"), LauncherAppState.getInstance(app).model.allApps.map { it.title.toString() })
    }
}
