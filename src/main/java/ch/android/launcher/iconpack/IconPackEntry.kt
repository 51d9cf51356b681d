package ch.android.launcher.iconpack

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.drawable.Drawable
import org.xmlpull.v1.XmlPullParser

/** An installed icon pack: its icons are the drawables its "appfilter" xml names. */
class IconPackEntry(private val context: Context, val packageName: String, override val label: String) :
    IconPackCatalog.Labeled {

    private val resources: Resources? by lazy {
        try {
            context.packageManager.getResourcesForApplication(packageName)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    /** The pack's icons, each once, in the order the appfilter names them (none when it has no appfilter). */
    fun icons(): List<Icon> {
        val res = resources ?: return emptyList()
        val id = res.getIdentifier("appfilter", "xml", packageName)
        if (id == 0) return emptyList()
        val names = LinkedHashSet<String>()
        val parser = res.getXml(id)
        try {
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.eventType == XmlPullParser.START_TAG && parser.name == "item") {
                    parser.getAttributeValue(null, "drawable")?.let { names.add(it) }
                }
            }
        } finally {
            parser.close()
        }
        return names.filter { res.getIdentifier(it, "drawable", packageName) != 0 }.map { Icon(it) }
    }

    /** One drawable of the pack, by its resource name. */
    inner class Icon(private val name: String) : IconPackCatalog.Item {
        fun getName() = name

        fun getSortKey() = name

        /** The drawable at [density] (0: the device's), or null when the pack lacks it. */
        fun getIcon(density: Int): Drawable? {
            val res = resources ?: return null
            val id = res.getIdentifier(name, "drawable", packageName)
            return if (id == 0) null else res.getDrawableForDensity(id, density, null)
        }
    }
}
