/*
 * Shows a search screen with a query field, web suggestions, recent searches, popular words
 * (IxveBex items), matching installed apps and an optional text-action row, and launches searches,
 * links or apps from it. onCreate runs getArguments, inject, setupUI and observeLiveData in that
 * order: the intent extras (theme, text action) shape the adapters, and the adapters and view
 * model must exist before views and observers use them. Typing goes through the TextWatcher
 * methods. They push each query to the view model, whose LiveData results fill the lists and
 * switch between the search-mode and non-search-mode layouts. Clicks and the keyboard's search
 * action go through the debouncer, mark recent searches for refresh and hide the keyboard. The
 * companion builds launch intents and picks this activity or a variant activity from remote
 * config.
 */
package ch.android.launcher.search

import android.Manifest
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.PopupWindow
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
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
import com.android.launcher3.Utilities
import com.android.launcher3.allapps.search.AllAppsSearchBarController
import com.android.launcher3.databinding.ActivityNewSearchBinding
import com.android.launcher3.databinding.CellDeleteOptionBinding
import com.android.launcher3.model.AppLaunchTracker
import com.android.launcher3.userevent.nano.LauncherLogProto
import com.android.launcher3.util.ComponentKey
import com.welrovan.android.model.CustomAnalyticsEvent
import com.welrovan.android.model.IxveBex
import com.welrovan.android.model.Result
import app.launcher.ui.CustomTabsLauncher
import app.launcher.ui.hideKeyboard
import app.launcher.ui.setGone
import app.launcher.ui.setVisible
import helpers.dpToPixel
import app.launcher.meta.WebSearchUtils
import app.di2.AppConfig2
import app.bundle.SpacingItemDecoration
import app.base.BaseEdgeEffectFactory
import app.base.LayoutHolder
import app.core.CoroutineScopeDebouncer
import app.textaction.TextAction
import app.textaction.TextActionAdapter
import app.textaction.TextActionListener
import app.analytics.SearchFacade
import logging.Logger
import app.search.SearchAlgorithm
import search.SearchHelper
import ch.android.launcher.globalsearch.SearchProviderManager
import launcher.LauncherHelper
import remoteconfig.RemoteConfigStore
import kotlinx.coroutines.launch
import java.util.Objects
import java.util.concurrent.atomic.AtomicBoolean

class NewSearchActivity : AppCompatActivity(), TextWatcher {

    /**
     * Mic icon used as the field's end drawable, or null when the remote flag is off. The touch
     * listener only starts voice search when an end drawable is present, so a null here turns
     * voice search off. Being lazy, the flag is read once per activity instance.
     */
    private val endDrawable by lazy {
        if (RemoteConfigStore.getBoolean("platform_search_screen_audio_search_enable")) {
            ContextCompat.getDrawable(this, com.android.launcher3.R.drawable.ic_mic_color)
        } else {
            null
        }
    }

    /**
     * Placement id for hot-word analytics while no query is typed; showScreenOpenIxveBexCard
     * always uses it, and handleIxveBexClick uses it when not in search mode.
     */
    private val searchCustomChromeOpenPlacementId: String by lazy {
        RemoteConfigStore.getString("search_custom_chrome_open_placement_id")
    }

    /**
     * Placement id used by handleIxveBexClick when the click happens while the field holds
     * non-blank text.
     */
    private val searchCustomChromeTypingPlacementId: String by lazy {
        RemoteConfigStore.getString("search_custom_chrome_typing_placement_id")
    }

    private val showHistoryBasedSearch: Boolean by lazy {
        RemoteConfigStore.getBoolean("show_history_based_search")
    }

    /**
     * One factory instance serves the recent-search, popular-word and result lists.
     */
    private val baseEdgeEffectFactory: BaseEdgeEffectFactory by lazy {
        BaseEdgeEffectFactory()
    }
    /**
     * Attached only to rvSearchResults; a LayoutManager can serve a single RecyclerView, so the
     * other lists create their own.
     */
    private val layoutManager by lazy {
        LinearLayoutManager(this)
    }

    /**
     * Grid of APP_SEARCH_COLUMN (4) columns for the matching-app icons in rvSearchApp.
     */
    private val gridLayoutManager by lazy {
        GridLayoutManager(this, APP_SEARCH_COLUMN, RecyclerView.VERTICAL, false)
    }

    /**
     * Created in onCreate and set back to null in onDestroy.
     */
    private var chromeCustomTab: CustomTabsLauncher? = null

    /**
     * Search related properties
     */
    internal val searchProvider by lazy { SearchProviderManager.getInstance(this).provider }
    private val searchAlgorithm by lazy { SearchAlgorithm(this) }
    /**
     * Passed to updateAppSuggestionForSearch after each suggestion emission. Only onSearchResult
     * does anything: it forwards the matched component keys to the view model, which publishes
     * them through listOfAppsLiveData. onSubmitSearch reports the submit as handled by returning
     * true.
     */
    private val searchAlgorithmCallbacks: AllAppsSearchBarController.Callbacks = object : AllAppsSearchBarController.Callbacks {

        override fun onSearchBarFocusChanged(b: Boolean) {
        }

        override fun onQueryChanged(p0: String?) {
        }

        override fun onSubmitSearch(): Boolean {
            return true
        }

        override fun clearSearchResult() {
        }

        override fun onSearchResult(p0: String?, p1: java.util.ArrayList<ComponentKey>?, p2: MutableList<String>?) {
            searchActivityViewModel.updateAppSuggestions(p1)
        }
    }
    /**
     * Feeds rvSearchResults through concatAdapter; every SearchCommonAdapter here shares the same
     * click and long-click handlers.
     */
    private lateinit var suggestionAdapter: SearchCommonAdapter
    private lateinit var trendingTopicsAdapter: SearchCommonAdapter
    private lateinit var ixveBexAdapter: SearchCommonAdapter
    /**
     * Backs rvRecentSearches; filled by the recent-searches observer only while the view model is
     * not in search mode.
     */
    private lateinit var allRecentSearchAdapter: SearchCommonAdapter
    /**
     * Assigned in inject; any use before that, such as a TextWatcher callback, throws
     * UninitializedPropertyAccessException, which is why the watcher is registered only in
     * setupUI.
     */
    private lateinit var searchActivityViewModel: SearchActivityViewModel
    private lateinit var searchIxveBexAdapter: SearchCommonAdapter
    /**
     * Starts with suggestionAdapter alone; inject and onTextChanged insert or remove
     * textActionAdapter at index 0 so that row sits above the suggestions.
     */
    private lateinit var concatAdapter: ConcatAdapter
    private lateinit var searchAppIconAdapter: SearchAppIconAdapter

    /**
     * Set by getArguments only when both the search term and the search term URL extras are
     * present; otherwise it keeps its previous value.
     */
    private var textAction: TextAction? = null
    private lateinit var textActionAdapter: TextActionAdapter

    /**
     * True while the field holds non-blank text, updated by onTextChanged and kept across
     * recreation through the saved instance state. It is separate from the view model's own
     * isInSearchMode, which drives the observers.
     */
    private var isInSearchMode = false
    /**
     * Kept so that a second copy cancels the toast still showing from the first.
     */
    private var toast: Toast? = null

    /**
     * navigation bar properties
     */
    private var navBarColor: Int = 0
    private var backgroundColorRes = 0

    /**
     * Query text from the "search_query" extra, copied into the field by getArguments.
     */
    private var searchText: String? = null

    /**
     * Defaults to false here, but getArguments sets it to true when an intent lacks the extra.
     * Adapters read it once in inject, so a later change from onNewIntent does not restyle them.
     */
    private var isDarkTheme: Boolean = false
    /**
     * Starts true and is set to false by onTextChanged when the first character of a new query is
     * typed.
     */
    private val hotWordSessionFired = AtomicBoolean(true)

    internal lateinit var binding: ActivityNewSearchBinding
    private var shouldUpdateRecentSearches = false
    /**
     * Set to true in onCreate when the activity is rebuilt from saved state.
     */
    private val isConfigChange = AtomicBoolean()

    /**
     * Called from afterTextChanged on every edit. Blank text gives the app card a themed colour,
     * elevation 5 and radius 30. Non-blank text flattens it and hides it; the listOfAppsLiveData
     * observer shows it again once matching apps arrive.
     */
    private fun changeAppSearchBackground(newText: String) {
        // Check if the text is blank
        if (newText.isBlank()) {
            if (isDarkTheme) {
                binding.appBgCard.setCardBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        com.android.launcher3.R.color.c_custom_chrome_dark_mode_color
                    )
                )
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
                        this, com.android.launcher3.R.color.c_custom_chrome_dark_mode_color
                    )
                )
            } else {
                binding.appBgCard.setCardBackgroundColor(
                    ContextCompat.getColor(
                        this, com.android.launcher3.R.color.search_activity_bg_light
                    )
                )
            }
            binding.appBgCard.cardElevation = 0f
            binding.appBgCard.setVisibility(View.GONE)
        }
    }

    /**
     * Receives the text-action row's buttons. onEditClick writes the URL into the field, which
     * fires the TextWatcher and so starts a new query like typed text.
     */
    private val actionListener = object : TextActionListener {

        override fun onUrlClick(textAction: TextAction) {
            openBrowserUrl(textAction)
        }

        override fun onCopyClick(textAction: TextAction) {
            copyToClipboard(textAction.searchTermUrl)
        }

        override fun onEditClick(textAction: TextAction) {
            binding.etSearch.setText(textAction.searchTermUrl)
        }

        override fun onShareClick(textAction: TextAction) {
            shareUrl(textAction.searchTermUrl)
        }

    }

    /**
     * Built on lifecycleScope, so work handed to debounce is tied to this activity's lifecycle.
     */
    private val coroutineScopeDebouncer by lazy { CoroutineScopeDebouncer(lifecycleScope) }

    /**
     * Sends the URL as plain-text ACTION_SEND through a chooser, so the user picks the receiving
     * app each time.
     */
    private fun shareUrl(url: String?) {
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, url)
        }
        val chooserIntent = Intent.createChooser(shareIntent, "Share via")
        startActivity(chooserIntent)
    }

    /**
     * Only the tab launch goes through the debouncer; the keyboard is hidden at once, whether or
     * not the debounced launch runs.
     */
    private fun openBrowserUrl(textAction: TextAction) {
        coroutineScopeDebouncer.debounce {
            Utilities.openURLinChromeCustomTab(this, textAction.searchTermUrl)
        }
        val imm =
            binding.etSearch.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
    }

    /**
     * Puts the text on the clipboard as a plain-text clip and confirms it with a short toast,
     * replacing any toast already shown.
     */
    private fun copyToClipboard(url: String?) {
        val clipboard: ClipboardManager =
            getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip: ClipData =
            ClipData.newPlainText("Copied Text", url)
        clipboard.setPrimaryClip(clip)
        toast?.cancel()
        toast = Toast.makeText(this, "Copied Text", Toast.LENGTH_SHORT)
        toast?.show()
    }

    /**
     * Runs from onCreate and onNewIntent. In onCreate it runs before setupUI registers the
     * TextWatcher, so putting searchText into the field triggers no query there; from onNewIntent
     * the same setText does reach the watcher. A null intent leaves the fields unchanged, but any
     * earlier searchText is still reapplied and the screen-open event is still logged on every
     * call.
     */
    private fun getArguments(incomingIntent: Intent?) {
        incomingIntent?.let {
            isDarkTheme = it.getBooleanExtra(IS_DARK_THEME, true)
            searchText = it.getStringExtra("search_query")
            val searchTerm: String? = it.getStringExtra(SEARCH_TERM)
            val searchTermUrl: String? = it.getStringExtra(SEARCH_TERM_URL)
            searchTerm?.let {
                if (searchTermUrl != null) {
                    textAction = TextAction(searchTerm, searchTermUrl)
                }
            }
        }
        searchText?.let {
            binding.etSearch.setText(it)
        }
        SearchFacade.logCustomEvent(
            CustomAnalyticsEvent
                .Event
                .newEvent(EVENT_SEARCH_SCREEN_OPEN)
                .addProperty("search_src", getSearchSource())
                .addProperty("eventsrc", getSearchSource())
        )
    }

    /**
     * Fixed source label sent with analytics events and passed to the adapters and view model.
     */
    internal fun getSearchSource() = "Chrome Custom Tab"

    /**
     * Labels the app row as recent apps when the field is empty and as suggestions otherwise.
     */
    private fun getStrValue(): String {
        return if (binding.etSearch.text.toString().isEmpty()) {
            "recent apps"
        } else {
            "app search suggestions"
        }
    }

    /**
     * Everything here, including the analytics, runs inside the debouncer. The keyword is added as
     * an encoded "q" parameter after any parameters already on redirectUrl. The placement id
     * follows the local search mode, and the click time is stored in launcher preferences under
     * "popular_search_click_timestamp".
     */
    private fun handleIxveBexClick(ixveBex: IxveBex, position: Int) {
        coroutineScopeDebouncer.debounce {
            val url = Uri.parse(ixveBex.redirectUrl)
                .buildUpon()
                .appendQueryParameter("q", ixveBex.keyword)
                .build()
                .toString()
            WebSearchUtils.searchWeb(
                this@NewSearchActivity,
                url,
                searchMode = "text",
                openDirectly = true,
                eventSource = "Chrome Tab"
            )
            val imm =
                binding.etSearch.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
            val placementId = if (isInSearchMode) {
                searchCustomChromeTypingPlacementId
            } else {
                searchCustomChromeOpenPlacementId
            }
            searchActivityViewModel.fireAnalyticsForHotWord(
                hotWord = ixveBex,
                position = position,
                placementId = placementId,
                source = getSearchSource()
            )
            LauncherHelper.getInstance(this@NewSearchActivity).preferences.putLong(
                "popular_search_click_timestamp", System.currentTimeMillis()
            )
        }
    }

    /**
     * Runs a text web search for the tapped suggestion, marks recent searches for refresh, and
     * logs the search with clickPos -1 and the current provider name.
     */
    private fun handleSuggestionWordClick(suggestion: String) {
        coroutineScopeDebouncer.debounce {
            WebSearchUtils.searchWeb(
                this@NewSearchActivity, suggestion,
                getSearchSource(), "text", eventSource = "Chrome Tab"
            )
            searchActivityViewModel.notifyRecentSearchUpdated()
            shouldUpdateRecentSearches = true
            val imm =
                binding.etSearch.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
            SearchFacade.logSearchEvent(
                query = suggestion, clickPos = -1,
                searchMode = "text",
                searchInt = "web",
                source = getSearchSource(),
                ray = SearchFacade.getPartnerType(this@NewSearchActivity),
                searchProvider = searchProvider.name
            )
        }
    }

    /**
     * Opens the remote-config weather URL with ACTION_VIEW. A parse or start failure is only
     * logged, and finish() sits outside the try, so the screen closes in both cases.
     */
    private fun handleWeatherItemClick() {
        try {
            val url: String =
                RemoteConfigStore.getString("weather_card_target_url")
            val defaultIntent = Intent()
            defaultIntent.setAction(Intent.ACTION_VIEW)
            defaultIntent.setData(Uri.parse(url))
            startActivity(defaultIntent)
        } catch (ex: Exception) {
            Log.e(TAG, ex.message.toString())
        }
        finish()
    }

    /** Model injection and adapter initialization*/

    private fun inject() {
        // ViewModelProvider returns the same view model across configuration changes, so its
        // LiveData survives recreation; the flag is set on every create.
        searchActivityViewModel = ViewModelProvider(this).get(SearchActivityViewModel::class.java)
        searchActivityViewModel.isSourceFromChromeTab = true

        searchIxveBexAdapter = SearchCommonAdapter(
            isDarkTheme = isDarkTheme,
            onSearchItemClick = ::onSearchItemClick,
            onItemLongClick = ::onItemLongClick,
            searchSource = getSearchSource()
        )
        suggestionAdapter = SearchCommonAdapter(
            isDarkTheme = isDarkTheme,
            onSearchItemClick = ::onSearchItemClick,
            onItemLongClick = ::onItemLongClick,
            searchSource = getSearchSource()
        )
        trendingTopicsAdapter = SearchCommonAdapter(
            isDarkTheme = isDarkTheme,
            onSearchItemClick = ::onSearchItemClick,
            onItemLongClick = ::onItemLongClick,
            searchSource = getSearchSource()
        )
        ixveBexAdapter = SearchCommonAdapter(
            isDarkTheme = isDarkTheme,
            onSearchItemClick = ::onSearchItemClick,
            onItemLongClick = ::onItemLongClick,
            searchSource = getSearchSource()
        )
        allRecentSearchAdapter = SearchCommonAdapter(
            isDarkTheme = isDarkTheme,
            onSearchItemClick = ::onSearchItemClick,
            onItemLongClick = ::onItemLongClick,
            searchSource = getSearchSource()
        )
        concatAdapter = ConcatAdapter(suggestionAdapter)

        // textActionAdapter is only initialised here. A text action that arrives later through
        // onNewIntent therefore has no adapter, which is why onTextChanged also checks
        // isInitialized.
        if (textAction != null) {
            textActionAdapter = TextActionAdapter(isDarkTheme)
            textActionAdapter.listener = actionListener
            textActionAdapter.submitList(listOf(textAction))
            concatAdapter.addAdapter(0, textActionAdapter)
        }

        // App icon taps come back with their adapter position and model and go to
        // launchAppOnClick.
        searchAppIconAdapter = SearchAppIconAdapter(isDarkTheme) { position, app ->
            launchAppOnClick(position, app)
        }
    }


    /**
     * Reports whether ACCESS_FINE_LOCATION is currently granted to this app.
     */
    private fun isFineLocationAvailable(): Boolean {
        return (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        ))
    }

    /**
     * Logs a different event depending on whether the field has text (app suggestions) or is empty
     * (recent apps). If the package has no launch intent, the elvis return leaves the whole method
     * before starting anything, so nothing is launched or tracked.
     */
    private fun launchAppOnClick(position: Int, app: AppIconModel) {
        Logger.log("##SearchActivity## launchAppOnClick($position) called")
        // A holder that is no longer bound reports NO_POSITION; that tap is ignored before any
        // logging.
        if (position == RecyclerView.NO_POSITION) return
        if (binding.etSearch.text != null && binding.etSearch.text!!.isNotEmpty()) {

            SearchFacade.logCustomEvent(
                CustomAnalyticsEvent
                    .Event
                    .newEvent("searchscreen_appsuggestionsused")
                    .addProperty("search_src", getSearchSource())
                    .addProperty("strvalue", app.iconLabel)
            )
        } else {

            SearchFacade.logCustomEvent(
                CustomAnalyticsEvent
                    .Event
                    .newEvent("searchscreen_recentappsused")
                    .addProperty("search_src", getSearchSource())
                    .addProperty("strvalue", app.iconLabel)
            )
        }
        try {
            this.startActivity(
                this.packageManager.getLaunchIntentForPackage(
                    app.packageName
                ) ?: return
            )

            // The launch intent is looked up again to get its component for the launch tracker;
            // any failure here is caught so it cannot undo the launch that already started.
            try {
                val component = packageManager.getLaunchIntentForPackage(app.packageName)?.component
                if (component != null) {
                    AppLaunchTracker.INSTANCE.get(this).onStartApp(
                        component,
                        Process.myUserHandle(),
                        LauncherLogProto.ContainerType.ALLAPPS.number.toString()
                    )
                }
            } catch (ex: Exception) {
                ex.localizedMessage
            }
        } catch (_: ActivityNotFoundException) {
            Objects.toString(app)
        }
    }

    /**
     * Registers the five observers; they are tied to this activity's lifecycle, so no removal is
     * needed in onDestroy.
     */
    private fun observeLiveData() {
        searchActivityViewModel.searchSuggestionLiveData.observe(this) { resource ->
            when (resource.status) {
                // SUCCESS shows the suggestions and replaces the shimmer with the results card.
                // ERROR clears the list and stops the shimmer but leaves the card as it was. Other
                // statuses change nothing.
                Result.Status.SUCCESS -> {
                    val suggestions = resource.data
                    suggestionAdapter.submitList(suggestions)
                    binding.shimmerLayout.stopShimmer()
                    binding.shimmerLayout.setVisibility(View.GONE)
                    binding.cardSearchResults.setVisibility(View.VISIBLE)
                }

                Result.Status.ERROR -> {
                    suggestionAdapter.submitList(mutableListOf())
                    binding.shimmerLayout.stopShimmer()
                    binding.shimmerLayout.setVisibility(View.GONE)
                }

                else -> {

                }
            }
            // Runs after every suggestion emission, whatever its status, so app matches follow the
            // current field text. Results return through searchAlgorithmCallbacks.onSearchResult
            // and then listOfAppsLiveData.
            searchActivityViewModel.updateAppSuggestionForSearch(
                binding.etSearch.text.toString(),
                searchAlgorithmCallbacks
            )
        }

        // A null list is ignored and an empty one hides the card. A non-empty list is shown
        // through showScreenOpenIxveBexCard, which only reveals the card when the field is empty.
        searchActivityViewModel.popularWordsLiveData.observe(this) { popularWords ->
            if (popularWords != null) {
                if (popularWords.isNotEmpty()) {
                    ixveBexAdapter.submitList(popularWords)
                    showScreenOpenIxveBexCard()
                } else {
                    binding.cardPopularWords.setVisibility(View.GONE)
                }
            }
        }

        // While the view model is in search mode, emissions leave the list and the refresh flag
        // untouched. When it leaves search mode, updateRecentsIfRequired requests a refresh if a
        // search was made in the meantime.
        searchActivityViewModel.allRecentSearchesLiveData.observe(this) { recentSearches ->
            if (!searchActivityViewModel.isInSearchMode) {
                if (recentSearches.isNotEmpty()) {
                    allRecentSearchAdapter.submitList(recentSearches)
                    binding.cardScreenOpenRecentSearch.setVisibility(View.VISIBLE)
                } else {
                    binding.cardScreenOpenRecentSearch.setVisibility(View.GONE)
                }
                shouldUpdateRecentSearches = false
            }
        }

        // Leaving search mode first requests any pending recent-search refresh and then restores
        // the default cards; entering it hides them.
        searchActivityViewModel.isInSearchModeLiveData.observe(this) { isInSearchMode ->
            if (!isInSearchMode) {
                updateRecentsIfRequired()
                showNonSearchModeUI()
            } else {
                showSearchModeUI()
            }
        }

        // An empty list clears and hides the app card. Otherwise the card is shown before the list
        // is submitted, and the view model is told the suggestions were displayed.
        searchActivityViewModel.listOfAppsLiveData.observe(this) { appList ->
            if (appList.isEmpty()) {
                searchAppIconAdapter.submitList(emptyList())
                binding.appBgCard.setGone()
            } else {
                binding.appBgCard.setVisible()
                searchAppIconAdapter.submitList(appList)
                searchActivityViewModel.pushAppSuggestionShownEvent()
            }
        }
    }

    /**
     * Runs before afterTextChanged for each edit and uses the previous isInSearchMode value before
     * recomputing it. Example: the field is empty and "a" is typed, so the mode is still false and
     * the length is 1, which clears hotWordSessionFired; then the mode becomes true. Typing "b"
     * next gives "ab" and clears nothing.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // An emptied field re-arms the view model's one-time "suggestions shown" events for the
        // next query.
        if (s != null && s.isEmpty()) {
            searchActivityViewModel.setFireTypingSuggestionShownEvent(true)
            searchActivityViewModel.setFireAppSuggestionShownEvent(true)
        }

        if (!isInSearchMode && s != null && s.length == 1) {
            hotWordSessionFired.set(false)
        }
        isInSearchMode = !(s == null || s.isBlank())
        // inject creates textActionAdapter only when textAction was set before it; onNewIntent may
        // set textAction later, so the adapter itself is checked too.
        // The row hides while the user types and returns at the top when the field is blank.
        if (textAction != null && ::textActionAdapter.isInitialized) {
            if (!s.isNullOrBlank()) {
                concatAdapter.removeAdapter(textActionAdapter)
            } else {
                concatAdapter.addAdapter(0, textActionAdapter)
            }
        }
    }

    /**
     * called when item is clicked in any adapter
     */
    internal fun onSearchItemClick(item: LayoutHolder, position: Int) {
        // Any other LayoutHolder type is ignored.
        when (item) {
            is IxveBex -> handleIxveBexClick(item, position)
            is CustomSearchUiModel -> handleSuggestionWordClick(item.searchText)
        }
    }

    /**
     * called when item is long clicked in any adapter
     */
    fun onItemLongClick(item: CustomSearchUiModel?, view: View) {
        // The pop-up needs the recent-search feature on and its card visible. The check looks at
        // the card's visibility, not at which adapter the long-pressed item came from.
        if (searchActivityViewModel.screenOpenRecentSearchEnabled) {
            if (binding.cardScreenOpenRecentSearch.getVisibility() == View.VISIBLE) {
                showDeletePopUp(item, view)
            }
        }
    }


    /**
     * setsup the UI for the search activity, and listeners
     */
    private fun setupUI() {

        // onCreate turns off decor fitting, so this listener pads the root by the system-bar
        // insets at top and bottom while keeping its own side padding. Returning CONSUMED stops
        // child views from applying the same insets again.
        ViewCompat.setOnApplyWindowInsetsListener(binding.clParentSearchActivity) { _, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.clParentSearchActivity.setPadding(
                binding.clParentSearchActivity.paddingLeft,
                systemBarsInsets.top,
                binding.clParentSearchActivity.paddingRight,
                systemBarsInsets.bottom
            )
            WindowInsetsCompat.CONSUMED
        }

        backgroundColorRes = if (isDarkTheme) {
            com.android.launcher3.R.color.search_activity_bg_dark
        } else {
            com.android.launcher3.R.color.search_activity_bg_light
        }

        // Applied to cardSearchResults after the theme block below, replacing the black or white
        // colour set there.
        val widgetColor =
            if (isDarkTheme) com.android.launcher3.R.color.c_custom_chrome_dark_mode_color else com.android.launcher3.R.color.white
        // Clearing the text fires the TextWatcher, which ends search mode and brings the default
        // cards back.
        binding.searchCancel.setOnClickListener {
            binding.etSearch.text?.clear()
        }

        // The theme block below still recolours the app card, but it stays hidden.
        if (!searchActivityViewModel.isRecentAppsEnabled) {
            binding.appBgCard.setBackgroundColor(
                ContextCompat.getColor(
                    this, android.R.color.transparent
                )
            )
            binding.appBgCard.cardElevation = 0f
            binding.appBgCard.setVisibility(View.GONE)
        }
        if (isDarkTheme) {
            binding.root.setBackgroundColor(
                ContextCompat.getColor(
                    this, com.android.launcher3.R.color.c_custom_chrome_dark_mode_bg_color
                )
            )
        }

        // Both themes use radius 30 and elevation 10 for the four cards; only the background
        // colours differ.
        if (isDarkTheme) {
            val customColor = ContextCompat.getColor(
                this, com.android.launcher3.R.color.c_custom_chrome_dark_mode_color
            )

            binding.cardSearchResults.setCardBackgroundColor(Color.BLACK)
            binding.cardSearchResults.cardElevation = 10f
            binding.cardSearchResults.radius = 30f

            binding.appBgCard.setCardBackgroundColor(customColor)
            binding.appBgCard.cardElevation = 10f
            binding.appBgCard.radius = 30f

            binding.cardScreenOpenRecentSearch.setCardBackgroundColor(customColor)
            binding.cardScreenOpenRecentSearch.cardElevation = 10f
            binding.cardScreenOpenRecentSearch.radius = 30f

            binding.cardPopularWords.setCardBackgroundColor(customColor)
            binding.cardPopularWords.cardElevation = 10f
            binding.cardPopularWords.radius = 30f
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
            binding.cardPopularWords.cardElevation = 10f
            binding.cardPopularWords.radius = 30f
        }

        binding.cardSearchResults.setCardBackgroundColor(ContextCompat.getColor(this, widgetColor))

        // Registered after inject, so the watcher callbacks always find the view model and
        // adapters.
        binding.etSearch.addTextChangedListener(this)
        // With the flag off, no drawables are set here; the mode layouts set the provider icon
        // later.
        if (endDrawable != null) binding.etSearch.setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(
                this, com.android.launcher3.R.drawable.ic_search_icon
            ), null, endDrawable, null
        )

        // Returning false lets the header still receive the touch after the keyboard is hidden.
        binding.headerLayout.setOnTouchListener { _, _ ->
            hideKeyboard(binding.etSearch)
            return@setOnTouchListener false
        }

        // Only the soft keyboard's search action (no key event) with non-blank text starts a
        // search. Text that URLUtil accepts as a URL opens in a custom tab; anything else, such as
        // a bare domain without a scheme, runs a text web search. Returning true marks other
        // actions as handled, while false after a search lets default handling continue.
        binding.etSearch.setOnEditorActionListener { _, actionId, event ->
            if (event == null && actionId == EditorInfo.IME_ACTION_SEARCH && !binding.etSearch.text.isNullOrBlank()) {
                if (URLUtil.isValidUrl(binding.etSearch.text.toString())) {
                    coroutineScopeDebouncer.debounce {
                        Utilities.openURLinChromeCustomTab(
                            this@NewSearchActivity,
                            binding.etSearch.text.toString()
                        )
                    }
                } else {
                    coroutineScopeDebouncer.debounce {
                        WebSearchUtils.searchWeb(
                            this@NewSearchActivity, binding.etSearch.text.toString(),
                            getSearchSource(), "text", eventSource = "Chrome Tab"
                        )
                    }
                }
                searchActivityViewModel.notifyRecentSearchUpdated()
                shouldUpdateRecentSearches = true
                val imm =
                    binding.etSearch.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
                return@setOnEditorActionListener false
            }
            return@setOnEditorActionListener true
        }

        // On ACTION_UP, a touch counts as hitting the end drawable when rawX is at least the
        // field's right edge minus the drawable width minus 100. Example: right 1000 and a
        // 60-pixel icon give a threshold of 840. Search mode removes the end drawable, so this
        // path is off while typing.
        binding.etSearch.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_UP) {
                if (binding.etSearch.compoundDrawables[DRAWABLE_RIGHT] != null) {
                    // The touch landed on the end drawable: start voice search
                    if (event.rawX >= binding.etSearch.right - binding.etSearch.compoundDrawables[DRAWABLE_RIGHT].bounds.width() - 100) {
                        // the spoken text runs the search that typed text runs
                        SearchHelper.callback = SearchHelper.SearchCallback { activity, query, source ->
                            WebSearchUtils.searchWeb(activity, query, source, "audio", eventSource = "Chrome Tab")
                            searchActivityViewModel.notifyRecentSearchUpdated()
                            shouldUpdateRecentSearches = true
                        }
                        SearchHelper.startVoiceSearch(
                            context = this@NewSearchActivity,
                            source = getSearchSource(),
                            provider = searchProvider.name
                        )
                        return@setOnTouchListener true
                    }
                }
                Logger.debug(TAG, "onTouch Search")
            }
            return@setOnTouchListener false
        }

        // The spacing decorations are added without removing earlier ones, so setupUI must run
        // once per view hierarchy.
        binding.rvSearchResults.layoutManager = layoutManager
        binding.rvSearchResults.edgeEffectFactory = baseEdgeEffectFactory
        binding.rvSearchResults.addItemDecoration(
            SpacingItemDecoration(
                (4).dpToPixel(), -(1).dpToPixel()
            )
        )
        binding.rvSearchResults.adapter = concatAdapter

        binding.rvRecentSearches.layoutManager = LinearLayoutManager(this)
        binding.rvRecentSearches.edgeEffectFactory = baseEdgeEffectFactory
        binding.rvRecentSearches.addItemDecoration(
            SpacingItemDecoration(
                (4).dpToPixel(), (-1).dpToPixel()
            )
        )
        binding.rvRecentSearches.adapter = allRecentSearchAdapter

        binding.rvPopularWords.layoutManager = LinearLayoutManager(this)
        binding.rvPopularWords.edgeEffectFactory = baseEdgeEffectFactory
        binding.rvPopularWords.addItemDecoration(
            SpacingItemDecoration(
                (4).dpToPixel(), (-1).dpToPixel()
            )
        )
        binding.rvPopularWords.adapter = ixveBexAdapter


        binding.rvSearchApp.apply {
            layoutManager = gridLayoutManager
            // Any existing decorations are removed before adding the grid decoration, so the
            // spacing is never applied twice.
            while (itemDecorationCount > 0) {
                removeItemDecorationAt(0)
            }
            addItemDecoration(
                GridItemDecoration(
                    context,
                    com.android.launcher3.R.dimen.all_apps_label_top_padding_8dp
                )
            )
            adapter = searchAppIconAdapter
        }

        // Focus is taken at once, but the keyboard request is posted 500 ms later on the main
        // looper rather than made during onCreate.
        binding.etSearch.requestFocus()
        Handler(Looper.getMainLooper()).postDelayed(Runnable {
            val imm =
                binding.etSearch.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.etSearch, InputMethodManager.SHOW_IMPLICIT)
        }, 500);
    }

    /**
     * Shows a small delete pop-up next to the long-pressed row. Its width is 100 dp converted with
     * the system density, for example 275 px at density 2.75, and it sits 100 px to the right of
     * and 100 px above the anchor's drop-down spot. A tap deletes the item's text from history
     * when the item and its text are non-null, and always closes the pop-up.
     */
    private fun showDeletePopUp(item: CustomSearchUiModel?, anchorView: View) {
        val popUpView = CellDeleteOptionBinding.inflate(
            applicationContext.getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        ).root

        val widthInDp = 100
        val widthInPixel = (widthInDp * Resources.getSystem().displayMetrics.density).toInt()

        val popupWindow = PopupWindow(
            popUpView, widthInPixel, ViewGroup.LayoutParams.WRAP_CONTENT, true
        )
        popupWindow.elevation = 20f

        val xOffset = 100
        val yOffset = -100
        popupWindow.showAsDropDown(anchorView, xOffset, yOffset)

        popUpView.setOnClickListener {
            item?.let { item ->
                item.searchText?.let { text ->
                    searchActivityViewModel.deleteSearch(text)
                }
            }

            popupWindow.dismiss()
        }
    }

    /**
     * Shows the UI for search mode
     */
    private fun showSearchModeUI() {
        // Passing no end drawable turns off the voice-search hit area while a query is shown.
        binding.etSearch.setCompoundDrawablesWithIntrinsicBounds(
            searchProvider.icon, null, null, null
        )
        binding.cardTrendingTopics.setVisibility(View.GONE)
        binding.cardScreenOpenRecentSearch.setVisibility(View.GONE)
        binding.cardPopularWords.setVisibility(View.GONE)
        binding.cardSearchResults.setVisibility(View.VISIBLE)
    }

    /**
     * Shows the default open search dialog UI which contains
     * recent searches and popular words
     */
    private fun showNonSearchModeUI() {
        // Puts back the end drawable, which is null when audio search is off, and clears the app
        // row so stale matches do not return with the card.
        binding.etSearch.setCompoundDrawablesWithIntrinsicBounds(
            searchProvider.icon, null, endDrawable, null
        )
        binding.appBgCard.setVisibility(View.GONE)
        searchAppIconAdapter.submitList(emptyList())

        // The recent card appears only when the feature is on and the last recent-search value is
        // non-empty.
        if (searchActivityViewModel.screenOpenRecentSearchEnabled) {
            if (searchActivityViewModel.allRecentSearchesLiveData.value != null && searchActivityViewModel.allRecentSearchesLiveData.value!!.isNotEmpty()) {
                binding.cardScreenOpenRecentSearch.setVisibility(View.VISIBLE)
            } else {
                binding.cardScreenOpenRecentSearch.setVisibility(View.GONE)
            }
        } else {
            binding.cardScreenOpenRecentSearch.setVisibility(View.GONE)
        }

        // Hot words need both remote flags on; either one alone keeps the popular-words card
        // hidden.
        val displayHotWord = RemoteConfigStore.getBoolean("is_hotwords_enabled") &&
                RemoteConfigStore.getBoolean("platform_search_screen_open_enable_hotwords")
        if (displayHotWord) {
            if (searchActivityViewModel.popularWordsLiveData.value != null && searchActivityViewModel.popularWordsLiveData.value!!.isNotEmpty()) {
                showScreenOpenIxveBexCard()
            } else {
                binding.cardPopularWords.setVisibility(View.GONE)
            }
        } else {
            binding.cardPopularWords.setVisibility(View.GONE)
        }
        binding.cardSearchResults.setVisibility(View.GONE)

    }

    /**
     * Called from the popular-words observer and from showNonSearchModeUI. The card is revealed
     * only while the field is empty. Each call where the view model reports that the words did not
     * come from cache fires the hot-word pixels again, always with the screen-open placement id.
     */
    private fun showScreenOpenIxveBexCard() {
        if (binding.etSearch.text?.length == 0) {
            binding.cardPopularWords.setVisibility(View.VISIBLE)
        }

        if (searchActivityViewModel.hotWordsFromCache.not()) {
            val cachedPopularWords =
                searchActivityViewModel.popularWordsLiveData.value?.filterIsInstance<IxveBex>()
            searchActivityViewModel.fireHotWordPixels(
                popularWords = cachedPopularWords,
                placementId = searchCustomChromeOpenPlacementId,
                source = getSearchSource()
            )
        }
    }

    /** Updates the recent searches if required, every time the search activity
     * goes into non-search mode
     */
    private fun updateRecentsIfRequired() {
        // Consumes the flag set after a search launch, so each refresh request is sent once per
        // return to non-search mode.
        if (shouldUpdateRecentSearches) {
            searchActivityViewModel.updateRecentSearch()
            shouldUpdateRecentSearches = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets content draw behind the system bars; the insets listener in setupUI adds the
        // matching padding.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // On API 30 and above the window's insets controller is used; older versions reset
        // systemUiVisibility to 0 and so clear all flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller = window.decorView.windowInsetsController
            controller?.let { androidx.core.app.b_2.i(it) }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = 0
        }


        binding = DataBindingUtil.setContentView(this, com.android.launcher3.R.layout.activity_new_search)
        chromeCustomTab = CustomTabsLauncher(this)

        // A saved bundle means the activity was rebuilt, so the last local search mode is restored
        // instead of starting false.
        if (savedInstanceState != null) {
            isConfigChange.set(true)
            isInSearchMode = savedInstanceState.getBoolean(IS_IN_SEARCH_MODE)
        }

        // Must run before inject, because isDarkTheme and textAction decide how the adapters are
        // built.
        getArguments(intent)

        inject()
        setupUI()
        Logger.debug(
            tag = TAG,
            message = "SearchActivity onCreate"
        )
        observeLiveData()
        searchActivityViewModel.setSearchSource(getSearchSource())
        // Requested after the observers are registered, so the first results are received and
        // shown.
        searchActivityViewModel.fetchInitialData()
    }

    override fun onDestroy() {
        // Detached before the views go away so no late text callback reaches them.
        binding.etSearch.removeTextChangedListener(this)
        // Change navigation bar color
        window.navigationBarColor = navBarColor
        chromeCustomTab = null
        super.onDestroy()
    }

    /**
     * Only re-reads the extras; adapters keep the theme they were built with, and a text action
     * that is new here gets no row unless inject already made one.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Logger.debug(
            tag = TAG,
            message = "SearchActivity onNewIntent"
        )
        getArguments(intent)
    }

    /**
     * The cancel button shows only when the field has text. The query is passed to the view model
     * from a coroutine in lifecycleScope, so it is cancelled if the activity is destroyed first.
     */
    override fun afterTextChanged(s: Editable?) {
        binding.searchCancel.visibility = if (s.toString().isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        changeAppSearchBackground(s.toString())
        lifecycleScope.launch {
            searchActivityViewModel.updateSearchQueryFlow(s.toString())
        }
    }

    /**
     * Saves the local search mode for onCreate to restore after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(IS_IN_SEARCH_MODE, isInSearchMode)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    companion object {
        const val TAG = "##SearchActivity##"
        private const val EVENT_SEARCH_SCREEN_OPEN = "search_screen_open"
        private const val APP_SEARCH_COLUMN = 4
        /**
         * Index of the end drawable in TextView.compoundDrawables, which is ordered left, top,
         * right, bottom.
         */
        private const val DRAWABLE_RIGHT = 2
        private const val SEARCH_TERM = "search_term"
        private const val SEARCH_TERM_URL = "search_term_url"
        private const val NOTIFICATION = "notification"
        private const val IS_IN_SEARCH_MODE = "is_search_mode"
        private const val IS_DARK_THEME = "is_dark_theme"
        private const val EVENT_SOURCE_SEARCH = "Search"

        /**
         * The request code comes from uptimeMillis truncated to Int, so separate calls get
         * separate codes and FLAG_UPDATE_CURRENT does not overwrite an earlier pending intent.
         * FLAG_IMMUTABLE stops senders from changing the wrapped intent.
         */
        fun getPendingIntentForNewSearchActivity(context: Context): PendingIntent {
            val appConfig = AppConfig2.getInstance(context.applicationContext)
            return PendingIntent.getActivity(
                context,
                SystemClock.uptimeMillis().toInt(),
                newIntent(
                    context,
                    appConfig.isDarkThemeEnabled()
                ),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        /**
         * Remote variant 1 or 2 sends the launch to SearchVariantActivity with a fixed source and
         * without the theme or term extras. Any other value, including an unset one, targets this
         * activity with all extras. Both paths add NEW_TASK and CLEAR_TASK, so any existing task
         * is cleared and a fresh instance starts.
         */
        fun newIntent(
            context: Context,
            isDarkTheme: Boolean = false,
            searchTerm: String? = null,
            searchTermUrl: String? = null,
            searchSource: String? = null
        ): Intent {
            val intent = when (RemoteConfigStore.getInt("platform_search_screen_design_variant")) {
                1, 2 -> {
                    SearchVariantActivity.getIntent(context, searchSource).apply {
                        putExtra("source", "Chrome Custom Tab")
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                }

                else -> {
                    Intent(context, NewSearchActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        putExtra(IS_DARK_THEME, isDarkTheme)
                        putExtra(SEARCH_TERM, searchTerm)
                        putExtra(SEARCH_TERM_URL, searchTermUrl)
                        putExtra("source", searchSource)
                    }
                }
            }
            return intent
        }
    }
}
