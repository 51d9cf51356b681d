/*
 * Runs a search screen that shows hotword and recent-search cards while no query is active, and
 * hides them when the view model reports search mode so that suggestion and app cards can fill the
 * screen. Typed text goes to SearchActivityViewModel, and its LiveData streams come back through
 * the observers into four SearchVariantAdapter lists, each first passed through
 * SearchVariantViewModel.applyVariantData. Both view models must exist before any init step runs,
 * because every later step reads them. Voice search opens SpeechToTextActivity through an
 * activity-result launcher and saves a returned query as a recent search. A "Chrome Custom Tab"
 * source restyles the theme, navigation bar and padding.
 */
package ch.android.launcher.search.variant

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseActivity2
import app.base.LayoutHolder
import app.launcher.ui.observeWithOwner
import app.launcher.ui.setGone
import app.launcher.ui.setInvisible
import app.launcher.ui.setVisible
import ch.android.launcher.search.SearchActivityViewModel
import ch.android.launcher.search.models.AppIconModel
import ch.android.launcher.search.models.CustomSearchUiModel
import com.android.launcher3.R
import com.android.launcher3.databinding.ActivitySearchVariantBinding
import com.android.launcher3.databinding.CellDeleteOptionBinding
import com.welrovan.android.model.IxveBex
import com.welrovan.android.model.Result
import com.welrovan.android.voice_search.SpeechToTextActivity
import kotlinx.coroutines.Dispatchers

/**
 * The search field's text is kept in searchViewModel.searchText, and that value decides whether
 * the hotword and recent cards may be shown.
 */
class SearchVariantActivity : BaseActivity2<ActivitySearchVariantBinding>() {

    companion object {
        /**
         * The width is in dp and is scaled by the system density in showDeletePopUp, so a density
         * of 2.0 gives 200 px. The two offsets go to showAsDropDown unscaled.
         */
        private const val POPUP_WINDOW_WIDTH = 100
        private const val POPUP_WINDOW_X_OFF = 100
        private const val POPUP_WINDOW_Y_OFF = -100
        private const val POPUP_ELEVATION = 20f
        private const val APP_SEARCH_COLUMN = 4

        /**
         * The source is stored under "source", which getTheme and initArguments read back. A null
         * source keeps the default theme and padding.
         */
        fun getIntent(context: Context, searchSource: String? = null): Intent {
            return Intent(context, SearchVariantActivity::class.java).apply {
                putExtra("source", searchSource)
            }
        }

        /**
         * Clearing the text fires textWatcher, so onTextChanged runs with empty text and restores
         * the mic and the clear-icon state.
         */
        fun onClearClick(activity: SearchVariantActivity, v: View?) {
            activity.binding.etSearch.text?.clear()
        }
    }

    /**
     * Each listener casts the item to the model its list is built from. The load methods filter
     * with filterIsInstance before calling updateList, which keeps those casts valid.
     */
    private val hotwordsAdapter: SearchVariantAdapter = SearchVariantAdapter(object : SearchVariantListener {
        override fun onItemClick(item: LayoutHolder, position: Int) {
            onClickHotword(item as IxveBex, position)
        }
    })
    private val recentSearchAdapter: SearchVariantAdapter =
        SearchVariantAdapter(object : SearchVariantListener {
            override fun onItemClick(item: LayoutHolder, position: Int) {
                onClickSearch(item as CustomSearchUiModel, position)
            }

            override fun onItemLongClick(item: LayoutHolder, view: View) {
                onClickRecentLongClick(item as CustomSearchUiModel, view)
            }
        })
    /**
     * A tapped suggestion is searched and also stored as a recent search, while a tapped recent
     * entry is only searched.
     */
    private val suggestionsAdapter: SearchVariantAdapter = SearchVariantAdapter(object : SearchVariantListener {
        override fun onItemClick(item: LayoutHolder, position: Int) {
            val model = item as CustomSearchUiModel
            onClickSearch(model, position)
            searchViewModel.addItemToRecentSearches(model.searchText)
        }
    })
    private val userAppsAdapter: SearchVariantAdapter = SearchVariantAdapter(object : SearchVariantListener {
        override fun onItemClick(item: LayoutHolder, position: Int) {
            onClickUserApp(item as AppIconModel)
        }
    })

    /**
     * Assigned in initListeners during onCreate, because registerForActivityResult has to be
     * called before the activity reaches STARTED.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>? = null
    private lateinit var searchViewModel: SearchActivityViewModel
    private lateinit var viewModel: SearchVariantViewModel

    /**
     * Only onTextChanged is forwarded, so every edit, including clearing, reaches
     * onTextChanged(CharSequence?) once.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            onTextChanged(charSequence)
        }
        override fun afterTextChanged(editable: Editable?) {}
    }

    /**
     * For the Chrome tab source the variant style is applied with force set to true, so it
     * overrides the base theme's values. Navigation bar icons are drawn for a light background
     * when the night_mode resource is false.
     */
    override fun getTheme(): Resources.Theme {
        val theme = super.getTheme()
        if (intent.getStringExtra("source") == "Chrome Custom Tab") {
            theme.applyStyle(R.style.SearchChromeVariantTheme, true)
            WindowCompat.getInsetsController(window, window.decorView)
                .isAppearanceLightNavigationBars =
                !resources.getBoolean(R.bool.night_mode)
        }
        return theme
    }

    /**
     * The getter inflates a new binding on every read.
     */
    override val dataBinding: ActivitySearchVariantBinding
        get() = ActivitySearchVariantBinding.inflate(layoutInflater)

    /**
     * The order matters: initArguments sets the source flags that initChromeChanges reads, the
     * observers are attached before initialize requests data, and the screen-open event is sent
     * last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        searchViewModel = ViewModelProvider(this)[SearchActivityViewModel::class.java]
        viewModel = ViewModelProvider(this)[SearchVariantViewModel::class.java]
        initArguments()
        initListeners()
        initObservers()
        initialize()
        pushScreenOpenEvent()
    }

    /**
     * When the activity returns with a query still in the view model, the hotword and recent cards
     * stay hidden.
     */
    override fun onStart() {
        super.onStart()
        if (searchViewModel.searchText.isNotEmpty()) {
            showSearchCards()
        }
    }

    /**
     * The flag is only ever set to true here, never reset. Because the view model outlives
     * configuration changes, the value persists for the view model's lifetime.
     */
    private fun initArguments() {
        val searchSource = intent.getStringExtra("source")
        if (searchSource == "Chrome Custom Tab") {
            searchViewModel.isSourceFromChromeTab = true
        }
        searchViewModel.searchSource = searchSource
        initChromeChanges()
    }

    // updating padding and colors for custom chrome tabs
    private fun initChromeChanges() {
        // The content gets 8dp of top padding, and the search bar gets 10dp horizontal and 8dp
        // vertical padding on the Chrome tab colour.
        if (searchViewModel.isSourceFromChromeTab) {
            val context = this@SearchVariantActivity
            val color = ContextCompat.getColor(context, R.color.search_custom_chrome_tab)
            val modeSelectionPadding = resources.getDimensionPixelSize(R.dimen.dp_10)
            val padding = resources.getDimensionPixelSize(R.dimen.dp_8)
            binding.contentLayout.setPadding(0, padding, 0, 0)
            binding.searchLayout.setPadding(
                modeSelectionPadding, padding,
                modeSelectionPadding, padding
            )
            binding.searchLayout.setBackgroundColor(color)
        }
    }

    private fun initObservers() {
        observeWithOwner(searchViewModel.popularWordsLiveData, this) { res ->
            loadPopularWords(res)
        }
        observeWithOwner(searchViewModel.allRecentSearchesLiveData, this) { res ->
            loadRecentSearches(res)
        }
        // Loading and other statuses leave the cards unchanged. After every emission, including
        // null, the app suggestions are recomputed for the text currently in the field.
        observeWithOwner(searchViewModel.searchSuggestionLiveData, this) { res: Result<List<LayoutHolder>>? ->
            when (res?.status) {
                Result.Status.SUCCESS -> {
                    val data = res.data
                    if (data != null) {
                        val suggestions = data.filterIsInstance<CustomSearchUiModel>()
                        if (suggestions.isNotEmpty()) {
                            // Here the list returned by applyVariantData, not the filtered input,
                            // is what reaches the adapter.
                            val list = viewModel.applyVariantData(suggestions, 3000)
                            suggestionsAdapter.updateList(list)
                            binding.layoutSuggestions.root.setVisible()
                            searchViewModel.pushAppSuggestionShownEvent()
                        } else {
                            suggestionsAdapter.updateList(emptyList())
                            binding.layoutSuggestions.root.setGone()
                        }
                        // The apps card is shown on any successful result with data, even when
                        // there are no suggestions. loadUserApps may hide it again if the app list
                        // is empty.
                        binding.layoutApps.root.setVisible()
                    } else {
                        suggestionsAdapter.updateList(emptyList())
                        binding.layoutSuggestions.root.setGone()
                    }
                }
                Result.Status.ERROR -> {
                    suggestionsAdapter.updateList(emptyList())
                    binding.layoutSuggestions.root.setGone()
                }
                else -> {}
            }
            searchViewModel.updateAppSuggestionForSearch(
                binding.etSearch.text.toString(), searchViewModel.searchAlgorithmCallbacks
            )
        }
        // Both null and false count as not searching.
        observeWithOwner(searchViewModel.isInSearchModeLiveData, this) { inSearch: Boolean? ->
            if (inSearch == true) {
                showSearchCards()
            } else {
                showNonSearchCards()
            }
        }
        observeWithOwner(searchViewModel.listOfAppsLiveData, this) { userApps: List<AppIconModel>? ->
            loadUserApps(
                userApps
            )
        }
    }

    private fun initListeners() {
        binding.etSearch.addTextChangedListener(textWatcher)
        binding.ivSearchClear.setOnClickListener { binding.etSearch.text?.clear() }
        // The view model supplies the editor-action handling, and the lambda given to it hides the
        // soft keyboard.
        binding.etSearch.setOnEditorActionListener(searchViewModel.getEditorActionListener(this) {
            val imm =
                binding.etSearch.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
        })
        binding.ivSearchMic.setOnClickListener { onClickVoiceSearch() }

        // Only result code 1000 with a non-empty "search_text" extra is saved as a recent search.
        // Any other result is ignored.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == 1000) {
                val data = result.data
                if (data != null) {
                    val searchQuery = data.getStringExtra("search_text")
                    if (searchQuery != null && searchQuery.isNotEmpty()) {
                        searchViewModel.addItemToRecentSearches(searchQuery)
                    }
                }
            }
        }
    }

    /**
     * Each card's adapter is attached before its data is requested. The keyboard opens after a
     * delay, and the mic starts visible because the field begins empty.
     */
    private fun initialize() {
        initHotwords()
        initRecentSearches()
        initSearchSuggestions()
        initUserApps()
        showKeyboard()
        showSearchMic(true)
    }

    private fun initHotwords() {
        // The card starts gone and is shown only when the popular-words observer receives items
        // while no query is typed.
        binding.layoutHotwords.root.setGone()
        binding.layoutHotwords.hotwordsTitle.text = searchViewModel.hotwordsTitle
        binding.layoutHotwords.rvHotWords.setBackgroundResource(viewModel.cardSlotBackground)
        hotwordsAdapter.isVariantTwo = viewModel.isVariantTwo
        binding.layoutHotwords.rvHotWords.adapter = hotwordsAdapter
        loadPopularWords()
    }

    private fun loadPopularWords(res: List<LayoutHolder>?) {
        // A null or empty response hides the card. Hotword pixels fire only for words not served
        // from cache.
        val result: MutableList<IxveBex>? = res?.filterIsInstance<IxveBex>()?.toMutableList()
        if (result?.isNotEmpty() == true) {
            viewModel.applyVariantData(result, 1000)
            hotwordsAdapter.updateList(result)
            if (searchViewModel.searchText.isEmpty()) {
                binding.layoutHotwords.root.setVisible()
            }
            if (!searchViewModel.hotWordsFromCache) {
                searchViewModel.fireHotWordPixels()
            }
        } else {
            binding.layoutHotwords.root.setGone()
        }
    }

    /**
     * With hotwords disabled no request is made, so the card stays gone.
     */
    private fun loadPopularWords() {
        if (searchViewModel.hotwordsEnabled) {
            searchViewModel.loadPopularWords()
        }
    }

    private fun initRecentSearches() {
        binding.layoutRecent.root.setGone()
        binding.layoutRecent.rvRecentSearches.setBackgroundResource(viewModel.cardSlotBackground)
        recentSearchAdapter.isVariantTwo = viewModel.isVariantTwo
        binding.layoutRecent.rvRecentSearches.adapter = recentSearchAdapter
        loadRecentSearches()
    }

    /**
     * An empty or null response also clears the adapter, so showNonSearchCards, which checks
     * itemCount, will not show a stale card.
     */
    private fun loadRecentSearches(res: List<LayoutHolder>?) {
        val allRecentSearches = res?.filterIsInstance<CustomSearchUiModel>()?.toMutableList()
        if (allRecentSearches != null && allRecentSearches.isNotEmpty()) {
            viewModel.applyVariantData(allRecentSearches, 2000)
            recentSearchAdapter.updateList(allRecentSearches)
            if (searchViewModel.searchText.isEmpty()) {
                binding.layoutRecent.root.setVisible()
            }
        } else {
            recentSearchAdapter.updateList(emptyList())
            binding.layoutRecent.root.setGone()
        }
    }

    /**
     * The request is made only when recent searches are enabled on screen open. Otherwise the card
     * stays gone.
     */
    private fun loadRecentSearches() {
        if (searchViewModel.screenOpenRecentSearchEnabled) {
            searchViewModel.loadRecentSearches()
        }
    }

    /**
     * Nothing is loaded here; suggestions come only from the query flow that onTextChanged
     * updates.
     */
    private fun initSearchSuggestions() {
        binding.layoutSuggestions.root.setGone()
        binding.layoutSuggestions.rvSearchSuggestions.setBackgroundResource(viewModel.cardSlotBackground)
        suggestionsAdapter.isVariantTwo = viewModel.isVariantTwo
        binding.layoutSuggestions.rvSearchSuggestions.adapter = suggestionsAdapter
    }

    /**
     * Apps are laid out in a grid of APP_SEARCH_COLUMN (4) columns per row.
     */
    private fun initUserApps() {
        binding.layoutApps.root.setGone()
        userAppsAdapter.isVariantTwo = viewModel.isVariantTwo
        binding.layoutApps.rvSearchApps.layoutManager = GridLayoutManager(
            this, APP_SEARCH_COLUMN
        )
        binding.layoutApps.rvSearchApps.adapter = userAppsAdapter
    }

    /**
     * A non-empty list does not change the card's visibility here. The suggestion observer or
     * showNonSearchCards decides that, and only an empty list hides the card.
     */
    private fun loadUserApps(userApps: List<AppIconModel>?) {
        if (!userApps.isNullOrEmpty()) {
            viewModel.applyVariantData(userApps, 4000)
            userAppsAdapter.updateList(userApps)
        } else {
            userAppsAdapter.updateList(emptyList())
            binding.layoutApps.root.setGone()
        }
    }

    private fun onClickSearch(item: CustomSearchUiModel, position: Int) {
        searchViewModel.onClickSearch(this, item, position)
    }

    private fun onClickHotword(item: IxveBex, position: Int) {
        searchViewModel.onClickHotword(this, item, position)
    }

    /**
     * The voice screen receives the same source and the current search provider's name, and its
     * result returns through resultLauncher.
     */
    private fun onClickVoiceSearch() {
        val searchSource = searchViewModel.searchSource
        val searchProvider: String = searchViewModel.searchProvider.name
        val intent =
            Intent(this@SearchVariantActivity, SpeechToTextActivity::class.java).apply {
                putExtra("source", searchSource)
                putExtra("search_provider", searchProvider)
                putExtra("false", true)
            }
        resultLauncher?.launch(intent)
    }

    private fun onClickUserApp(item: AppIconModel) {
        searchViewModel.onClickUserApp(item)
    }

    private fun onClickRecentLongClick(item: CustomSearchUiModel, view: View) {
        showDeletePopUp(item, view)
    }

    /**
     * An empty field re-arms both "shown" events so they fire again for the next query, hides the
     * clear icon without collapsing its space, and shows the mic. In both cases the new text is
     * pushed into the query flow.
     */
    private fun onTextChanged(text: CharSequence?) {
        searchViewModel.setSearchText(text.toString())
        if (text.isNullOrEmpty()) {
            searchViewModel.fireTypingSuggestionShownEvent = true
            searchViewModel.fireAppSuggestionShownEvent = true
            binding.ivSearchClear.setInvisible()
            showSearchMic(true)
        } else {
            showSearchMic(false)
            binding.ivSearchClear.setVisible()
        }
        searchViewModel.updateSearchQueryFlow(text.toString())
    }

    /**
     * The focusable popup is anchored below the long-pressed row. Tapping it deletes that entry by
     * its search text and then dismisses it, and the recent-searches observer refreshes the list.
     */
    private fun showDeletePopUp(item: CustomSearchUiModel, view: View) {
        val popupView = CellDeleteOptionBinding.inflate(layoutInflater).root
        val popupWindow =
            PopupWindow(
                popupView, (POPUP_WINDOW_WIDTH * Resources.getSystem().displayMetrics.density).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            )
        popupWindow.elevation = POPUP_ELEVATION
        popupWindow.showAsDropDown(view, POPUP_WINDOW_X_OFF, POPUP_WINDOW_Y_OFF)
        popupView.setOnClickListener {
            searchViewModel.deleteRecentSearch(item.searchText)
            popupWindow.dismiss()
        }
    }

    private fun pushScreenOpenEvent() {
        searchViewModel.sendScreenOpenEvent()
    }

    /**
     * A card reappears only if its adapter still holds items, while suggestions and apps are
     * always hidden outside search mode.
     */
    private fun showNonSearchCards() {
        if (hotwordsAdapter.itemCount > 0) {
            binding.layoutHotwords.root.setVisible()
        }
        if (recentSearchAdapter.itemCount > 0) {
            binding.layoutRecent.root.setVisible()
        }
        binding.layoutSuggestions.root.setGone()
        binding.layoutApps.root.setGone()
    }

    /**
     * Focus and the implicit keyboard request run on the main dispatcher 500 ms later.
     */
    private fun showKeyboard() {
        viewModel.runTaskAfterDelay(Dispatchers.Main, 500) {
            binding.etSearch.requestFocus()
            val imm =
                binding.etSearch.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.etSearch, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * Only the non-search cards are hidden here; the suggestion and app cards are shown by their
     * own observers.
     */
    private fun showSearchCards() {
        binding.layoutHotwords.root.setGone()
        binding.layoutRecent.root.setGone()
    }

    /**
     * INVISIBLE keeps the mic's space in the layout. With audio search disabled, the mic stays
     * invisible whatever is passed in.
     */
    private fun showSearchMic(should: Boolean) {
        if (viewModel.isAudioSearchEnabled) {
            binding.ivSearchMic.visibility = if (should) View.VISIBLE else View.INVISIBLE
        } else {
            binding.ivSearchMic.setInvisible()
        }
    }
}
