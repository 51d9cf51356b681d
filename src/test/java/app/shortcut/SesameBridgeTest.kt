/*
 * Installs a package under the Sesame app id and routes a bind to its connect service to a
 * FakeSesame binder. It grants shortcut-host permission and adds one dynamic shortcut. Then it
 * launches Home and keeps idling until setOptions arrives. The package list returned for code 6
 * must land in IntegrationState. The options bundle must hold the one shortcut and one intent.
 */
package app.shortcut

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.LauncherApps
import android.content.pm.PackageInfo
import android.content.pm.ShortcutInfo
import android.os.Binder
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Home

/** HOME connects to an installed Sesame app, reads its package list and hands it the apps' shortcuts. */
@RunWith(RobolectricTestRunner::class)
class SesameBridgeTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The Sesame app's connection service: answers getShortcutIds (6) and keeps what setOptions (13) sends. */
    private class FakeSesame : Binder() {
        // Written inside onTransact and read by the test's polling loop.
        @Volatile var options: Bundle? = null

        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            // Throws if the caller's interface token differs, so only calls made through this
            // interface are answered.
            data.enforceInterface("ninja.sesame.lib.bridge.v1_1.ISesameConnect")
            // The exception header is written before any result, as the Parcel reply format for
            // binder interfaces expects.
            reply?.writeNoException()
            when (code) {
                6 -> reply?.writeStringList(listOf("com.example.mail"))
                // Skips the leading string, then reads the non-null marker. A nonzero marker means
                // a Bundle follows in the parcel.
                13 -> { data.readString(); if (data.readInt() != 0) options = Bundle.CREATOR.createFromParcel(data) }
            }
            // Returns true for every code, including codes it does not handle.
            return true
        }
    }

    @Test
    fun homeHandsAnInstalledSesameTheShortcutsOfTheApps() {
        val sesame = FakeSesame()
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "ninja.sesame.app.edge"
            applicationInfo = ApplicationInfo().apply { packageName = "ninja.sesame.app.edge"; enabled = true }
        })
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName("ninja.sesame.app.edge", "ninja.sesame.lib.bridge.v1_1.SesameConnect"), sesame)
        val launcherApps = shadowOf(app.getSystemService(LauncherApps::class.java))
        launcherApps.setHasShortcutHostPermission(true)
        launcherApps.addDynamicShortcut(ShortcutInfo.Builder(app, "compose").setShortLabel("Compose")
            .setIntent(Intent(Intent.ACTION_SEND)).build())

        Home.launch(app)
        // Each of the 100 passes idles the main looper, then sleeps 50 ms while no options have
        // arrived. That is about five seconds at most, and the loop has no early exit.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (sesame.options == null) Thread.sleep(50)
        }

        assertEquals(setOf("com.example.mail"), IntegrationState.packageNames)
        // The class loader is set so the Bundle can unparcel the ShortcutInfo array. !! fails if
        // the array is missing.
        val shortcuts = sesame.options!!.apply { classLoader = ShortcutInfo::class.java.classLoader }.getParcelableArray("shortcuts")!!
        assertEquals(listOf("compose"), shortcuts.map { (it as ShortcutInfo).id })
        assertEquals(1, sesame.options!!.getStringArray("intents")!!.size)
    }
}
