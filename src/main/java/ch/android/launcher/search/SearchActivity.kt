/*
 * Runs the launcher's search screen. onCreate reads the intent extras, builds the list adapters,
 * styles and wires the views, then observes the view model's LiveData and asks it for initial
 * data. Each edit of etSearch passes through the TextWatcher methods into the view model's query
 * flow. The observers then fill the suggestion, recent-search, popular-word and app-icon lists,
 * and switch between the search-mode and screen-open layouts. Keyboard submits, suggestion and
 * popular-word taps and spoken queries all end in searchWebWithDefaults. Several of them set
 * shouldUpdateRecentSearches so the recents refresh when search mode ends.
 */
package ch.android.launcher.search

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.android.launcher.search.adapter.GridItemDecoration
import ch.android.launcher.search.adapter.SearchAppIconAdapter
import ch.android.launcher.search.adapter.SearchCommonAdapter
import ch.android.launcher.search.models.AppIconModel
import ch.android.launcher.search.models.CustomSearchUiModel
import ch.android.launcher.search.variant.SearchVariantActivity
import com.android.launcher3.R
import com.android.launcher3.Utilities
import com.android.launcher3.allapps.search.AllAppsSearchBarController
import com.android.launcher3.databinding.ActivitySearchBinding
import com.android.launcher3.databinding.CellDeleteOptionBinding
import com.android.launcher3.model.AppLaunchTracker
import com.android.launcher3.userevent.nano.LauncherLogProto
import com.android.launcher3.util.ComponentKey
import com.welrovan.android.model.CustomAnalyticsEvent
import com.welrovan.android.model.IxveBex
import com.welrovan.android.model.Result
import app.analytics.SearchFacade
import app.base.BaseEdgeEffectFactory
import app.base.LayoutHolder
import app.launcher.ui.CustomTabsLauncher
import app.launcher.ui.SharedPreferencesDataStore
import app.launcher.ui.hideKeyboard
import app.launcher.ui.mapSearchSource
import app.launcher.ui.setGone
import app.launcher.ui.setVisible
import app.core.CoroutineScopeDebouncer
import app.bundle.SpacingItemDecoration
import helpers.dpToPixel
import helpers.searchWebWithDefaults
import logging.Logger
import launcher.LauncherHelper
import ch.android.launcher.globalsearch.SearchProvider
import ch.android.launcher.globalsearch.SearchProviderManager
import remoteconfig.RemoteConfigStore
import app.listeners2.DialogStyler
import app.textaction.TextAction
import app.textaction.TextActionAdapter
import app.textaction.TextActionListener
import search.SearchHelper
import kotlinx.coroutines.launch

/**
 * Acts as its own TextWatcher for etSearch. setupUI registers it and onDestroy removes it, so
 * edits made before setupUI runs reach none of the three callbacks.
 */
class SearchActivity : AppCompatActivity(), TextWatcher {
    companion object {
        const val TAG = "##SearchActivity##"
        private const val APP_SEARCH_COLUMN = 4
        const val POPUP_WINDOW_WIDTH = 100
        const val POPUP_WINDOW_YOFF = -100
        const val POPUP_WINDOW_XOFF = 100
        private const val DRAWABLE_RIGHT = 2
        private const val IS_IN_SEARCH_MODE = "is_search_mode"
        private const val NOTIFICATION = "notification"
        private const val EVENT_SEARCH_SCREEN_OPEN = "search_screen_open"
        private const val SEARCH_TERM = "search_term"
        private const val SEARCH_TERM_URL = "search_term_url"
        private const val IS_DARK_THEME = "is_dark_theme"

        /**
         * Both branches add NEW_TASK and CLEAR_TASK, so the started screen replaces whatever was
         * in its task. Only the branch for this activity carries the theme, term, term URL and
         * source extras. The variant branch receives nothing but the source.
         */
        fun newIntent(
            context: Context,
            isDarkTheme: Boolean = false,
            searchTerm: String? = null,
            searchTermUrl: String? = null,
            searchSource: String? = null
        ): Intent {
            val searchScreenDesign =
                RemoteConfigStore.getInt("platform_search_screen_design_variant")
            // Design values 1 and 2 pick the variant screen. Every other value falls through to
            // this activity, including whatever the store returns for an unset key.
            return if (searchScreenDesign == 1 || searchScreenDesign == 2) {
                // Use new variant of the search activity
                SearchVariantActivity.getIntent(context, searchSource).apply {
                    addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                                or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                }
            } else {
                // Use old variant
                Intent(context, SearchActivity::class.java).apply {
                    addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK
                                or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                    putExtra(IS_DARK_THEME, isDarkTheme)
                    putExtra(SEARCH_TERM, searchTerm)
                    putExtra(SEARCH_TERM_URL, searchTermUrl)
                    // getArguments reads this back under the same "source" key. newIntent never
                    // puts the "search_query" extra that getArguments uses to start in search
                    // mode.
                    putExtra("source", searchSource)
                }
            }
        }
    }

    /**
     * Wait in milliseconds before setupUI's posted block focuses etSearch and requests the soft
     * keyboard.
     */
    private val FOCUS_DELAY = 500L
    internal lateinit var searchActivityViewModel: SearchActivityViewModel
    internal lateinit var binding: ActivitySearchBinding
    private lateinit var searchIxveBexAdapter: SearchCommonAdapter
    private lateinit var suggestionAdapter: SearchCommonAdapter
    private lateinit var trendingTopicsAdapter: SearchCommonAdapter
    private lateinit var ixveBexAdapter: SearchCommonAdapter
    private lateinit var allRecentSearchAdapter: SearchCommonAdapter
    private lateinit var searchAppIconAdapter: SearchAppIconAdapter
    private lateinit var textActionAdapter: TextActionAdapter
    private lateinit var concatAdapter: ConcatAdapter
    /**
     * getArguments sets this only when both the SEARCH_TERM and SEARCH_TERM_URL extras are
     * present. Once set, a later intent lacking them does not clear it. When it is non-null,
     * inject creates textActionAdapter.
     */
    private var textAction: TextAction? = null
    private var toast: Toast? = null
    private var chromeCustomTab: CustomTabsLauncher? = null
    private var searchSource: String? = null

    private var isDarkTheme = false
    /**
     * Set to true after a search is started from the keyboard, a suggestion tap or voice.
     * updateRecentsIfRequired clears it when search mode ends, and so does the recent-searches
     * observer whenever it runs outside search mode.
     */
    private var shouldUpdateRecentSearches = false
    /**
     * Holds the window's navigation bar color from before setupUI overwrites it, so onDestroy can
     * put it back.
     */
    private var navBarColor: Int = 0
    private var backgroundColorRes: Int = 0
    /**
     * Comes from the "search_query" extra. A non-empty value starts search mode and is written
     * into etSearch.
     */
    private var searchText: String? = null
    /**
     * Computed once, on first use. With the audio flag off it is null, so etSearch shows no end
     * icon and the touch listener's voice branch never fires, because that branch requires
     * compoundDrawables[DRAWABLE_RIGHT] to be non-null.
     */
    private val endDrawable: Drawable? by lazy {
        if (RemoteConfigStore.getBoolean("platform_search_screen_audio_search_enable"))
            ContextCompat.getDrawable(this, R.drawable.ic_mic_color) else null
    }

    private val baseEdgeEffectFactory by lazy { BaseEdgeEffectFactory() }
    private val layoutManager by lazy { LinearLayoutManager(this) }
    /**
     * Lays out the app icon results in APP_SEARCH_COLUMN (4) columns, filled row by row.
     */
    private val gridLayoutManager by lazy { GridLayoutManager(this, APP_SEARCH_COLUMN, GridLayoutManager.VERTICAL, false) }

    /**
     * Resolved on first use. It supplies the start icon of etSearch and the provider name passed
     * to voice search and to search analytics.
     */
    internal val searchProvider: SearchProvider by lazy {
        SearchProviderManager.getInstance(this).provider
    }

    /**
     * Only onSearchResult acts: it forwards the matched app keys to the view model. The other
     * callbacks do nothing, and onSubmitSearch reports the submit as handled. The suggestion
     * observer passes this object to updateAppSuggestionForSearch on each emission.
     */
    private val searchAlgorithmCallbacks = object : AllAppsSearchBarController.Callbacks {
        override fun onSearchResult(query: String?, apps: ArrayList<ComponentKey>?, unused: List<String>?) {
            searchActivityViewModel.updateAppSuggestions(apps)
        }

        override fun onQueryChanged(query: String?) {
        }

        override fun clearSearchResult() {
        }

        override fun onSubmitSearch(): Boolean {
            return true
        }

        override fun onSearchBarFocusChanged(hasFocus: Boolean) {
        }
    }

    /**
     * Every action uses searchTermUrl, never searchTerm. Edit writes the URL into etSearch; that
     * fires the watcher, which starts a query and removes the text-action row because the field is
     * no longer blank.
     */
    private val actionListener = object : TextActionListener {
        override fun onCopyClick(textAction: TextAction) {
            copyToClipboard(textAction.searchTermUrl)
        }

        override fun onEditClick(textAction: TextAction) {
            binding.etSearch.setText(textAction.searchTermUrl)
        }

        override fun onShareClick(textAction: TextAction) {
            shareUrl(textAction.searchTermUrl)
        }

        override fun onUrlClick(textAction: TextAction) {
            openBrowserUrl(textAction)
        }
    }

    /**
     * Created on first use around lifecycleScope and shared by every debounced click and submit on
     * this screen.
     */
    private val coroutineScopeDebouncer by lazy {
        CoroutineScopeDebouncer(lifecycleScope)
    }

    /**
     * Shows the cancel button for any non-empty text and restyles the app card. It then hands the
     * text to updateSearchQueryFlow inside a coroutine on lifecycleScope. Example: typing "ab"
     * shows the cancel button, gives the card the tinted zero-elevation style and sends "ab";
     * clearing hides the button and returns the card to plain black or white.
     */
    override fun afterTextChanged(editable: Editable?) {
        binding.searchCancel.visibility = if (editable.toString().isEmpty()) View.GONE else View.VISIBLE
        if (editable.isNullOrEmpty()) {
            Logger.logMethod(TAG, "afterTextChanged", "search is empty")
        } else {
            Logger.logInfo(TAG, "afterTextChanged $editable")
        }
        changeAppSearchBackground(editable.toString())

        // Pass the changed query on to the view model
        lifecycleScope.launch {
            searchActivityViewModel.updateSearchQueryFlow(editable.toString())
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // No need to do anything.
    }

    /**
     * An empty field sets both of the view model's shown-event flags back to true. The text-action
     * row is inserted when the field is blank and removed when it holds any non-whitespace text.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s != null && s.isEmpty()) {
            searchActivityViewModel.setFireTypingSuggestionShownEvent(true)
            searchActivityViewModel.setFireAppSuggestionShownEvent(true)
        }
        // textActionAdapter exists only when textAction was set before inject, so this guard checks
        // that the lateinit was initialised. The adapter is shown only while the field is
        // blank and always sits at index 0, above the suggestions.
        if (textAction != null && ::textActionAdapter.isInitialized) {
            if (s.isNullOrBlank()) {
                concatAdapter.addAdapter(0, textActionAdapter)
            } else {
                concatAdapter.removeAdapter(textActionAdapter)
            }
        }
    }

    /**
     * Order matters. getArguments sets isDarkTheme and searchSource, which every adapter in inject
     * takes. inject must create the lateinit adapters before setupUI attaches them, or setupUI
     * would throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding with data binding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search)
        searchActivityViewModel = ViewModelProvider(this)[SearchActivityViewModel::class.java]
        chromeCustomTab = CustomTabsLauncher(this)
        // A non-null bundle means the activity is being recreated, and the view model is told so
        // before fetchInitialData runs.
        if (savedInstanceState != null) {
            searchActivityViewModel.isConfigChange().set(true)
        }
        getArguments(intent)
        inject()
        setupUI()
        observeLiveData()
        // Load the initial data of the screen
        searchActivityViewModel.fetchInitialData()
        Logger.logInfo(TAG, "SearchActivity onCreate")
    }

    /**
     * Only re-reads the extras. Adapters built in inject keep the theme and source they were
     * created with, and setupUI's colors are not reapplied. The open event is logged again, and a
     * non-empty "search_query" now reaches the already registered watcher.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        Logger.logInfo(TAG, "SearchActivity onNewIntent")
        getArguments(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the current search mode under IS_IN_SEARCH_MODE.
        outState.putBoolean(IS_IN_SEARCH_MODE, searchActivityViewModel.isInSearchMode)
    }

    /**
     * Detaches the watcher first and restores the navigation bar color captured in setupUI.
     */
    override fun onDestroy() {
        binding.etSearch.removeTextChangedListener(this)
        window.navigationBarColor = navBarColor
        chromeCustomTab = null
        super.onDestroy()
    }

    /**
     * Example: "notification" maps to "search_notification", any other non-empty value is returned
     * unchanged, and null or "" gives "search_source_empty". The !! cannot throw, because the
     * isEmpty check already excludes null.
     */
    internal fun getSearchSource(): String {
        return when {
            NOTIFICATION == searchSource -> "search_notification"
            !TextUtils.isEmpty(searchSource) -> searchSource!!
            else -> "search_source_empty"
        }
    }

    /**
     * Sends the text as plain text through a system chooser titled "Share via".
     */
    private fun shareUrl(s: String) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, s)
        startActivity(Intent.createChooser(shareIntent, "Share via"))
    }

    /**
     * Cancels the previous toast before showing the new one, so repeated copies replace the
     * message instead of queueing more.
     */
    private fun copyToClipboard(s: String) {
        val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("Copied Text", s)
        clipboardManager.setPrimaryClip(clipData)
        toast?.cancel()
        toast = Toast.makeText(this, "Copied Text", Toast.LENGTH_SHORT).also { it.show() }
    }

    /**
     * Blank text gives a black or white card with elevation 5 and radius 30. Non-blank text gives
     * a theme tint with elevation 0 and leaves the radius as it was. Whitespace-only text counts
     * as blank here, while the cancel button uses isEmpty, so "  " shows the cancel button
     * together with the blank card style.
     */
    private fun changeAppSearchBackground(editable: String) {
        if (editable.isBlank()) {
            if (isDarkTheme) {
                binding.appBgCard.setCardBackgroundColor(Color.BLACK)
                binding.appBgCard.cardElevation = 5f
            } else {
                binding.appBgCard.setCardBackgroundColor(Color.WHITE)
                binding.appBgCard.cardElevation = 5f
            }
            binding.appBgCard.radius = 30f
        } else {
            if (isDarkTheme) {
                binding.appBgCard.setCardBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.fake_notification_bg_dark
                    )
                )
            } else {
                binding.appBgCard.setCardBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.search_activity_bg_light
                    )
                )
            }
            binding.appBgCard.cardElevation = 0f
        }
    }

    /**
     * Styles the window and views from isDarkTheme and wires the field's listeners. It attaches
     * the adapters created by inject to the RecyclerViews, then schedules focus. Every card gets
     * elevation 10 and radius 30.
     */
    private fun setupUI() {
        val decorView = window.decorView
        if (isDarkTheme) {
            // Zero clears the light-status-bar flag so dark mode gets light status icons. The
            // light theme asks for dark icons.
            decorView.systemUiVisibility = 0
        } else {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        // Captured before the next line overwrites it, because onDestroy restores this value.
        navBarColor = window.navigationBarColor
        window.navigationBarColor = ContextCompat.getColor(this, R.color.black)

        backgroundColorRes = if (isDarkTheme) {
            R.color.search_activity_bg_dark
        } else {
            R.color.search_activity_bg_light
        }
        val searchViewBgRes = if (isDarkTheme) {
            R.color.search_activity_bg_dark_sd
        } else {
            R.color.white
        }
        val searchTextBoxBgRes = if (isDarkTheme) {
            R.drawable.bg_custom_search_bar_dark
        } else {
            R.drawable.bg_custom_search_bar_light
        }
        val searchTextBoxTextColorRes = if (isDarkTheme) {
            R.color.fake_notification_text_color_dark_theme
        } else {
            R.color.fake_notification_text_color_light_theme
        }
        val searchTextBoxHintColorRes = if (isDarkTheme) {
            R.color.fake_notification_hint_color_dark_theme
        } else {
            R.color.fake_notification_hint_color_light_theme
        }

        val statusBarColor = ContextCompat.getColor(this, backgroundColorRes)

        window?.apply {
            // setStatusBarColor only takes effect while the window draws the system bar
            // backgrounds, which this flag turns on.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

            statusBarColor.let { setStatusBarColor(it) }
        }

        binding.searchCancel.setOnClickListener {
            binding.etSearch.text?.clear()
        }
        // With recent apps disabled the app card starts hidden. The apps observer still calls
        // setVisible when a non-empty list arrives.
        if (!searchActivityViewModel.isRecentAppsEnabled) {
            binding.appBgCard.setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    android.R.color.transparent
                )
            )
            binding.appBgCard.cardElevation = 0f
            binding.appBgCard.visibility = View.GONE
        }
        if (isDarkTheme) {
            binding.cardSearchResults.setCardBackgroundColor(Color.BLACK)
            binding.cardSearchResults.cardElevation = 10f
            binding.cardSearchResults.radius = 30f

            binding.appBgCard.setCardBackgroundColor(Color.BLACK)
            binding.appBgCard.cardElevation = 10f
            binding.appBgCard.radius = 30f

            binding.cardScreenOpenRecentSearch.setCardBackgroundColor(Color.BLACK)
            binding.cardScreenOpenRecentSearch.cardElevation = 10f
            binding.cardScreenOpenRecentSearch.radius = 30f

            binding.cardPopularWords.setCardBackgroundColor(Color.BLACK)
        } else {
            binding.cardSearchResults.setCardBackgroundColor(Color.WHITE)
            binding.cardSearchResults.cardElevation = 10f
            binding.cardSearchResults.radius = 30f

            binding.appBgCard.setCardBackgroundColor(Color.WHITE)
            binding.appBgCard.cardElevation = 10f
            binding.appBgCard.radius = 30f

            binding.cardScreenOpenRecentSearch.setCardBackgroundColor(Color.WHITE)
            binding.cardScreenOpenRecentSearch.cardElevation = 10f
            binding.cardScreenOpenRecentSearch.radius = 30f

            binding.cardPopularWords.setCardBackgroundColor(Color.WHITE)
        }

        binding.cardPopularWords.cardElevation = 10f
        binding.cardPopularWords.radius = 30f

        // The screen background uses backgroundColorRes, the same color as the status bar, so the
        // two blend.
        binding.clParentSearchActivity.setBackgroundColor(
            ContextCompat.getColor(
                this,
                backgroundColorRes
            )
        )
        binding.searchView.setCardBackgroundColor(
            ContextCompat.getColor(
                this,
                searchViewBgRes
            )
        )

        DialogStyler.setTint(
            binding.searchCancel,
            ContextCompat.getColor(this, searchTextBoxTextColorRes)
        )
        binding.etSearch.apply {
            setBackgroundResource(searchTextBoxBgRes)
            setTextColor(ContextCompat.getColor(this@SearchActivity, searchTextBoxTextColorRes))
            setHintTextColor(ContextCompat.getColor(this@SearchActivity, searchTextBoxHintColorRes))
            DialogStyler.setDrawableSize(this, 10)
            addTextChangedListener(this@SearchActivity)
            // Start icon from the search provider. The end icon is the mic drawable or null.
            // showSearchModeUI and showNonSearchModeUI swap the end icon later.
            setCompoundDrawablesWithIntrinsicBounds(
                searchProvider.icon,
                null,
                endDrawable,
                null
            )
        }

        // Hides the keyboard on any header touch and returns false, so the touch is not consumed.
        binding.headerLayout.setOnTouchListener { _, _ ->
            binding.etSearch.hideKeyboard()
            false
        }

        // Acts only on IME_ACTION_SEARCH with a null event and non-blank text. A valid URL is
        // searched as is, without the source, and the listener returns true. Any other text is
        // searched with the source, sets shouldUpdateRecentSearches, hides the keyboard and
        // returns false. Blank text and other actions return true.
        binding.etSearch.setOnEditorActionListener(
            TextView.OnEditorActionListener { _, actionId, event ->
                if (event == null && actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!binding.etSearch.text.isNullOrBlank()) {
                        if (URLUtil.isValidUrl(binding.etSearch.text.toString())) {
                            coroutineScopeDebouncer.debounce {
                                // The field is read when the debounced block runs, not when the
                                // key was pressed.
                                searchWebWithDefaults(this@SearchActivity, binding.etSearch.text.toString())
                            }
                        } else {
                            coroutineScopeDebouncer.debounce {
                                searchWebWithDefaults(
                                    this@SearchActivity,
                                    binding.etSearch.text.toString(),
                                    getSearchSource(), mapSearchSource = mapSearchSource(getSearchSource())
                                )
                            }
                            shouldUpdateRecentSearches = true
                            // hide the keyboard
                            val inputMethodManager = binding.etSearch.context
                                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            inputMethodManager.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
                            return@OnEditorActionListener false
                        }
                    }
                }
                true
            },
        )
        // The voice hit zone starts 100 px left of the end icon. Example: right 1000 and icon
        // width 60 means a lift at rawX of 840 or more starts voice search and the touch is
        // consumed. Other touches return false so the cursor moves as usual.
        binding.etSearch.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_UP) {
                if (binding.etSearch.compoundDrawables[DRAWABLE_RIGHT] != null && event.rawX >= (binding.etSearch.right - binding.etSearch.compoundDrawables[DRAWABLE_RIGHT].bounds.width() - 100)) {
                    // the spoken text runs the search that typed text runs
                    SearchHelper.callback = SearchHelper.SearchCallback { activity, query, source ->
                        searchWebWithDefaults(activity, query, source, "audio", mapSearchSource = mapSearchSource(source))
                        shouldUpdateRecentSearches = true
                    }
                    // Passes the mapped source and the provider name along with this activity.
                    SearchHelper.startVoiceSearch(this, getSearchSource(), searchProvider.name)
                    return@setOnTouchListener true
                } else {
                    Logger.logInfo(
                        TAG,
                        "onTouch Search"
                    )
                }
            }
            false
        }

        binding.rvSearchResults.setLayoutManager(layoutManager)
        binding.rvSearchResults.setEdgeEffectFactory(baseEdgeEffectFactory)
        binding.rvSearchResults.addItemDecoration(
            SpacingItemDecoration(4.dpToPixel(), (-1).dpToPixel())
        )
        // concatAdapter holds the optional text-action row above the suggestions.
        binding.rvSearchResults.adapter = concatAdapter

        binding.rvRecentSearches.apply {
            // Lets the RecyclerView take focus before its item views do.
            descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
            layoutManager = LinearLayoutManager(this@SearchActivity)
            setEdgeEffectFactory(baseEdgeEffectFactory)
            addItemDecoration(SpacingItemDecoration(4.dpToPixel(), (-1).dpToPixel()))
            adapter = allRecentSearchAdapter
        }

        binding.rvTrendingTopics.apply {
            layoutManager = LinearLayoutManager(this@SearchActivity)
            setEdgeEffectFactory(baseEdgeEffectFactory)
            addItemDecoration(SpacingItemDecoration(4.dpToPixel(), (-1).dpToPixel()))
            adapter = trendingTopicsAdapter
        }

        binding.rvPopularWords.apply {
            descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
            layoutManager = LinearLayoutManager(this@SearchActivity)
            setEdgeEffectFactory(baseEdgeEffectFactory)
            addItemDecoration(SpacingItemDecoration(4.dpToPixel(), (-1).dpToPixel()))
            adapter = ixveBexAdapter
        }

        // App Search
        binding.rvSearchApp.apply {
            layoutManager = gridLayoutManager
            // Clears any existing decorations first so only one GridItemDecoration spaces the
            // grid.
            while (itemDecorationCount > 0) {
                removeItemDecorationAt(0)
            }
            addItemDecoration(
                GridItemDecoration(context, R.dimen.all_apps_label_top_padding_8dp)
            )
            adapter = searchAppIconAdapter
        }

        // Focus the search field and show the keyboard after a short delay
        Handler(Looper.getMainLooper()).postDelayed({
            binding.etSearch.requestFocus()
            val inputMethodManager = binding.etSearch.context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(binding.etSearch, InputMethodManager.SHOW_IMPLICIT)
        }, FOCUS_DELAY)
    }

    /**
     * Taps with NO_POSITION are ignored. Text in the field logs "searchscreen_appsuggestionsused"
     * and an empty field logs "searchscreen_recentappsused", both with the source and the app
     * label. The app is then launched and the launch is recorded with AppLaunchTracker under the
     * all-apps container type.
     */
    private fun launchAppOnClick(position: Int, item: AppIconModel) {
        Logger.log("##SearchActivity## launchAppOnClick(${position}) called")

        if (position != RecyclerView.NO_POSITION) {
            val text = binding.etSearch.text
            val customAnalyticsEvent = if (!text.isNullOrEmpty() && text.isNotEmpty()) {
                CustomAnalyticsEvent.Event.newEvent("searchscreen_appsuggestionsused")
                    .addProperty("search_src", getSearchSource())
                    .addProperty("strvalue", item.iconLabel)
            } else {
                CustomAnalyticsEvent.Event.newEvent("searchscreen_recentappsused")
                    .addProperty("search_src", getSearchSource())
                    .addProperty("strvalue", item.iconLabel)
            }
            SearchFacade.logCustomEvent(customAnalyticsEvent)
            try {
                // getLaunchIntentForPackage returns null for a package without a launcher
                // activity. startActivity then throws, and the outer catch logs it, so the
                // click does nothing else.
                startActivity(
                    packageManager.getLaunchIntentForPackage(item.packageName)
                )
                // A failure in tracking is caught here, after the app has already started. Only
                // its message is read, so the outer log never sees it.
                try {
                    // Queried a second time to get the component for the tracker. A null intent or
                    // null component skips tracking.
                    val launchIntent = packageManager.getLaunchIntentForPackage(item.packageName)
                    if (launchIntent != null) {
                        launchIntent.component?.let {
                            AppLaunchTracker.INSTANCE.get(this).onStartApp(
                                it, Process.myUserHandle(),
                                LauncherLogProto.ContainerType.ALLAPPS.number.toString()
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.localizedMessage
                }
            } catch (e: Exception) {
                Log.e(TAG, "Unable to launch ${item.packageName}", e)
            }
        }
    }

    private fun observeLiveData() {
        // Suggestions
        searchActivityViewModel.searchSuggestionLiveData.observe(this) {
            // SUCCESS fills the suggestions, stops the shimmer and shows the card. ERROR empties
            // the list and hides the card. Any other status leaves the views alone.
            when (it.status) {
                Result.Status.SUCCESS -> {
                    suggestionAdapter.submitList(it.data)
                    binding.shimmerLayout.stopShimmer()
                    binding.shimmerLayout.visibility = View.GONE
                    binding.cardSearchResults.visibility = View.VISIBLE
                }
                Result.Status.ERROR -> {
                    suggestionAdapter.submitList(arrayListOf<LayoutHolder>())
                    binding.shimmerLayout.stopShimmer()
                    binding.shimmerLayout.visibility = View.GONE
                    binding.cardSearchResults.visibility = View.GONE
                }
                else -> {}
            }
            // Runs on every emission, including errors, so the app matches always follow the
            // current text of the field.
            searchActivityViewModel.updateAppSuggestionForSearch(
                binding.etSearch.text.toString(),
                searchAlgorithmCallbacks
            )
        }
        // A null value is ignored and an empty list hides the card. A non-empty list is submitted
        // and passed on to showScreenOpenIxveBexCard, which may show the card and fire the shown
        // pixels.
        searchActivityViewModel.popularWordsLiveData.observe(this) {
            if (it != null) {
                if (it.isNotEmpty()) {
                    Logger.logMethod(
                        TAG,
                        "popularWordsLiveData",
                        " ixveBexAdapter.submitList etSearch has focus - ${binding.etSearch.hasFocus()}"
                    )
                    ixveBexAdapter.submitList(it)
                    showScreenOpenIxveBexCard()
                } else {
                    binding.cardPopularWords.visibility = View.GONE
                }
            }
        }
        searchActivityViewModel.allRecentSearchesLiveData.observe(this) {
            // Emissions while in search mode are skipped entirely, including the flag reset.
            // Outside search mode, an empty list hides the recent card and a non-empty list shows
            // and fills it.
            if (!searchActivityViewModel.isInSearchMode) {
                if (it.isNotEmpty()) {
                    binding.cardScreenOpenRecentSearch.visibility = View.VISIBLE
                    allRecentSearchAdapter.submitList(it)
                } else {
                    binding.cardScreenOpenRecentSearch.visibility = View.GONE
                }
                shouldUpdateRecentSearches = false
            }
        }
        // Leaving search mode first refreshes the recents if a search ran, then lays out the
        // screen-open view.
        searchActivityViewModel.isInSearchModeLiveData.observe(this) { isInSearchMode ->
            if (isInSearchMode) {
                showSearchModeUI()
            } else {
                updateRecentsIfRequired()
                showNonSearchModeUI()
            }
        }
        // Apps
        searchActivityViewModel.listOfAppsLiveData.observe(this) { list ->
            if (list.isEmpty()) {
                searchAppIconAdapter.submitList(emptyList())
                binding.appBgCard.setGone()
            } else {
                binding.appBgCard.setVisible()
                searchAppIconAdapter.submitList(list)
                // Push event : app suggestions shown
                searchActivityViewModel.pushAppSuggestionShownEvent()
            }
        }
    }

    /**
     * Handles clicks on the items of the search lists.
     */
    internal fun onSearchItemClick(item: LayoutHolder, index: Int) {
        // IxveBex items go to handleIxveBexClick with their index. CustomSearchUiModel items run
        // their searchText as a query. Any other LayoutHolder is ignored.
        if (item is IxveBex) {
            handleIxveBexClick(item, index)
        } else if (item is CustomSearchUiModel) {
            handleSuggestionWordClick(item.searchText)
        }
    }

    /**
     * Processes long click to support deleting recently searched items
     */
    internal fun onItemLongClick(item: CustomSearchUiModel?, anchoredView: View) {
        // Show delete option on long click if module is enabled
        if (searchActivityViewModel.screenOpenRecentSearchEnabled) {
            // Requiring the recent card to be visible means long presses do nothing in search
            // mode, because showSearchModeUI hides that card.
            if (binding.cardScreenOpenRecentSearch.visibility == View.VISIBLE) {
                showDeletePopUp(item, anchoredView)
            }
        }
    }

    /**
     * Width is POPUP_WINDOW_WIDTH dp converted with the system density; at density 2.75 that gives
     * 275 px. The x and y offsets are passed as raw pixels. A null item or a null searchText makes
     * the tap only dismiss the popup.
     */
    private fun showDeletePopUp(item: CustomSearchUiModel?, anchoredView: View) {
        val layoutInflater = (applicationContext.getSystemService(LAYOUT_INFLATER_SERVICE))
                as LayoutInflater
        val popupView = CellDeleteOptionBinding.inflate(layoutInflater).root
        val density = Resources.getSystem().displayMetrics.density
        val widthInDp = (POPUP_WINDOW_WIDTH * density).toInt()
        val popupWindow = PopupWindow(
            popupView,
            widthInDp, ViewGroup.LayoutParams.WRAP_CONTENT, true
        )
        // Set elevation for shadow
        popupWindow.elevation = 20f
        // Show the popup window
        popupWindow.showAsDropDown(anchoredView, POPUP_WINDOW_XOFF, POPUP_WINDOW_YOFF)
        // Handle click on the delete option
        popupView.setOnClickListener {
            // Delete the search
            item?.searchText?.let { searchText ->
                searchActivityViewModel.deleteSearch(searchText)
            }
            popupWindow.dismiss()
        }
    }

    /**
     * Appends q=keyword to redirectUrl, encoding the keyword. Example: keyword "hot dog" on a URL
     * ending in ?a=1 gives ?a=1&q=hot%20dog. The result is opened as a URL, the placement id
     * follows the search mode, and a click timestamp is stored. This path never sets
     * shouldUpdateRecentSearches.
     */
    private fun handleIxveBexClick(item: IxveBex, index: Int) {
        coroutineScopeDebouncer.debounce {
            val term = item.keyword
            val hotWordUrl = item.redirectUrl
            val finalUrl = Uri.parse(hotWordUrl).buildUpon()
                .appendQueryParameter("q", term).build()
                .toString()
            searchWebWithDefaults(
                this@SearchActivity,
                finalUrl,
                searchType = "text",
                isUrl = true,
                mapSearchSource = mapSearchSource(getSearchSource())
            )
            // hide the keyboard
            val inputMethodManager = binding.etSearch.context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
            val placementId: String?
            if (searchActivityViewModel.isInSearchMode) {
                placementId = searchActivityViewModel.getIxveBexTypingPlacementId()
            } else {
                placementId = searchActivityViewModel.getIxveBexOpenPlacementId()
            }
            searchActivityViewModel.fireAnalyticsForHotWord(
                item,
                index,
                placementId,
                getSearchSource()
            )
            LauncherHelper.getInstance(this@SearchActivity).dataStore
                .putLong("popular_search_click_timestamp", System.currentTimeMillis())
        }
    }

    /**
     * Starts a text search with the source, sets shouldUpdateRecentSearches, hides the keyboard
     * and logs the search with position -1 and the provider name.
     */
    private fun handleSuggestionWordClick(text: String) {
        // Debounce the click event to prevent multiple clicks
        coroutineScopeDebouncer.debounce {
            searchWebWithDefaults(
                this@SearchActivity,
                text,
                getSearchSource(),
                "text",
                mapSearchSource = mapSearchSource(getSearchSource()),
            )
            shouldUpdateRecentSearches = true
            // Update recent search window
            searchActivityViewModel.notifyRecentSearchUpdated()
            // hide the keyboard
            val inputMethodManager = binding.etSearch.context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
            // Fire analytics event
            SearchFacade.logSearchEvent(
                text,
                -1,
                "text",
                "web",
                getSearchSource(),
                SearchFacade.getPartnerType(this@SearchActivity),
                searchProvider.name
            )
        }
    }

    /**
     * The keyboard is hidden outside the debounced block, so it hides on every tap.
     */
    private fun openBrowserUrl(textAction: TextAction) {
        coroutineScopeDebouncer.debounce {
            Utilities.openURLinChromeCustomTab(this, textAction.searchTermUrl)
        }
        // hide the keyboard
        val inputMethodManager = binding.etSearch.context
            .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
    }

    private fun isFineLocationAvailable(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Shows the popular-word card only when the field's text is non-null and empty. Shown pixels
     * fire only for words not served from cache, using the IxveBex items in the current value and
     * the open placement id.
     */
    private fun showScreenOpenIxveBexCard() {
        // If there is no text in search box then we can show popular words
        if (binding.etSearch.text?.isEmpty() == true) {
            binding.cardPopularWords.visibility = View.VISIBLE
        }

        if (!searchActivityViewModel.hotWordsFromCache) {
            // Fire popular words shown event
            searchActivityViewModel.fireHotWordPixels(
                searchActivityViewModel.popularWordsLiveData.value?.filterIsInstance<IxveBex>(),
                searchActivityViewModel.getIxveBexOpenPlacementId(),
                getSearchSource()
            )
        }
        getActiveRecyclerView()
    }

    /**
     * Only logs which cards are visible and returns nothing. Example: results and popular words
     * visible gives "cardSearchResults cardPopularWords ".
     */
    private fun getActiveRecyclerView() {
        var visibleRecyclerViews = ""

        if (binding.cardSearchResults.visibility == View.VISIBLE) visibleRecyclerViews += "cardSearchResults "
        if (binding.cardPopularWords.visibility == View.VISIBLE) visibleRecyclerViews += "cardPopularWords "
        if (binding.cardScreenOpenRecentSearch.visibility == View.VISIBLE) visibleRecyclerViews += "cardScreenOpenRecentSearch "
        if (binding.cardTrendingTopics.visibility == View.VISIBLE) visibleRecyclerViews += "cardTrendingTopics "

        Logger.logInfo(TAG, "Visible RecyclerViews: $visibleRecyclerViews")
    }

    /**
     * Restores the mic end icon and clears and hides the app icons. The recent card shows only
     * when enabled and there are recent searches. The popular-word card needs both config flags
     * plus non-empty words. The results card is always hidden.
     */
    private fun showNonSearchModeUI() {
        binding.etSearch.setCompoundDrawablesWithIntrinsicBounds(
            searchProvider.icon,
            null,
            endDrawable,
            null
        )

        binding.appBgCard.visibility = View.GONE
        searchAppIconAdapter.submitList(emptyList())
        Logger.logMethod(TAG, "showNonSearchModeUI", "etSearch has focus - ${binding.etSearch.hasFocus()}")

        val isScreenOpenEnabled = searchActivityViewModel.screenOpenRecentSearchEnabled
        if (isScreenOpenEnabled) {
            searchActivityViewModel.allRecentSearchesLiveData.value.let { recentSearches ->
                if (!recentSearches.isNullOrEmpty()) {
                    binding.cardScreenOpenRecentSearch.visibility = View.VISIBLE
                } else {
                    binding.cardScreenOpenRecentSearch.visibility = View.GONE
                }
            }
        } else {
            binding.cardScreenOpenRecentSearch.visibility = View.GONE
        }

        // Either flag being false hides the popular words, whatever data is loaded.
        if (!RemoteConfigStore.getBoolean("is_hotwords_enabled") ||
            !RemoteConfigStore.getBoolean("platform_search_screen_open_enable_hotwords")
        ) {
            binding.cardPopularWords.visibility = View.GONE
            Logger.logMethod(TAG, "showNonSearchModeUI", "popularWords are empty")
        } else {
            if (!searchActivityViewModel.popularWordsLiveData.value.isNullOrEmpty()) {
                Logger.logMethod(TAG, "showNonSearchModeUI", "popularWordsLiveData not empty")
                showScreenOpenIxveBexCard()
            } else {
                binding.cardPopularWords.visibility = View.GONE
                Logger.logMethod(TAG, "showNonSearchModeUI", "popularWords are empty")
            }
        }
        binding.cardSearchResults.visibility = View.GONE
    }

    /**
     * Dropping the end icon disables voice search while typing, because the touch listener needs a
     * non-null right drawable.
     */
    private fun showSearchModeUI() {
        binding.etSearch.setCompoundDrawablesWithIntrinsicBounds(
            searchProvider.icon, null, null, null
        )
        binding.cardTrendingTopics.visibility = View.GONE
        binding.cardScreenOpenRecentSearch.visibility = View.GONE
        binding.cardPopularWords.visibility = View.GONE
        binding.cardSearchResults.visibility = View.VISIBLE
    }

    /**
     * The five SearchCommonAdapter instances share the click and long-click handlers and take the
     * theme and source set by getArguments. concatAdapter starts with the suggestions only, and
     * the text-action row goes in at index 0 when textAction exists. App icon taps go to
     * launchAppOnClick.
     */
    private fun inject() {
        searchIxveBexAdapter = SearchCommonAdapter(
            isDarkTheme,
            ::onSearchItemClick,
            ::onItemLongClick,
            searchSource = getSearchSource()
        )
        suggestionAdapter = SearchCommonAdapter(
            isDarkTheme,
            ::onSearchItemClick,
            ::onItemLongClick,
            searchSource = getSearchSource()
        )
        trendingTopicsAdapter = SearchCommonAdapter(
            isDarkTheme,
            ::onSearchItemClick,
            ::onItemLongClick,
            searchSource = getSearchSource()
        )
        ixveBexAdapter = SearchCommonAdapter(
            isDarkTheme,
            ::onSearchItemClick,
            ::onItemLongClick,
            searchSource = getSearchSource()
        )
        allRecentSearchAdapter = SearchCommonAdapter(
            isDarkTheme,
            ::onSearchItemClick,
            ::onItemLongClick,
            searchSource = getSearchSource()
        )
        concatAdapter = ConcatAdapter(suggestionAdapter)
        if (textAction != null) {
            textActionAdapter =
                TextActionAdapter(darkTheme = isDarkTheme).apply { this.listener = actionListener }
            textActionAdapter.submitList(listOf(textAction))
            concatAdapter.addAdapter(0, textActionAdapter)
        }
        searchAppIconAdapter = SearchAppIconAdapter(isDarkTheme) { position, item ->
            launchAppOnClick(
                position,
                item
            )
        }
    }

    /**
     * Updates the recent searches list if a search was made since the last update.
     */
    private fun updateRecentsIfRequired() {
        if (shouldUpdateRecentSearches) {
            searchActivityViewModel.updateRecentSearch()
            shouldUpdateRecentSearches = false
        }
    }

    /**
     * A missing IS_DARK_THEME extra means dark theme. On a later intent, the source and text are
     * replaced by the new extras or by null, while textAction keeps its old value unless both term
     * extras are present.
     */
    private fun getArguments(intent: Intent?) {
        intent?.let { localIntent ->
            isDarkTheme = localIntent.getBooleanExtra(IS_DARK_THEME, true)
            searchSource = localIntent.getStringExtra("source")
            searchText =
                localIntent.getStringExtra("search_query")
            val searchTerm = localIntent.getStringExtra(SEARCH_TERM)
            val searchTermUrl = localIntent.getStringExtra(SEARCH_TERM_URL)
            if (searchTerm != null && searchTermUrl != null) {
                textAction = TextAction(searchTerm, searchTermUrl)
            }
        }
        // A non-empty searchText turns on search mode and fills the field. During onCreate the
        // watcher is not yet registered, so this setText starts no query there; from onNewIntent
        // it does.
        searchActivityViewModel.updateSearchMode(!searchText.isNullOrEmpty())
        searchText?.let {
            binding.etSearch.setText(it)
        }
        // Fire analytics when the search screen opened
        val registeredEvent = CustomAnalyticsEvent.Event.newEvent(EVENT_SEARCH_SCREEN_OPEN)
            .addProperty("search_src", getSearchSource())
            .addProperty("eventsrc", getSearchSource())
        // Logged on every call, so onNewIntent counts as another screen open.
        SearchFacade.logCustomEvent(registeredEvent)
        // respect search source
        searchActivityViewModel.setSearchSource(getSearchSource())
    }

    private fun handleWeatherItemClick() {
        try {
            val weatherTargetUrl =
                RemoteConfigStore.getString("weather_card_target_url")
            val switchSearchProviderIntent = Intent()
            switchSearchProviderIntent.action = Intent.ACTION_VIEW
            switchSearchProviderIntent.data = Uri.parse(weatherTargetUrl)
            startActivity(switchSearchProviderIntent)
        } catch (ex: Exception) {
            Log.e(TAG, ex.message.toString())
        }
        finish()
    }
}
