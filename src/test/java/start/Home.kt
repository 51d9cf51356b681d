package start

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Starts the program as Android would show it: installs apps, resolves HOME from the manifest and launches it. */
object Home {

    /** Installs an app whose MAIN/LAUNCHER activity is `<pkg>.MainActivity` with the label given. */
    fun install(context: Context, pkg: String, label: String) {
        val component = ComponentName(pkg, "$pkg.MainActivity")
        val app = ApplicationInfo().apply {
            packageName = pkg
            nonLocalizedLabel = label
        }
        val pm = shadowOf(context.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = app
        })
        pm.addActivityIfNotPresent(component).apply {
            nonLocalizedLabel = label
            exported = true
        }
        pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
        })
    }

    /** Marks the first-run onboarding done, so that HOME does not open it over itself. */
    fun onboarded(context: Context) {
        launcher.LauncherHelper.getInstance(context).dataStore.putBoolean("is_on_boarding_complete", true)
    }

    /** Starts HOME once the first-run onboarding is done, as the jobs after it find it. */
    fun launchOnboarded(context: Context): Activity {
        onboarded(context)
        return launch(context)
    }

    /** Resolves the HOME activity through the package manager (the manifest's intent filter) and starts it. */
    fun launch(context: Context): Activity {
        val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
        val resolved = context.packageManager.resolveActivity(home, 0)
            ?: error("no activity handles HOME")
        home.component = ComponentName(resolved.activityInfo.packageName, resolved.activityInfo.name)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(resolved.activityInfo.name) as Class<Activity>
        return Robolectric.buildActivity(type, home).setup().get()
    }

    /** The texts of the shown TextViews under the view, in drawing order. */
    fun visibleTexts(view: View): List<String> = visible(view).mapNotNull { (it as? TextView)?.text?.toString() }

    fun visible(view: View): List<View> {
        if (!view.isShown) return emptyList()
        val out = mutableListOf(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) out += visible(view.getChildAt(i))
        return out
    }

    /** One line per shown view, indented by depth: class, id, bounds on screen and text. */
    fun describe(view: View, depth: Int = 0, out: StringBuilder = StringBuilder()): String {
        if (!view.isShown) return out.toString()
        val pos = IntArray(2).also { view.getLocationOnScreen(it) }
        val id = if (view.id != View.NO_ID && view.id ushr 24 != 0) try {
            " #" + view.resources.getResourceEntryName(view.id)
        } catch (e: Resources.NotFoundException) {
            " #" + view.id
        } else if (view.id != View.NO_ID) " #" + view.id else ""
        out.append("  ".repeat(depth)).append(view.javaClass.simpleName).append(id)
            .append(" [").append(pos[0]).append(',').append(pos[1]).append(' ')
            .append(view.width).append('x').append(view.height).append(']')
        if (view is TextView) out.append(" \"").append(view.text).append('"')
        out.append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) describe(view.getChildAt(i), depth + 1, out)
        return out.toString()
    }
}
