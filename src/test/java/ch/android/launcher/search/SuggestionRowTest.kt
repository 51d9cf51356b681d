/*
 * Binds SearchViewHolder straight to an inflated cell_search_result binding, with no adapter or
 * screen. It checks that setSuggestion bolds only the part of the suggestion after what the user
 * typed. It also checks that a long press on a row bound to a recent search hands the model's text
 * to the long-press callback, which this test collects in a list.
 */
package ch.android.launcher.search

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.android.launcher.search.models.CustomSearchUiModel
import ch.android.launcher.search.viewholders.SearchViewHolder
import com.android.launcher3.R
import com.android.launcher3.databinding.CellSearchResultBindingImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SuggestionRowTest {

    @Test
    fun suggestionRowBoldsTheUntypedPart() {
        val context = RuntimeEnvironment.getApplication()
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        // the row's generated binding over the inflated cell_search_result
        val binding = CellSearchResultBindingImpl(null, LayoutInflater.from(context).inflate(R.layout.cell_search_result, list, false))
        val longPressed = mutableListOf<String>()
        val holder = SearchViewHolder(binding, false, 1, { _, _ -> }, { model, _ -> longPressed += model.searchText })

        // "catalog" with the input "cat" should bold only "alog", which runs from index 3 to 7.
        holder.setSuggestion(CustomSearchUiModel("catalog", userInputString = "cat"))
        val text = binding.tvSuggestion.text as Spanned
        val bold = text.getSpans(0, text.length, StyleSpan::class.java).single()
        assertEquals(Typeface.BOLD, bold.style)
        assertEquals("alog", text.subSequence(text.getSpanStart(bold), text.getSpanEnd(bold)).toString())

        // This rebinding marks the same text as a recent search. The long press on the root view
        // then records "catalog" exactly once.
        holder.setSuggestion(CustomSearchUiModel("catalog", isRecentSearch = true, userInputString = "cat"))
        binding.root.performLongClick()
        assertEquals(listOf("catalog"), longPressed)
    }
}
