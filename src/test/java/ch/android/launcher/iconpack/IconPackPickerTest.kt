/*
 * Installs a fake icon pack in Robolectric's package manager and puts a Mail app on the home
 * screen. One icon is followed from a long press through the Customise sheet, the icon editor and
 * the pack's picker grid. Results are handed back by hand from picker to editor to launcher,
 * because started activities are only recorded. The end checks are the override stored on the item
 * and the centre colour of its bitmap, which native graphics mode makes real pixels. StringXml
 * serves the pack's appfilter from a string.
 */
package ch.android.launcher.iconpack

import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.graphics.Color
import android.os.Looper
import android.util.AttributeSet
import android.util.Xml
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.android.launcher3.BubbleTextView
import com.android.launcher3.Launcher
import com.android.launcher3.R
import com.android.launcher3.WorkspaceItemInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPackageManager
import org.robolectric.shadows.ShadowPopupMenu
import org.xmlpull.v1.XmlPullParser
import start.Home
import java.io.StringReader

/** From HOME: an icon's Customise sheet opens the icon editor, a pack's icon is picked and the home icon shows it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class IconPackPickerTest {
    private val app = RuntimeEnvironment.getApplication()

    /** An installed icon pack: its appfilter names two drawables, which its resources take from the app's own. */
    private fun installPack() {
        // The pack is found through its activity answering org.adw.launcher.THEMES, and its label
        // is the name the editor lists.
        val pkg = "com.example.icons"
        val component = ComponentName(pkg, "$pkg.Theme")
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = pkg
            applicationInfo = ApplicationInfo().apply { packageName = pkg }
        })
        pm.addActivityIfNotPresent(component).nonLocalizedLabel = "Blue Icons"
        pm.addIntentFilterForActivity(component, IntentFilter("org.adw.launcher.THEMES"))
        val appfilter = """<resources>
            <item component="ComponentInfo{com.example.mail/com.example.mail.MainActivity}" drawable="bg_new_weather_blue"/>
            <item component="ComponentInfo{com.example.maps/com.example.maps.MainActivity}" drawable="ad_banner_dark_placeholder"/>
            </resources>"""
        // Robolectric returns these resources for the pack's package. Only appfilter gets an XML
        // id (1, any other XML name gets 0). Drawable names resolve against the app's own
        // resources, so both names in appfilter must exist there.
        @Suppress("DEPRECATION")
        ShadowPackageManager.resources[pkg] = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
            override fun getIdentifier(name: String, defType: String, defPackage: String?) =
                if (defType == "xml") (if (name == "appfilter") 1 else 0) else app.resources.getIdentifier(name, defType, app.packageName)

            // Any id returns a new parser over appfilter, which works because 1 is the only XML id
            // handed out.
            override fun getXml(id: Int): XmlResourceParser = StringXml(appfilter)
        }
    }

    @Test
    fun anIconPickedFromAPackIsShownOnTheHomeIcon() {
        installPack()
        Home.install(app, "com.example.mail", "Mail")
        val launcher = Home.launchOnboarded(app) as Launcher
        // The Mail shortcut is the visible BubbleTextView on the workspace whose text is Mail.
        val icon = Home.visible(launcher.workspace).first { (it as? BubbleTextView)?.text == "Mail" } as BubbleTextView
        icon.performLongClick()
        // The popup's menu items use string resource ids as their ids, so Customise is triggered
        // by its string id.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(R.string.system_shortcut_customise, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<ImageView>(android.R.id.icon1)!!.performClick()

        // The icon slot in the Customise dialog starts the editor for a result, and the same
        // intent is used later to route the editor's reply back.
        val editIntent = shadowOf(launcher).nextStartedActivityForResult.intent
        val editor = Robolectric.buildActivity(EditIconActivity::class.java, editIntent).setup().get()
        val packs = Home.visibleTexts(editor.window.decorView)
        // The only pack listed is the one installed above.
        assertEquals(listOf("Blue Icons"), packs)
        Home.visible(editor.window.decorView).first { (it as? TextView)?.text == "Blue Icons" }.performClick()

        val pickIntent = shadowOf(editor).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(IconPickerActivity::class.java, pickIntent).setup().get()
        val grid = picker.findViewById<RecyclerView>(android.R.id.list)!!
        // The grid is measured and laid out by hand so that view holders exist for the click
        // below.
        grid.measure(0, 0)
        grid.layout(0, 0, 1000, 1000)
        // Items come in name order here, not appfilter order, so position 1 is
        // bg_new_weather_blue.
        assertEquals(listOf("ad_banner_dark_placeholder", "bg_new_weather_blue"), picker.items.map { (it as IconPackEntry.Icon).getName() })
        // Clicking position 1 picks bg_new_weather_blue, the drawable appfilter maps to Mail.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        // Results go back in the reverse order of the starts, picker to editor and then editor to
        // launcher, each keyed by the intent that started it.
        shadowOf(editor).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        shadowOf(launcher).receiveResult(editIntent, Activity.RESULT_OK, shadowOf(editor).resultIntent)
        // Idling lets the launcher apply the override and redraw the icon before the item is read.
        shadowOf(Looper.getMainLooper()).idle()

        val item = icon.tag as WorkspaceItemInfo
        assertEquals(IconPackListener.IconOverride("com.example.icons", "bg_new_weather_blue"), item.customIconEntry)
        // The centre pixel ties the bitmap to the picked drawable rather than to the app's own
        // icon.
        assertEquals(Color.parseColor("#FF3A6EA5"), item.iconBitmap.getPixel(item.iconBitmap.width / 2, item.iconBitmap.height / 2))
    }

    /** A parser over an XML string, standing in for a compiled XML resource of the pack. */
    private class StringXml(xml: String, private val parser: XmlPullParser = Xml.newPullParser().apply { setInput(StringReader(xml)) }) :
        XmlResourceParser, XmlPullParser by parser, AttributeSet by Xml.asAttributeSet(parser) {
        // XmlPullParser and AttributeSet both declare these attribute methods. Kotlin then
        // requires an explicit override, and each one here picks the parser's version.
        override fun getAttributeCount() = parser.attributeCount
        override fun getAttributeName(index: Int): String = parser.getAttributeName(index)
        override fun getAttributeValue(index: Int): String = parser.getAttributeValue(index)
        override fun getAttributeValue(namespace: String?, name: String?): String? = parser.getAttributeValue(namespace, name)
        override fun getPositionDescription(): String = parser.positionDescription
        override fun getAttributeNamespace(index: Int): String = parser.getAttributeNamespace(index)
        // close does nothing, so a caller that closes the parser leaves it untouched.
        override fun close() {}
    }
}
