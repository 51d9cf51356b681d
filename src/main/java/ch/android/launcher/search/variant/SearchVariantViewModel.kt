/*
 * Adapts search-screen list items to the design variant set in remote config. The variant number
 * comes from RemoteConfigStore and is read once at construction into isVariantTwo, which fixes
 * every start and end icon resource below. cardSlotBackground, by contrast, reads the config on
 * each access. A bold typeface is resolved from a text style in init, and applyVariantData later
 * uses it to bold the untyped remainder of search suggestions. applyVariantData changes the items
 * it receives according to a numeric data type, and runTaskAfterDelay runs callbacks in the
 * ViewModel's coroutine scope.
 */
package ch.android.launcher.search.variant

import android.app.Application
import android.content.res.TypedArray
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.base.LayoutHolder
import ch.android.launcher.search.models.AppIconModel
import ch.android.launcher.search.models.CustomSearchUiModel
import com.android.launcher3.R
import com.welrovan.android.model.IxveBex
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import remoteconfig.RemoteConfigStore

class SearchVariantViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        const val FOCUS_DELAY = 500L
    }


    /**
     * Reads variant through its getter even though that property is declared further down; the
     * getter has no backing field, so this works during construction. The value is captured once
     * and does not follow later config changes.
     */
    val isVariantTwo: Boolean = variant == 2

    private val hwIconStart = if (isVariantTwo) {
        R.drawable.ic_search_var_two_trend_up
    } else {
        R.drawable.ic_search_var_one_trend_up
    }

    private val hwIconEnd = if (isVariantTwo) {
        R.drawable.ic_search_var_two_arrow
    } else {
        R.drawable.ic_search_var_one_arrow
    }

    private val recentIconStart = if (isVariantTwo) {
        R.drawable.ic_search_var_two_history
    } else {
        R.drawable.ic_search_var_one_history
    }

    private val recentIconEnd = if (!isVariantTwo) {
        R.drawable.ic_search_var_one_arrow
    } else {
        R.drawable.ic_search_var_two_arrow
    }

    private val resultsIcon = if (isVariantTwo) {
        R.drawable.ic_search_var_two_results
    } else {
        R.drawable.ic_search_var_one_results
    }

    /**
     * Stays null when the style has no fontFamily or when loading the font throws;
     * applyVariantData then falls back to a plain bold StyleSpan.
     */
    private var boldFont: Typeface? = null

    init {
        try {
            val secondaryTextAppearance = R.style.Open_Sans_Bold
            val typedArray: TypedArray =
                application.obtainStyledAttributes(secondaryTextAppearance,
                    intArrayOf(android.R.attr.fontFamily))
            // A result of -1 means the style sets no font resource. The array is recycled right
            // after this read because TypedArray instances are pooled.
            val fontResourceId: Int = typedArray.getResourceId(0, -1)
            typedArray.recycle()

            this.boldFont = if (fontResourceId != -1) {
                ResourcesCompat.getFont(application, fontResourceId)
            } else {
                null
            }
        } catch (e: Exception) {
            // Fallback se a fonte falhar
        }
    }


    /**
     * Sets variant icons or a layout on each item of the matching type and returns the list to
     * display. Codes 1000, 2000 and 4000 change matching items in place and return the same list,
     * leaving other items as they were. Code 3000 returns a new list holding only
     * CustomSearchUiModel items. Any other code yields an empty list.
     */
    fun applyVariantData(
        dataList: List<LayoutHolder>,
        dataType: Int,
    ): List<LayoutHolder> {
        when (dataType) {
            // popular words
            1000 -> {
                dataList.forEach {
                    if (it is IxveBex) {
                        it.variantIconStart = hwIconStart
                        it.variantIconEnd = hwIconEnd
                    }
                }
                return dataList
            }

            // recent searches
            2000 -> {
                dataList.forEach {
                    if (it is CustomSearchUiModel) {
                        it.variantIconStart = recentIconStart
                        it.variantIconEnd = recentIconEnd
                    }
                }
                return dataList
            }

            // search results: only search models are kept, with the typed part left regular
            3000 -> {
                return dataList.mapNotNull { item ->
                    if (item is CustomSearchUiModel) {
                        item.variantIconStart = if (item.isRecentSearch) {
                            recentIconStart
                        } else {
                            resultsIcon
                        }
                        // Recent rows and result rows both use recentIconEnd, the arrow icon for
                        // this variant.
                        item.variantIconEnd = recentIconEnd

                        val length = item.userInputString.length
                        val builder = SpannableStringBuilder(item.searchText)

                        // Bolds only the suggested tail after the typed prefix. For example, input
                        // "wea" (length 3) with text "weather" (length 7) bolds indices 3 to 7.
                        // When the input is empty or at least as long as the text, no span is set
                        // and searchBuilder keeps whatever value it had before.
                        if (length > 0 && length < item.searchText.length) {
                            if (boldFont != null) {
                                builder.setSpan(
                                    CustomTypefaceSpan("",
                                        boldFont!!),
                                    length,
                                    item.searchText.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            } else {
                                builder.setSpan(StyleSpan(Typeface.BOLD),
                                    length,
                                    item.searchText.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            }
                            item.searchBuilder = builder
                        }
                        item
                    } else {
                        null
                    }
                }
            }

            // apps
            4000 -> {
                dataList.forEach {
                    if (it is AppIconModel) {
                        it.layoutRes = R.layout.item_search_variant_app
                    }
                }
                return dataList
            }

            else -> return emptyList()
        }
    }


    val cardSlotBackground: Int
        get() {
            // Checks the live config value rather than isVariantTwo.
            return if (variant == 2) R.drawable.bg_search_variant_card_slot
            else R.color.transparent
        }

    val variant: Int
        get() {
            return RemoteConfigStore.getInt("platform_search_screen_design_variant")
        }

    val isAudioSearchEnabled: Boolean
        get() {
            return RemoteConfigStore.getBoolean("platform_search_screen_audio_search_enable")
        }

    /**
     * Runs function on the given dispatcher after an optional delay. The job belongs to
     * viewModelScope, so it is cancelled when the ViewModel is cleared and function may then never
     * run. A delay of zero or less runs function without suspending.
     */
    fun runTaskAfterDelay(
        dispatcher: CoroutineDispatcher,
        delay: Long = 0,
        function: () -> Unit,
    ) {
        viewModelScope.launch(dispatcher) {
            if (delay > 0) delay(delay)
            function()
        }
    }

}
