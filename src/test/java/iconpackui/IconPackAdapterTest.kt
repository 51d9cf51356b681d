package iconpackui

import android.widget.FrameLayout
import android.widget.RadioButton
import ch.android.launcher.iconpack.IconPackEntry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IconPackAdapterTest {

    @Test
    fun anIconPacksRadioSelectsIt() {
        val context = RuntimeEnvironment.getApplication()
        var chosen: String? = null
        val packs = listOf(IconPackEntry(context, "com.example.packa", "Pack A"), IconPackEntry(context, "com.example.packb", "Pack B"))
        val adapter = IconPackAdapter(context, packs, "com.example.packa") { chosen = it }
        val row = adapter.getView(1, null, FrameLayout(context)) as RadioButton
        assertEquals("Pack B", row.text)
        row.performClick()
        assertEquals("com.example.packb", chosen)
        assertEquals("com.example.packb", adapter.selected)
    }
}
