/*
 * A view model runs an app-selection wizard for the launcher home screen. It gathers the items on
 * the workspace and the installed apps into one title-sorted list of AppWizardItem, then applies
 * the user's choice by posting one-shot remove and add events, one item at a time with short
 * pauses. The Workspace and ModelWriter are held only through weak references set by setWorkSpace
 * and setModelWriter, and work that needs them is skipped while they are unset or gone.
 * Per-shortcut flags and the wizard-completed flag live in defaultPreferences. A usual order is
 * launchAppSelectionWizard(2000), then edits to selectedAppList, then addSelectedAppsToHome, which
 * ends with type 3000.
 */
package com.android.launcher3

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.SearchFacade
import app.launcher.ui.SharedPreferencesDataStore
import app.launcher.ui.SingleLiveEvent
import ch.android.launcher.LauncherChooser
import com.android.launcher3.model.AppWizardItem
import com.android.launcher3.model.ModelWriter
import com.android.launcher3.model.PlusOneAppUtils
import com.android.launcher3.util.ShortcutCallback
import com.welrovan.android.model.CustomAnalyticsEvent
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import launcher.LauncherHelper

open class AppWizardViewModel(application: Application): AndroidViewModel(application) {
	companion object {
		internal const val TAG = "AppWizardViewModel"
		const val DELAY_50 = 50L
		private const val DELAY_200 = 200L
		private const val WIZARD_SEARCH_DEBOUNCE_MS = 300L
		/**
		 * Cap on how many selected items go to the home screen; items with screenId 0 count toward
		 * it, and the rest go to the +1 screen.
		 */
		private const val VALUE_10 = 10
	}
	/**
	 * Every use goes through get() and skips its work when the reference or its target is null, so
	 * the view model never keeps these objects alive.
	 */
	var workspaceReference: WeakReference<Workspace>? = null
	var modelWriterReference: WeakReference<ModelWriter>? = null

	/**
	 * fntOpened, appDrawerOpened and sideBarVisible are set from outside; addSelectedAppsToHome
	 * reads them to decide whether to show the final wizard step now or defer it.
	 */
	var fntOpened = false
	var appDrawerOpened = false
	var sideBarVisible = false
	/**
	 * Set when the final step was deferred; showWizardConfirmation clears it and launches that
	 * step once.
	 */
	var abortWizardConfirmation = false
	val allApplications: MutableList<AppInfo> = ArrayList()
	/**
	 * Items found on screen by getWorkspaceItems, matched by intent to tell new selections from
	 * existing ones.
	 */
	private var workspaceItems: MutableList<AppWizardItem> = ArrayList()
	/**
	 * Cached once non-empty; loadPopularApps computes it again only while it is still empty.
	 */
	private var popularItemList = emptyList<ItemInfo>()
	/**
	 * Keeps insertion order; replaced by addSelectedAppsToList, refilled by getWorkspaceItems and
	 * cleared at the end of addSelectedAppsToHome.
	 */
	var selectedAppList: LinkedHashSet<AppWizardItem> = LinkedHashSet()
		private set
	val defaultPreferences =
		LauncherHelper.getInstance(application).defaultPreferences as SharedPreferencesDataStore
	/**
	 * Lazy, so the read of myContext, which is initialised on the next line, happens only on first
	 * use after construction.
	 */
	val strShortcutFavorite: String by lazy { myContext.getString(R.string.str_shortcut_favourite) }
	private val myContext = application
	@JvmField
	var defaultHomeCompat: LauncherChooser? = null
	/**
	 * Replaced in addItemsToWorkspace when the selection adds nothing new.
	 */
	var wizardFinalMessage = application.getString(R.string.str_your_apps_added)


	fun setWorkSpace(workspace: Workspace) {
		workspaceReference = WeakReference(workspace)
	}

	fun setModelWriter(modelWriter: ModelWriter) {
		modelWriterReference = WeakReference(modelWriter)
	}
	private val _removeEmptyScreenData = SingleLiveEvent<Boolean>()
	private val _removeShortcutData = SingleLiveEvent<String>()
	private val _addFavouriteShortcutData = SingleLiveEvent<Bitmap>()
	private val _removeItemFromHomeData = SingleLiveEvent<AppWizardItem>()
	private val _addItemToHomeData = SingleLiveEvent<AppWizardItem>()
	private val _addItemToPlusOneData = SingleLiveEvent<AppWizardItem>()
	/**
	 * The Triple holds the wizard list, the wizard type (2000 or 3000) and whether the launch came
	 * from a shortcut click.
	 */
	private val _launchAppSelectionWizardData = SingleLiveEvent<Triple<List<AppWizardItem>, Int, Boolean>>()
	private val _appsWizardSelectionCompleted = SingleLiveEvent<Boolean>()
	private val _launchChooserData = SingleLiveEvent<Boolean>()

	/**
	 * No replay or buffer, so a query emitted while nothing collects wizardSearchResults is
	 * dropped.
	 */
	private val _wizardSearchQueryFlow = MutableSharedFlow<String>()

	// On a failed search the unfiltered wizard list is returned.
	val wizardSearchResults: LiveData<List<AppWizardItem>?> =
		_wizardSearchQueryFlow.debounce(WIZARD_SEARCH_DEBOUNCE_MS).mapLatest {
			// The list comes from the last launch event; after a type 3000 launch it is empty, and
			// before any launch it is null.
			val wizardAppsList = _launchAppSelectionWizardData.value?.first
			try {
				withContext(Dispatchers.Default) {
					// Case-insensitive substring match with Locale.ROOT, then duplicates by intent
					// are dropped, keeping the first; for example "ma" matches both "Maps" and
					// "Gmail". mapLatest cancels a filter still running when a newer query passes
					// the 300 ms debounce.
					if (it.isEmpty()) wizardAppsList
					else wizardAppsList?.filter { appWizardItem ->
						appWizardItem.itemInfo.title.toString().lowercase(Locale.ROOT)
							.contains(it.lowercase(Locale.ROOT))
					}?.distinctBy { item -> item.itemInfo.intent }?.toList()
				}
			} catch (e: Throwable) {
				wizardAppsList
			}
		}.asLiveData()

	/**
	 * If no workspace item shares this intent and the item has a title, its shortcut flag is set
	 * to false; the elvis result itself is discarded.
	 */
	private fun addItemToWorkspace(appWizardItem: AppWizardItem, shouldAddToPlusOne: Boolean = false) {
		workspaceItems
			.firstOrNull { workspaceAppWizard -> workspaceAppWizard.itemInfo.intent == appWizardItem.itemInfo.intent }
			?: appWizardItem.itemInfo.title?.let {
				defaultPreferences.putBoolean(getShortcutPrefName(it.toString()), false)
			}
		if (shouldAddToPlusOne)
			_addItemToPlusOneData.postValue(appWizardItem)
		else _addItemToHomeData.postValue(appWizardItem)
	}

	private suspend fun addItemsToWorkspace(appWizardList: List<AppWizardItem>) {
		// Only selected items whose intent is not already in workspaceItems go on.
		val filteredList =
			if (workspaceItems.isNotEmpty()) appWizardList.filter { item ->
				item.selected.get() && workspaceItems.none { it.itemInfo.intent == item.itemInfo.intent }
			}
			else appWizardList.filter { it.selected.get() }

		// shortcutInfo holds the items whose itemInfo is a WorkspaceItemInfo and workspaceItemInfo
		// holds the rest; allSelectedApps puts the former first.
		val shortcutInfo = filteredList.filter { it.itemInfo is WorkspaceItemInfo }
		val workspaceItemInfo = filteredList.filter { it.itemInfo !is WorkspaceItemInfo }
		val allSelectedApps = ArrayList<AppWizardItem>().apply {
			addAll(shortcutInfo)
			addAll(workspaceItemInfo)
		}.toMutableList()
		// Both lists hold only selected items, so this is true exactly when nothing new will be
		// added.
		if (shortcutInfo.none { it.selected.get() } && workspaceItemInfo.isEmpty())
			wizardFinalMessage = myContext.getString(R.string.str_your_changes_saved)
		// Items of the first screen go first, then up to VALUE_10 in total to the home screen, the rest to the +1 screen.
		val out50L = allSelectedApps.filter { it.itemInfo.screenId == 0 }.toList()
		for (item in out50L) {
			addItemToWorkspace(item)
			delay(DELAY_50)
		}
		// Posted after the first-screen items, before the home and +1 items follow.
		_appsWizardSelectionCompleted.postValue(true)
		allSelectedApps.removeAll(out50L)
		val visibleItems = mutableListOf<AppWizardItem>()
		// Example: 3 items on screen 0 and 12 others give 3 adds 50 ms apart, then 7 home adds and
		// 5 +1 adds, each 200 ms apart.
		if (out50L.size < VALUE_10) {
			visibleItems.addAll(allSelectedApps.take(VALUE_10 - out50L.size))
			for (item in visibleItems) {
				addItemToWorkspace(item)
				delay(DELAY_200)
			}
		}
		allSelectedApps.removeAll(visibleItems)
		for (item in allSelectedApps) {
			addItemToWorkspace(item, true)
			delay(DELAY_200)
		}
	}

	/**
	 * With defaultSelected, appsList is ignored and the WorkspaceItemInfo entries of the last
	 * wizard list are taken, with their selected flags reset to false on the shared objects.
	 */
	fun addSelectedAppsToList(appsList: List<AppWizardItem>, defaultSelected: Boolean = false) {
		val selectedItemList = ArrayList<AppWizardItem>().apply {
			if (defaultSelected) {
				launchAppSelectionWizardData.value?.let { popularAppList ->
					addAll(popularAppList.first.filter { appWizardItem ->
						appWizardItem.itemInfo is WorkspaceItemInfo
					}.map { it.apply { selected.set(false) } })
				}
			} else addAll(appsList)
		}
		selectedAppList = LinkedHashSet(selectedItemList)
	}

	/**
	 * Workspace items come first, then each installed app whose title equals neither a workspace
	 * item title nor an entry of allShortcuts. Calling getWorkspaceItems also resets
	 * workspaceItems and selectedAppList.
	 */
	private suspend fun getAppWizardList(modelWriter: ModelWriter) = withContext(Dispatchers.Default) {
		val appWizardList = mutableListOf<AppWizardItem>()
		appWizardList.addAll(getWorkspaceItems())
		val allShortcuts = modelWriter.allShortcuts
		val workspaceItemTitles = appWizardList.map { it.itemInfo.title }.toMutableList()
			.apply { addAll(allShortcuts) }
		val allInstalledApps =
			allApplications.filterNot { workspaceItemTitles.contains(it.title) }.toList()
		val allAppWizardItems =
			allInstalledApps.map { appInfo ->
				AppWizardItem(itemInfo = appInfo, isPopularApp = false)
			}
		appWizardList.addAll(allAppWizardItems)
		// The sorted copy is the result; the sort is stable, so equal titles keep their order.
		appWizardList.sortedBy { it.itemInfo.title.toString() }
	}

	/**
	 * Walks each screen's CellLayout and its ShortcutAndWidgetContainer children, reading each
	 * view's tag. Folders and every WorkspaceItemInfo except the favourite shortcut are kept, and
	 * other tags are ignored. With no workspace the result is empty and both shared collections
	 * are still cleared.
	 */
	private suspend fun getWorkspaceItems() = withContext(Dispatchers.Default) {
		val appWizardList = mutableListOf<AppWizardItem>()
		workspaceReference?.get()?.let { workspace ->
			loadPopularApps(workspace.context)
			val workspaceScreens = workspace.workspaceScreens
			val screenCount = workspaceScreens.size()
			for (i in 0 until screenCount) {
				val id = workspaceScreens.keyAt(i)
				// The cast throws if a screen is not a CellLayout.
				val cl = workspaceScreens[id] as CellLayout
				cl.run {
					val childCount = childCount
					if (childCount > 0) {
						for (j in 0 until childCount) {
							(getChildAt(j) as? ShortcutAndWidgetContainer)?.let { shortcutAndWidgetContainer ->
								val shortChildCount = shortcutAndWidgetContainer.childCount
								if (shortChildCount > 0) {
									for (k in 0 until shortChildCount) {
										val view = shortcutAndWidgetContainer.getChildAt(k)
										val itemInfo = view.tag
										when (itemInfo) {
											is WorkspaceItemInfo -> if (itemInfo.title != strShortcutFavorite) {
												val popularApp = popularItemList.firstOrNull {
													it.targetComponent.packageName == itemInfo.targetComponent.packageName
												}
												// The third argument is true when no popular app
												// shares the package, and the fourth is true when
												// one does.
												appWizardList.add(AppWizardItem(view, itemInfo, popularApp == null, popularApp != null))
											}
											is FolderInfo -> appWizardList.add(AppWizardItem(view, itemInfo, true))
										}
										itemInfo.toString()
									}
								}
							}
						}
					}
				}
			}
		}
		workspaceItems.clear()
		workspaceItems.addAll(appWizardList)
		selectedAppList.clear()
		selectedAppList.addAll(appWizardList)
		appWizardList
	}

	/**
	 * Falls back to the first elements of PlusOneAppUtils.appPairList when allApplications is
	 * empty. Entries that are not AppInfo become nulls in the list passed on under an unchecked
	 * cast.
	 */
	private fun loadPopularApps(context: Context) {
		if (popularItemList.isEmpty()) {
			(if (allApplications.isEmpty()) PlusOneAppUtils.appPairList?.map { it.first }
			else allApplications)?.run {
				val workspaceApps =
					ArrayList<ItemInfo?>().apply {
						addAll(map { (it as? AppInfo)?.makeWorkspaceItem() })
					}
				val appState = LauncherAppState.getInstance(context)
				@Suppress("UNCHECKED_CAST")
				popularItemList = PlusOneAppUtils.getPlusOneScreenAppList(appState, workspaceApps as MutableList<ItemInfo>)
			}
		}
	}

	fun pushAnalyticsEvent(
		screen: String? = null, actionEvent: String,
		source: String? = null,
		strValue: Any? = null,
		strValue2: String? = null,
		strValue3: String? = null,
		customProperties: Map<String, Any>? = null
	) {
		viewModelScope.launch(Dispatchers.Default) {
			// Example: screen "platform_homescreen_" and actionEvent
			// "app_selection_shortcut_click" give one joined event name.
			val eventName = if (screen.isNullOrEmpty()) actionEvent else (screen + actionEvent)
			val event = CustomAnalyticsEvent.Event.newEvent(eventName).apply {
				// A property is added only when its value is present; source must also be
				// non-empty.
				if (source.isNullOrEmpty().not()) {
					addProperty("eventsrc", source)
				}
				if (strValue != null) {
					addProperty("strvalue", strValue)
				}
				if (strValue2 != null) {
					addProperty("strvalue2", strValue2)
				}
				if (strValue3 != null) {
					addProperty("strvalue3", strValue3)
				}
				customProperties?.forEach {
					addProperty(it.key, it.value)
				}
			}
			SearchFacade.logCustomEvent(event)
		}
	}

	/**
	 * Each titled item's flag is set true if it matched a workspace item and false otherwise.
	 * Every item is posted for removal, 50 ms apart. Matched entries leave workspaceItems here, so
	 * the following addItemsToWorkspace no longer filters them out, and selected items already on
	 * screen are posted for addition again.
	 */
	private suspend fun removeItemsFromWorkspace(appWizardList: List<AppWizardItem>) {
		val out50L = appWizardList.distinctBy { it.itemInfo.intent }.toList()
		for (item in out50L) {
			item.itemInfo.title?.let {
				val shortcutPrefName = getShortcutPrefName(it.toString())
				val workspaceAppWizard =
					workspaceItems.firstOrNull { workspaceAppWizard ->
						workspaceAppWizard.itemInfo.intent == item.itemInfo.intent
					}
				if (workspaceAppWizard != null) {
					workspaceItems.remove(workspaceAppWizard)
					defaultPreferences.putBoolean(shortcutPrefName, true)
				} else defaultPreferences.putBoolean(shortcutPrefName, false)
				defaultPreferences.getBoolean(shortcutPrefName, false)
			}
			_removeItemFromHomeData.postValue(item)
			delay(DELAY_50)
		}
	}

	fun addFavouriteShortcut() {
		viewModelScope.launch(Dispatchers.Main) {
			// Nothing happens until both the popular-apps and sidebar-intro flags are set.
			if (defaultPreferences.getBoolean("homescreen_popular_apps_added", false)
				&& defaultPreferences.getBoolean("sidebar_intro_shown", false)
			) {
				// The two checks are independent: the default launcher gets the shortcut bitmap if
				// it is missing, and otherwise an existing shortcut is removed and its flag
				// cleared. The callbacks run on a background thread, hence postValue.
				if (PlusOneAppUtils.isAppWizardEnabled(myContext)
					&& isDefaultLauncher() && !isAppWizardFlowCompleted()
				) checkShortcutExist(strShortcutFavorite) { _, shortcutExist ->
					if (!shortcutExist) {
						ContextCompat.getDrawable(myContext, R.mipmap.ic_favorite_shortcut)
							?.toBitmap()?.let {
								_addFavouriteShortcutData.postValue(it)
							}
					}
				}

				if (!isDefaultLauncher() && !isAppWizardFlowCompleted()) checkShortcutExist(strShortcutFavorite) { _, shortcutExist ->
					if (shortcutExist) {
						val shortcutPrefName = getShortcutPrefName(strShortcutFavorite)
						defaultPreferences.putBoolean(shortcutPrefName, false)
						_removeShortcutData.postValue(strShortcutFavorite)
					}
				}
			}
		}
	}

	fun addSelectedAppToList(appWizardItem: AppWizardItem) {
		// The remove goes by the set's equality for appWizardItem, not by the title match, so the
		// add then puts an equal entry at the end of the insertion order.
		val alreadyExist = selectedAppList.any { it.itemInfo.title == appWizardItem.itemInfo.title }
		if (alreadyExist) selectedAppList.remove(appWizardItem)
		selectedAppList.add(appWizardItem)
	}

	fun addSelectedAppsToHome() {
		// The steps run in order: drop the favourite shortcut, remove items, add them, clear the
		// selection. Then the final step is shown only if the sidebar, app drawer and fntOpened
		// are all closed, and is otherwise deferred.
		checkShortcutExist(strShortcutFavorite) { _, shortcutExist ->
			viewModelScope.launch(Dispatchers.Main) {
				if (shortcutExist) {
					_removeShortcutData.postValue(strShortcutFavorite)
					delay(DELAY_50)
				}
				val distinctList = selectedAppList.distinctBy { it.itemInfo.intent }.toList()
				removeItemsFromWorkspace(distinctList)
				addItemsToWorkspace(distinctList)
				selectedAppList.clear()
				if (!sideBarVisible && appDrawerOpened.not() && fntOpened.not()) {
					_removeEmptyScreenData.postValue(true)
					launchAppSelectionWizard(3000)
				} else {
					abortWizardConfirmation = true
				}
			}
		}
	}

	fun checkIfFavouriteShortcutAnimationSupported(): Boolean {
		// The non-short-circuit and evaluates both sides; the result is true only before the
		// animation has been shown and while the wizard is enabled.
		return (defaultPreferences.getBoolean("animation_favourite_shortcut_shown", false).not()
				and PlusOneAppUtils.isAppWizardEnabled(myContext))
	}

	/**
	 * Runs on Dispatchers.Default; the callback is never called when the ModelWriter is missing.
	 */
	fun checkShortcutExist(shortcutName: String, shortcutCallback: ShortcutCallback) {
		viewModelScope.launch(Dispatchers.Default) {
			modelWriterReference?.get()?.run {
				shortcutCallback.isShortcutExist(
					shortcutName,
					isCustomShortcutExist(null, shortcutName)
				)
			}
		}
	}


	/**
	 * Read-only views of the single-shot events above.
	 */
	val addFavouriteShortcutData = _addFavouriteShortcutData as LiveData<Bitmap>
	val removeShortcutData = _removeShortcutData as LiveData<String>
	val removeEmptyScreenData = _removeEmptyScreenData as LiveData<Boolean>
	val removeItemFromHomeData = _removeItemFromHomeData as LiveData<AppWizardItem>
	val addItemToHomeData = _addItemToHomeData as LiveData<AppWizardItem>
	val addItemToPlusOneData = _addItemToPlusOneData as LiveData<AppWizardItem>
	val launchAppSelectionWizardData = _launchAppSelectionWizardData as LiveData<Triple<List<AppWizardItem>, Int, Boolean>>
	val appsWizardSelectionCompleted = _appsWizardSelectionCompleted as LiveData<Boolean>
	val launchChooserData = _launchChooserData as LiveData<Boolean>
	fun isAppWizardFlowCompleted(): Boolean {
		return defaultPreferences.getBoolean("app_selection_wizard_flow_completed", false)
	}

	fun isDefaultLauncher(): Boolean {
		return (defaultHomeCompat?.isDefaultHome() == true)
	}

	fun isShortcutAdded(shortcutName: String): Boolean {
		val shortcutPrefName = getShortcutPrefName(shortcutName)
		return defaultPreferences.getBoolean(shortcutPrefName, false)
	}

	fun isWorkSpaceItem(title: String): Boolean {
		// The double negation reduces to an exact contains test.
		return !(workspaceItemTitleList.contains(title).not())
	}

	var workspaceItemTitleList = setOf(
		myContext.getString(R.string.flavour_app_name), "Wallpaper",
		"Play Store",
		"Google",
		"Gallery"
	)

	/**
	 * Example: "Maps" gives the key "Shortcut Maps".
	 */
	fun getShortcutPrefName(shortcutName: String) = "Shortcut $shortcutName"

	/**
	 * Example: 8 selected items, 2 of them with titles in workspaceItemTitleList, give 6.
	 */
	fun getStrValue2FromWizard(): Int {
		val totalAppCount = getTotalAppCountFromWizard()
		val workspaceAppsCount =
			selectedAppList.filter { it.selected.get() }.count { isWorkSpaceItem(it.itemInfo.title.toString()) }
		return totalAppCount - workspaceAppsCount
	}

	fun getStrValue3FromWizard(): Int {
		return selectedAppList.filter { it.selected.get() }.count { it.isPopularApp }
	}

	fun getTotalAppCountFromWizard() = selectedAppList.count { it.selected.get() }

	@JvmOverloads
	fun launchAppSelectionWizard(wizardType: Int, fromShortcutClick: Boolean = false) {
		viewModelScope.launch(Dispatchers.Default) {
			if (isAppWizardFlowCompleted()) return@launch
			if (isDefaultLauncher().not()) {
				_launchChooserData.postValue(true)
				return@launch
			}
			when (wizardType) {
				2000 -> {
					if (fromShortcutClick) pushAnalyticsEvent(
						"platform_homescreen_",
						"app_selection_shortcut_click"
					)
					val appWizardList = modelWriterReference?.get()?.let {
						getAppWizardList(it)
					} ?: return@launch
					_launchAppSelectionWizardData.postValue(
						Triple(
							appWizardList,
							wizardType,
							fromShortcutClick
						)
					)
				}
				3000 -> {
					defaultPreferences.putBoolean("app_selection_wizard_flow_completed", true)
					_launchAppSelectionWizardData.postValue(
						Triple(
							emptyList(),
							wizardType,
							fromShortcutClick
						)
					)
				}
			}
		}
	}

	fun onShortcutAdded(shortcutName: String) {
		val shortcutPrefName = getShortcutPrefName(shortcutName)
		defaultPreferences.putBoolean(shortcutPrefName, true)
		// The read result is discarded; only the write and the favourite-shortcut event have an
		// effect.
		defaultPreferences.getBoolean(shortcutPrefName, false)
		if (shortcutName == strShortcutFavorite) {
			pushAnalyticsEvent(
				"platform_homescreen_",
				"app_selection_shortcut_added"
			)
		}
	}

	fun onWizardSearchTextChange(text: String) {
		viewModelScope.launch(Dispatchers.Default) {
			// Emitted from a coroutine because emit suspends until the current collectors receive
			// the text.
			_wizardSearchQueryFlow.emit(text)
		}
	}

	fun showWizardConfirmation() {
		if (abortWizardConfirmation) {
			abortWizardConfirmation = false
			launchAppSelectionWizard(3000)
		}
	}
}
