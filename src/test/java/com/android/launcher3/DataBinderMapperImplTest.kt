/*
 * Checks the module's generated data-binding mapper: rows made by SearchCommonAdapter and layouts
 * inflated through DataBindingUtil get their generated binding classes, and DataBinderMapperImpl
 * rejects a root whose tag names another layout while mapping a layout tag back to its id.
 */
package com.android.launcher3

import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.android.launcher.search.adapter.SearchCommonAdapter
import com.android.launcher3.databinding.CellDividerBindingImpl
import com.android.launcher3.databinding.CellSearchIxveBexBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.Home

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperImplTest {

    @Test
    fun appMapperBindsTheSearchRowsByLayoutIdAndRefusesAnotherLayoutsRoot() {
        val home = Home.launch(RuntimeEnvironment.getApplication())
        // As the search list creates its rows: the view type is the layout id, bound through this module's mapper.
        val list = RecyclerView(home).apply { layoutManager = LinearLayoutManager(home) }
        val adapter = SearchCommonAdapter(false, { _, _ -> }, { _, _ -> }, searchSource = "test")
        // The adapter's view type here is the layout id itself, so passing R.layout.cell_divider
        // creates a divider row.
        val divider = adapter.onCreateViewHolder(list, R.layout.cell_divider)
        assertTrue(DataBindingUtil.inflate<ViewDataBinding>(home.layoutInflater, R.layout.cell_divider, list, false) is CellDividerBindingImpl)
        // The row height in pixels divided by the screen density gives dp; the divider must be 1
        // dp within 0.01.
        assertEquals(1f, divider.itemView.layoutParams.height / home.resources.displayMetrics.density, 0.01f)
        val word: CellSearchIxveBexBinding = DataBindingUtil.inflate(home.layoutInflater, R.layout.cell_search_popular_word, list, false)
        assertNotNull(word.tvIxveBex)
        assertEquals(word.root, word.ixveBex)

        // A view whose root tag names another layout is refused for this one.
        val mapper = DataBinderMapperImpl()
        // The tag layout/cell_divider_0 names the divider layout, so asking for
        // view_help_section_card with this view must throw IllegalArgumentException.
        val other = FrameLayout(home).apply { tag = "layout/cell_divider_0" }
        assertThrows(IllegalArgumentException::class.java) { mapper.getDataBinder(null, other, R.layout.view_help_section_card) }
        // getLayoutId turns a root tag string back into its layout id.
        assertEquals(R.layout.activity_search, mapper.getLayoutId("layout/activity_search_0"))
    }
}
