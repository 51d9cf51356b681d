/*
 * Checks SearchVariantViewModel under design variant 2. It checks that the view model reports
 * variant two and gives the variant card background. It also checks that applyVariantData sets a
 * start icon by kind of item and bolds the untyped part of a suggestion. The same IxveBex and
 * CustomSearchUiModel objects are passed in across calls and inspected afterwards, so the icons
 * are read from fields that applyVariantData sets on those objects.
 */
package ch.android.launcher.search.variant

import android.graphics.Typeface
import android.text.style.StyleSpan
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import ch.android.launcher.search.models.CustomSearchUiModel
import com.android.launcher3.R
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.welrovan.android.model.IxveBex
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchVariantDataTest {

    @Test
    fun designTwoGivesItsIconsAndBoldsTheUntypedPart() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        FirebaseApp.initializeApp(activity.application)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("platform_search_screen_design_variant" to 2L))
        // as the variant screen builds it
        val viewModel = ViewModelProvider(activity)[SearchVariantViewModel::class.java]
        assertEquals(true, viewModel.isVariantTwo)
        assertEquals(R.drawable.bg_search_variant_card_slot, viewModel.cardSlotBackground)

        val word = IxveBex("1", null, "weather", "https://example.org/r", "tt", arrayListOf())
        val recent = CustomSearchUiModel("news", isRecentSearch = true)
        val suggestion = CustomSearchUiModel("weather bern", userInputString = "weather")
        // A list holding only an IxveBex comes back unchanged, and the item gets the trend icon.
        assertEquals(listOf(word), viewModel.applyVariantData(listOf(word), 1000))
        assertEquals(R.drawable.ic_search_var_two_trend_up, word.variantIconStart)
        // A recent-search model gets the history icon.
        viewModel.applyVariantData(listOf(recent), 2000)
        assertEquals(R.drawable.ic_search_var_two_history, recent.variantIconStart)

        // With an IxveBex and a suggestion passed together, only the suggestion is returned, and
        // it gets the results icon.
        val results = viewModel.applyVariantData(listOf(word, suggestion), 3000)
        assertEquals(listOf(suggestion), results)
        assertEquals(R.drawable.ic_search_var_two_results, suggestion.variantIconStart)
        val text = suggestion.searchBuilder!!
        val bold = text.getSpans(0, text.length, StyleSpan::class.java).single()
        assertEquals(Typeface.BOLD, bold.style)
        // For "weather bern" with "weather" typed, the single bold span covers " bern". That is
        // indices 7 to 12, leading space included.
        assertEquals(" bern", text.subSequence(text.getSpanStart(bold), text.getSpanEnd(bold)).toString())
    }
}
