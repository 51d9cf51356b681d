/*
 * Inflates the news header layout, wraps it by hand in the generated binding class, and binds a
 * title through NewsHeaderViewHolder. The bound text view must then show the model's title.
 */
package app.newsfeed

import android.app.Activity
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.android.launcher3.databinding.CellNewsHeaderBinding
import com.android.launcher3.databinding.CellNewsHeaderBindingImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewsHeaderRowTest {

    @Test
    fun headerRowShowsItsTitle() {
        // A bare Activity gives the themed context that the inflation needs.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val model = NewsHeaderModel("Top stories")
        // as the app's binder mapper does for R.layout.cell_news_header
        val root = LayoutInflater.from(activity).inflate(model.layoutRes, FrameLayout(activity), false)
        // The generated Impl class is built directly from the inflated root instead of through
        // DataBindingUtil.
        val binding: CellNewsHeaderBinding = CellNewsHeaderBindingImpl(null, root)
        val holder = NewsHeaderViewHolder(binding, isDarkTheme = true, isCustomChrome = false)
        holder.binding.headerTitle = model.headerTitle
        // Data binding applies a changed variable on a later frame; executePendingBindings applies
        // it at once, so the text can be read on the next line.
        holder.binding.executePendingBindings()
        assertEquals("Top stories", holder.binding.tvHeader.text.toString())
    }
}
