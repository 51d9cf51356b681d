package ch.android.launcher.iconpack

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable

/** The installed icon packs: the apps that answer one of the icon-pack intents. */
object IconPackCatalog {
    /** Something listed under a label. */
    interface Labeled {
        val label: String
    }

    /** A row of the icon picker. */
    interface Item

    private val PACK_ACTIONS = listOf("org.adw.launcher.THEMES", "com.novalauncher.THEME")

    /** Each installed pack once, in the order the package manager answers. */
    @JvmStatic
    fun packs(context: Context): List<IconPackEntry> {
        val pm = context.packageManager
        val packs = LinkedHashMap<String, IconPackEntry>()
        for (action in PACK_ACTIONS) {
            for (info in pm.queryIntentActivities(Intent(action), 0)) {
                val pkg = info.activityInfo.packageName
                if (pkg !in packs) packs[pkg] = IconPackEntry(context, pkg, info.loadLabel(pm).toString())
            }
        }
        return packs.values.toList()
    }

    /** The icon an override names, or null when it names none or the pack no longer has it. */
    @JvmStatic
    fun loadIcon(context: Context, entry: IconPackListener.IconOverride): Drawable? {
        val name = entry.icon ?: return null
        return IconPackEntry(context, entry.packPackageName, entry.packPackageName).Icon(name).getIcon(0)
    }
}
