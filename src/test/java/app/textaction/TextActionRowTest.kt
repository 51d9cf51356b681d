/*
 * Binds one TextAction through a TextActionAdapter into a RecyclerView on a plain Activity and
 * lays out the first row. It checks the title and URL text. Then it clicks the text panel and the
 * copy, share and edit buttons, and expects the listener to receive the URL for each action in
 * click order.
 */
package app.textaction

import android.app.Activity
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TextActionRowTest {

    @Test
    fun rowShowsThePassedUrlAndReportsEachAction() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val seen = mutableListOf<String>()
        val adapter = TextActionAdapter(darkTheme = false)
        adapter.listener = object : TextActionListener {
            override fun onCopyClick(textAction: TextAction) { seen += "copy " + textAction.searchTermUrl }
            override fun onEditClick(textAction: TextAction) { seen += "edit " + textAction.searchTermUrl }
            override fun onShareClick(textAction: TextAction) { seen += "share " + textAction.searchTermUrl }
            override fun onUrlClick(textAction: TextAction) { seen += "open " + textAction.searchTermUrl }
        }
        // Without a layout manager, RecyclerView lays out no rows and no holder would exist.
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(FrameLayout(activity).apply { addView(list, 1080, 1920) })
        // The submitted list can reach the adapter through the main looper, so the looper is idled
        // before layout.
        adapter.submitList(listOf(TextAction("Example", "https://example.org/page")))
        ShadowLooper.idleMainLooper()
        // The raw sizes act as MeasureSpecs with no mode bits, which is UNSPECIFIED. The layout
        // then places the list so that row 0 gets a view holder.
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)

        // The lookup returns null if the row was not laid out, and the cast then fails.
        val holder = list.findViewHolderForAdapterPosition(0) as TextActionViewHolder
        assertEquals("Example", holder.binding.tvTitle.text.toString())
        assertEquals("https://example.org/page", holder.binding.tvUrl.text.toString())
        holder.binding.textPanel.performClick()
        holder.binding.btnCopy.performClick()
        holder.binding.btnShare.performClick()
        holder.binding.btnEdit.performClick()
        // A text panel click arrives as onUrlClick, which is recorded as "open", so the expected
        // order mirrors the clicks above.
        assertEquals(listOf("open", "copy", "share", "edit").map { "$it https://example.org/page" }, seen)
    }
}
