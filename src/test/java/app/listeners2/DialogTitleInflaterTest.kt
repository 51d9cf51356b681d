/*
 * Shows a framework AlertDialog (android.app, not AppCompat) from Home and checks its title view.
 * The title must carry DialogStyler.accentColor, while a new plain TextView in the same dialog
 * context must not. That second check shows the colour is set on the title itself and not
 * inherited from the theme's default text colour.
 */
package app.listeners2

import android.app.AlertDialog
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.Home

@RunWith(RobolectricTestRunner::class)
class DialogTitleInflaterTest {

    @Test
    fun aDialogShownByHomeHasItsTitleInTheAccentColour() {
        val launcher = Home.launch(RuntimeEnvironment.getApplication())
        val dialog = AlertDialog.Builder(launcher).setTitle("Remove page?").show()

        // The platform's title id is looked up by name at run time instead of through a constant.
        val title = dialog.findViewById<TextView>(launcher.resources.getIdentifier("alertTitle", "id", "android"))!!
        assertEquals("Remove page?", title.text.toString())
        assertEquals(DialogStyler.accentColor(launcher), title.currentTextColor)
        assertNotEquals(DialogStyler.accentColor(launcher), android.widget.TextView(dialog.context).currentTextColor)
    }
}
