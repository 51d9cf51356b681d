package com.android.launcher3;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.widget.WidgetManager;
import app.widget2.WidgetActionListener;
import com.welrovan.android.sidebar.SidebarView;
import ch.android.launcher.LauncherChooser;
import com.android.launcher3.inappreview.InAppReviewDialogFragment;
import com.android.launcher3.inappreview.InAppReviewRePromptBottomSheet;
import com.android.launcher3.popup.AppSelectionWizardDialog;
import com.android.launcher3.views.FavoriteShortcutInfoView;
import com.welrovan.android.sidebar.SlidingOverlayListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The HOME activity: it loads the {@link LauncherModel} and shows its items on the {@link Workspace},
 * one {@link CellLayout} per screen, a {@link BubbleTextView} per app, shortcut or folder.
 */
public class Launcher extends BaseDraggingActivity implements LauncherModel.Callbacks, WidgetActionListener, SlidingOverlayListener,
        app.qualalio.QualaLioCallback {
    /** The action of the favourites shortcut's intent: a tap opens the app-selection wizard. */
    static final String ACTION_APP_SELECTION_WIZARD = "com.android.launcher3.action.APP_SELECTION_WIZARD";

    /** Set when the root's background was replaced by a wallpaper file, before the system wallpaper changes. */
    public boolean shouldResetBackground;

    private LauncherAppState mApp;
    private LauncherModel mModel;
    private DeviceProfile mDeviceProfile;
    private FrameLayout mDragLayer;
    private Workspace mWorkspace;
    private WidgetManager mWidgetManager;
    private LauncherViewModel mViewModel;
    private LauncherSidebarHost mSidebarHost;

    /** The launcher behind the context, or the one that is running when the context is another one. */
    public static Launcher getLauncher(Context context) {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Launcher) return (Launcher) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return LauncherAppState.getInstance(context).getLauncher();
    }

    /** Whether the launcher runs as an app of its own rather than as the default home. */
    public boolean isStandaloneApp() {
        return !LauncherChooser.isOwnAppDefaultHome(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApp = LauncherAppState.getInstance(this);
        mApp.setLauncher(this);
        mModel = mApp.getModel();
        mDeviceProfile = new DeviceProfile(this, mApp.getInvariantDeviceProfile());

        setContentView(R.layout.launcher);
        mDragLayer = findViewById(R.id.launcher);
        mWorkspace = findViewById(R.id.workspace);
        mViewModel = new ViewModelProvider(this).get(LauncherViewModel.class);
        mViewModel.defaultHomeCompat = new LauncherChooser.RoleChooser(new WeakReference<>(this));
        mViewModel.setWorkSpace(mWorkspace);
        mViewModel.setModelWriter(mModel.getWriter());
        mAppWidgetHost = new LauncherAppWidgetHost(this);
        // The home app (shortcut host) hands its apps' shortcuts to the Sesame app when it is installed.
        sesame.SesameSupport.init(this);
        observeViewModel();
        mModel.initialize(this);
        mModel.startLoader();
        // The weather widgets' ids (kept by their provider) are mapped to the pages that show them.
        mViewModel.getSavedWidgetsLiveData().observe(this, ids -> {
            for (int id : ids) storeWidgetPosition(id, mModel.getWriter().getScreenIdOfWidget(id));
        });
        mViewModel.getAddedWidgetIds();
        mViewModel.getWidgetScreenIdLivedata().observe(this, screenId -> {
            int page = mWorkspace.getPageIndexForScreenId(screenId);
            if (page >= 0) mWorkspace.setCurrentPage(page);
        });
        mWidgetManager = new WidgetManager(this);
        enableWidgetIfAllowed();
        mViewModel.fetchInAppReviewDays();
        mViewModel.updateAllAppsList(new ArrayList<>(mModel.getAllApps()));
        consent.ConsentManager.INSTANCE.initialize(this, getString(R.string.app_name));
        mQualaLioManager = new app.qualalio.QualaLioHelper(this, this);
        // The sidebar (minus-one) page: the calendar.
        setSidebar(new app.calendar.home.CalendarHomeView(this));
        // A HOME that a "<feature>://minusone" link starts opens the sidebar too, once its first layout has bound it.
        if (savedInstanceState == null) mDragLayer.post(() -> openSidebarFromIntent(getIntent()));
        // Until onboarding is complete, HOME opens the sidebar page's welcome splash screen over itself.
        mViewModel.getShowSplashScreenLiveData().observe(this, show -> {
            if (show) startActivity(getSidebar().getWelcomeSplashScreenIntent());
        });
        mViewModel.showSplashScreenIfNeeded(false);
        // The app drawer (ALL_APPS state) panel, with its popular words.
        mStateManager.addStateListener(new com.android.launcher3.allapps.AllAppsContainerView.DrawerStateListener(this));
        startHomeStateJobs();
    }

    private final LauncherStateManager mStateManager = new LauncherStateManager(this);
    private final com.android.launcher3.states.RotationHelper mRotationHelper = new com.android.launcher3.states.RotationHelper(this);

    public com.android.launcher3.states.RotationHelper getRotationHelper() {
        return mRotationHelper;
    }

    /** The third action of app.launcher.actions.LauncherActionTask; the first commit does not show its work, so it does none. */
    public static void v0(Launcher launcher) {
    }
    private app.qualalio.QualaLioHelper mQualaLioManager;

    public LauncherStateManager getStateManager() {
        return mStateManager;
    }

    public boolean isInState(LauncherState state) {
        return mStateManager.getState() == state;
    }

    public boolean isDefaultLauncher() {
        return DeviceUtil.isDefaultLauncher(this);
    }

    public int getCurrentWorkspaceScreen() {
        return mWorkspace.getCurrentPage();
    }

    /** The gesture hints: their helper listens to this screen's states. */
    public app.qualalio.QualaLioHelper getQualaLioManager() {
        return mQualaLioManager;
    }

    /** Shows the gesture hint that is due (after the sidebar intro). */
    public void playQualaLio() {
        mQualaLioManager.showAnimationsIfNeeded();
    }

    /** The swipe-left hint: the sidebar (minus-one page) peeks in from the left edge; the hint counts as shown. */
    @Override
    public void showPlusOneAnimation() {
        if (mSidebarHost == null) return;
        mSidebarHost.peek();
        mQualaLioManager.markAnimationShown(4096);
    }

    private final com.android.launcher3.allapps.AllAppsTransitionController mAllAppsController =
            new com.android.launcher3.allapps.AllAppsTransitionController();

    public com.android.launcher3.allapps.AllAppsTransitionController getAllAppsController() {
        return mAllAppsController;
    }

    /** The swipe-up hint: an overlay bouncing above the bottom bar until it is touched. */
    @Override
    public void showSwipeUpAnimation() {
        ch.android.launcher.instructions.animation.SwipeUpOverlayView.showForHomeIfNeeded(this, false);
    }

    @Override
    public void onHomeAnimationsCompleted() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        mAppWidgetHost.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mAppWidgetHost.stopListening();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mApp.getLauncher() == this) mApp.setLauncher(null);
        unregisterReceiver(mDayChangedReceiver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mViewModel.addShortcutFromNewIntent();
        // Home pressed (or this app picked as home): the onboarding's home-button event for the screen it was on.
        if (Intent.ACTION_MAIN.equals(intent.getAction()) && intent.hasCategory(Intent.CATEGORY_HOME)) {
            mViewModel.pushOnBoardingRelatedEvent();
        }
        openSidebarFromIntent(intent);
    }

    /**
     * The home-screen part the view model drives: the items it seeds or the wizard picks are added,
     * removed and shown here, and its prompts are opened.
     */
    private void observeViewModel() {
        LauncherViewModel vm = mViewModel;
        vm.getAddHomeScreenPopularAppsShortcuts().observe(this, items -> {
            addItems(items, 0);
            vm.getDefaultPreferences().putBoolean("homescreen_popular_apps_added", true);
            vm.loadWallpaperShortcut();
            vm.addPlusOneApps();
        });
        // The "Wallpaper" shortcut opens the wallpaper categories, which show the app-open ad loaded below.
        vm.getAddWpShortcutData().observe(this, icon -> addShortCutWithRank(
                new Intent().setClassName(this, "com.welrovan.android.wallpapers.presentation.activities.WallpapersActivity"),
                vm.getStrShortcutWallpaper(), icon, LauncherViewModel.SHORTCUT_WALLPAPER_ID, false, Integer.MAX_VALUE));
        vm.getAddFavouriteShortcutData().observe(this, icon -> {
            WorkspaceItemInfo info = shortcut(new Intent(ACTION_APP_SELECTION_WIZARD), vm.getStrShortcutFavorite(), icon);
            addItems(java.util.Collections.singletonList(info), 0);
            vm.onShortcutAdded(vm.getStrShortcutFavorite());
            View anchor = viewOf(info);
            if (anchor != null && vm.checkIfFavouriteShortcutAnimationSupported()) {
                // the hint is placed from the shortcut's place on screen, which it has once laid out
                androidx.core.view.OneShotPreDrawListener.add(anchor, () -> FavoriteShortcutInfoView.showAnimation(this, anchor));
            }
            showAppSelectionWizard(1000, false);
        });
        vm.getAddItemToHomeData().observe(this, item -> addItems(java.util.Collections.singletonList(item.getItemInfo()), 0));
        vm.getAddItemToPlusOneData().observe(this, item -> addItems(java.util.Collections.singletonList(item.getItemInfo()), 1));
        vm.getRemoveItemFromHomeData().observe(this, item -> removeItems(item.getItemInfo(), null));
        vm.getRemoveShortcutData().observe(this, title -> removeItems(null, title));
        vm.getAddOverlappingShortCutsAgain().observe(this, items -> {
            for (ItemInfo item : items) removeItems(item, null);
            addItems(items, 0);
        });
        vm.getRemoveEmptyScreenData().observe(this, remove -> mWorkspace.stripEmptyScreens());
        vm.getLaunchAppSelectionWizardData().observe(this, data -> showAppSelectionWizard(data.getSecond(), data.getThird()));
        vm.getLaunchChooserData().observe(this, show -> vm.defaultHomeCompat.runSetupMethod("show_chooser_method"));
        vm.getShowInAppReviewData().observe(this, show -> InAppReviewDialogFragment.Companion.getInstance("Sidebar")
                .show(getSupportFragmentManager(), "in_app_review"));
        vm.getShowInAppReviewDialog().observe(this, show -> vm.launchInAppReview("Sidebar"));
        vm.getShowInAppReviewRePromptDialog().observe(this, params -> {
            if (!params.getFirst()) return;
            vm.updateInAppReviewRePromptCount();
            InAppReviewRePromptBottomSheet.Companion.getInstance(params.getSecond().getFirst(),
                    params.getSecond().getSecond(), params.getSecond().getThird())
                    .show(getSupportFragmentManager(), "in_app_review_reprompt");
        });
        vm.getReviewInfo().observe(this, info -> vm.handleLaunchReviewFlow(vm.getManager().launchReviewFlow(this, info), "Sidebar"));
        observeHomeJobs();
    }

    private com.google.android.play.core.appupdate.AppUpdateManager mAppUpdateManager;

    /**
     * The other jobs the view model runs for HOME: Play's in-app update
     * (request 667), the launcher-act workers; on resume the remote config refresh and the update check.
     */
    private void observeHomeJobs() {
        LauncherViewModel vm = mViewModel;
        mAppUpdateManager = com.google.android.play.core.appupdate.AppUpdateManagerFactory.create(this);
        mAppUpdateManager.registerListener(vm.getInstallStateUpdatedListener());
        vm.getStartUpdateFlowData().observe(this, flow -> {
            try {
                mAppUpdateManager.startUpdateFlowForResult(flow.getAppUpdateInfo(), flow.getFinalAppUpdateType(), this, 667);
            } catch (android.content.IntentSender.SendIntentException e) {
                vm.onActivityResult(667, RESULT_CANCELED, null);
            }
        });
        vm.getAppInstallStateData().observe(this, state -> {
            if (state.installStatus() == com.google.android.play.core.install.model.InstallStatus.DOWNLOADED) {
                mAppUpdateManager.completeUpdate();
            }
        });
        vm.fireLauncherActEvent(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        mViewModel.refreshRemoteConfigs();
        mViewModel.checkAppUpdate(mAppUpdateManager);
        showSidebarIntroIfNeeded();
        onHomeShown(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        onHomeShown(false);
    }

    private androidx.activity.result.ActivityResultLauncher<String> mNotificationPermissionLauncher;

    /** A new day refreshes the sidebar page. */
    private final DayChangedReceiver mDayChangedReceiver = new DayChangedReceiver() {
        @Override
        public void onDayChanged() {
            SidebarView sidebar = getSidebar();
            if (sidebar != null) sidebar.onDayChanged();
        }
    };

    /**
     * The view model's start-up jobs: app scheme, search hotwords, widget ad preloading, the wallpaper
     * screen's app-open ad, the daily-wallpaper worker, the day-change callback and the swipe's
     * notification-permission prompt.
     */
    private void startHomeStateJobs() {
        LauncherViewModel vm = mViewModel;
        mNotificationPermissionLauncher = registerForActivityResult(
                new androidx.activity.result.contract.ActivityResultContracts.RequestPermission(), granted -> { });
        vm.getShowNotificationPermission().observe(this, show -> vm.checkAndShowNotificationPermission(mNotificationPermissionLauncher));
        vm.storeAppScheme();
        vm.loadSearchHotwords();
        vm.clearAdsPreloadingCache();
        vm.preLoadWidgetAdViews();
        vm.getLoadWpAppOpenAdData().observe(this, ad -> LauncherWidgetsKt.preloadAppOpenAd(this, ad));
        vm.loadWpAppOpenAd();
        com.android.launcher3.wallpaper.WallpaperDownloadWorker.runAt(getApplicationContext(), 0);
        androidx.core.content.ContextCompat.registerReceiver(this, mDayChangedReceiver,
                DayChangedReceiver.getIntentFilter(), androidx.core.content.ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /** Foreground and screen-active flags; on resume expired ads go and the "set default" notification is hidden. */
    private void onHomeShown(boolean shown) {
        mViewModel.saveIsAppInForeground(shown);
        mViewModel.updateScreenActiveState(shown);
        if (!shown) return;
        mViewModel.hideAppDefaultNotification(false);
        mViewModel.destroyAllAdsIfExpired();
    }

    /** The sidebar intro shows once, the first time this screen is up as the default home. */
    private void showSidebarIntroIfNeeded() {
        if (mSidebarHost == null || !mViewModel.isDefaultLauncher()
                || mViewModel.getDefaultPreferences().getBoolean("sidebar_intro_shown", false)) return;
        mViewModel.getDefaultPreferences().putBoolean("sidebar_intro_shown", true);
        mSidebarHost.showIntroductionScreen();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mViewModel.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BIND_APPWIDGET && mPendingWidget != null) {
            if (resultCode == RESULT_OK) {
                completeAddAppWidget(mPendingWidgetId, mPendingWidget);
            } else {
                mAppWidgetHost.deleteAppWidgetId(mPendingWidgetId);
            }
            mPendingWidget = null;
        }
        if (requestCode == LauncherSidebarHost.REQUEST_SIDEBAR_INTRO && resultCode == 3121) {
            // The intro was closed with a tap: the home screen is seeded now.
            mViewModel.getDefaultPreferences().putBoolean("sidebar_intro_complete", true);
            mViewModel.markOnBoardingCompleted();
            mViewModel.markFennoVexFinished();
        }
    }

    private static final int REQUEST_BIND_APPWIDGET = 11;
    private LauncherAppWidgetHost mAppWidgetHost;
    private android.appwidget.AppWidgetProviderInfo mPendingWidget;
    private int mPendingWidgetId;

    /** Puts the app widget on the home screen, once the system allows this launcher to bind it (it asks the user if needed). */
    public void addAppWidget(android.appwidget.AppWidgetProviderInfo info) {
        int appWidgetId = mAppWidgetHost.allocateAppWidgetId();
        if (android.appwidget.AppWidgetManager.getInstance(this).bindAppWidgetIdIfAllowed(appWidgetId, info.provider)) {
            completeAddAppWidget(appWidgetId, info);
            return;
        }
        mPendingWidget = info;
        mPendingWidgetId = appWidgetId;
        startActivityForResult(new Intent(android.appwidget.AppWidgetManager.ACTION_APPWIDGET_BIND)
                .putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                .putExtra(android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, info.provider), REQUEST_BIND_APPWIDGET);
    }

    /** The widget's item takes the cells its minimum size needs, from the shown page on, and its page is stored. */
    private void completeAddAppWidget(int appWidgetId, android.appwidget.AppWidgetProviderInfo info) {
        LauncherAppWidgetInfo item = new LauncherAppWidgetInfo();
        item.appWidgetId = appWidgetId;
        item.providerName = info.provider;
        item.title = info.loadLabel(getPackageManager());
        item.spanX = Math.max(1, Math.min(mDeviceProfile.inv.numColumns, (int) Math.ceil(info.minWidth / (double) mDeviceProfile.cellWidthPx)));
        item.spanY = Math.max(1, Math.min(mDeviceProfile.inv.numRows, (int) Math.ceil(info.minHeight / (double) mDeviceProfile.cellHeightPx)));
        addItems(java.util.Collections.singletonList(item), mWorkspace.getCurrentPage());
        storeWidgetPosition(appWidgetId, item.screenId);
    }

    private void storeWidgetPosition(int appWidgetId, int screenId) {
        int position = mWorkspace.getPageIndexForScreenId(screenId);
        if (position >= 0) mViewModel.storeWidgetAndWorkspcePosition(appWidgetId, position);
    }

    @Override
    public void bindOverlappingItems(ArrayList<ItemInfo> items) {
        mViewModel.addOverlappingItemsAgain(mModel.getWriter(), items);
    }

    /** The Help entry of an item's long-press menu opens the help page. */
    public void launchHelpPage(ItemInfo item) {
        mViewModel.onClickShortcutHelpPage(item);
        startActivity(com.android.launcher3.help.page.HelpActivity.Companion.newIntent(this, mViewModel.getHelpSectionSource(item)));
    }

    /** Logs the event with its values ("strvalue", "strvalue2"); null values are left out. */
    public void pushAnalyticsEvent(String name, String value, String value2) {
        com.welrovan.android.model.CustomAnalyticsEvent event = com.welrovan.android.model.CustomAnalyticsEvent.Event.newEvent(name);
        if (value != null) event.addProperty("strvalue", value);
        if (value2 != null) event.addProperty("strvalue2", value2);
        app.analytics.SearchFacade.INSTANCE.logCustomEvent(event);
    }

    /** The Reset entry of an item's long-press menu (ShortcutClickListener, action 0) opens the help page too. */
    public void launchHelpResetPage(ItemInfo item) {
        mViewModel.onClickShortcutHelpResetPage(item);
        startActivity(com.android.launcher3.help.page.HelpActivity.Companion.newIntent(this, mViewModel.getHelpSectionSource(item)));
    }

    /** A swipe that opens the sidebar counts towards the rating and re-prompt flows. */
    @Override
    public void onSidebarVisibilityChanged(float value) {
        mViewModel.setSideBarVisible(value > 0f);
        if (value < 1f) return;
        mViewModel.runSwipeCountBasedOperations();
        mViewModel.runGoogleReviewSwipeOperation();
        mViewModel.runRePromptInAppReview();
    }

    @Override
    public void onSidebarMove(float progress) {
    }

    private void showAppSelectionWizard(int wizardType, boolean fromShortcutClick) {
        AppSelectionWizardDialog dialog = new AppSelectionWizardDialog();
        Bundle args = new Bundle();
        args.putInt(AppSelectionWizardDialog.KEY_APP_WIZARD_TYPE, wizardType);
        args.putBoolean(AppSelectionWizardDialog.KEY_FROM_SHORTCUT_CLICK, fromShortcutClick);
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), "app_selection_wizard");
    }

    /**
     * Adds a shortcut now, or, while the popular apps have not been placed yet, queues it to be placed
     * with them at its rank. Also called from workers (the daily wallpaper), so this runs on the main thread.
     */
    public void addShortCutWithRank(Intent intent, String title, Bitmap icon, long id, boolean isAddingAgain, int rank) {
        runOnUiThread(() -> {
            if (!mViewModel.getDefaultPreferences().getBoolean("homescreen_popular_apps_added", false)) {
                mViewModel.addPendingHomeScreenShortCut(title, intent, icon, id, isAddingAgain, rank);
            } else if (!mModel.getWriter().isCustomShortcutExist(null, title)) {
                addItems(java.util.Collections.singletonList(shortcut(intent, title, icon)), 0);
                mViewModel.onShortcutAdded(title);
            }
        });
    }

    private static WorkspaceItemInfo shortcut(Intent intent, String title, Bitmap icon) {
        WorkspaceItemInfo info = new WorkspaceItemInfo();
        info.title = title;
        info.intent = intent;
        info.iconBitmap = icon;
        return info;
    }

    /** Places the items (apps as app items) from the screen at that page position on, and shows them. */
    private void addItems(List<? extends ItemInfo> items, int firstPage) {
        ArrayList<android.util.Pair<ItemInfo, Object>> pairs = new ArrayList<>();
        for (ItemInfo item : items) {
            pairs.add(android.util.Pair.create(item instanceof AppInfo ? ((AppInfo) item).makeWorkspaceItem() : item, null));
        }
        mModel.addAndBindAddedWorkspaceItems(pairs, true, firstPage);
    }

    /** Removes from the pages (views and rows) the item or the items of its app, or the shortcuts with that title. */
    private void removeItems(ItemInfo item, String shortcutTitle) {
        android.content.ComponentName component = item == null ? null : item.getTargetComponent();
        for (CellLayout page : mWorkspace.getWorkspaceScreens()) {
            ShortcutAndWidgetContainer icons = page.getShortcutsAndWidgets();
            for (int i = icons.getChildCount() - 1; i >= 0; i--) {
                ItemInfo info = (ItemInfo) icons.getChildAt(i).getTag();
                boolean match = shortcutTitle == null
                        ? info == item || component != null && component.equals(info.getTargetComponent())
                        : info.itemType == ItemInfo.ITEM_TYPE_SHORTCUT && shortcutTitle.contentEquals(info.title);
                if (match) {
                    icons.removeViewAt(i);
                    mModel.removeItem(info);
                }
            }
        }
    }

    /** Takes the item's view (v, or the one showing the item) off its page and, with deleteFromDb, its row out of the table. */
    public boolean removeItem(View v, ItemInfo itemInfo, boolean deleteFromDb) {
        View view = v != null ? v : viewOf(itemInfo);
        if (view == null) return false;
        ((android.view.ViewGroup) view.getParent()).removeView(view);
        if (deleteFromDb) mModel.removeItem(itemInfo);
        return true;
    }

    private View viewOf(ItemInfo item) {
        for (CellLayout page : mWorkspace.getWorkspaceScreens()) {
            ShortcutAndWidgetContainer icons = page.getShortcutsAndWidgets();
            for (int i = 0; i < icons.getChildCount(); i++) {
                if (icons.getChildAt(i).getTag() == item) return icons.getChildAt(i);
            }
        }
        return null;
    }

    /** Back closes the floating view on top; HOME itself has nothing to go back to. */
    @Override
    public void onBackPressed() {
        if (isSidebarVisible()) {
            mSidebarHost.closeSidebar();
            return;
        }
        AbstractFloatingView topView = AbstractFloatingView.getTopOpenView(this);
        if (topView != null) topView.onBackPressed();
    }

    public long getDaysAfterInstall() {
        return mViewModel.getDaysAfterInstall();
    }

    /** Shows the home-screen widget that the widget manager allows (the platform clock and weather view). */
    public void enableWidgetIfAllowed() {
        LauncherWidgetsKt.loadWidget(this, mWidgetManager);
    }

    /** Takes the shown widget's view off the workspace; a later load builds it anew. */
    @Override
    public void removeWidget() {
        android.view.View view = mWidgetManager.getPlatformWidget() != null ? mWidgetManager.getPlatformWidget().getView()
                : mWidgetManager.getFlavourWidget() != null ? mWidgetManager.getFlavourWidget().getView() : null;
        if (view != null && view.getParent() instanceof android.view.ViewGroup) ((android.view.ViewGroup) view.getParent()).removeView(view);
        mWidgetManager.resetVisibleWidget();
    }

    /** Hosts the sidebar (minus-one) page, after setContentView: it slides in over this screen from the left edge. */
    public void setSidebar(SidebarView sidebar) {
        if (mSidebarHost != null) mSidebarHost.stop();
        mSidebarHost = sidebar == null ? null : new LauncherSidebarHost(this, sidebar);
    }

    /** Read by the sidebar intro: the notch animation (0 = none) and the notch point, null when there is none. */
    public int lottieAnimationForNotch;
    public android.graphics.Point notchPoint;

    public SidebarView getSidebar() {
        return mSidebarHost == null ? null : mSidebarHost.getSidebar();
    }

    public boolean isSidebarVisible() {
        return mSidebarHost != null && mSidebarHost.isSidebarVisible();
    }

    /** A "<feature>://minusone" link with show_sidebar_direct opens the sidebar and hands it the link. */
    private void openSidebarFromIntent(Intent intent) {
        if (mSidebarHost != null && intent.getBooleanExtra("show_sidebar_direct", false)) {
            mSidebarHost.showSidebar();
            mSidebarHost.getSidebar().handleSidebarActionIntent(intent);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return (mSidebarHost != null && mSidebarHost.onEdgeTouch(ev)) || super.dispatchTouchEvent(ev);
    }

    public Workspace getWorkspace() {
        return mWorkspace;
    }

    private com.android.launcher3.allapps.AllAppsContainerView mAppsView;

    /** The all-apps panel, made on first use; its store holds the model's apps. */
    public com.android.launcher3.allapps.AllAppsContainerView getAppsView() {
        if (mAppsView == null) mAppsView = new com.android.launcher3.allapps.AllAppsContainerView(this);
        return mAppsView;
    }

    public LauncherModel getModel() {
        return mModel;
    }

    public DeviceProfile getDeviceProfile() {
        return mDeviceProfile;
    }

    public com.android.launcher3.views.BaseDragLayer getDragLayer() {
        return (com.android.launcher3.views.BaseDragLayer) mDragLayer;
    }

    @Override
    public void bindScreens(List<Integer> screenIds) {
        for (int screenId : screenIds) mWorkspace.insertNewWorkspaceScreen(screenId);
    }

    @Override
    public void bindItems(List<ItemInfo> items) {
        for (ItemInfo item : items) {
            if (item instanceof LauncherAppWidgetInfo) {
                int appWidgetId = ((LauncherAppWidgetInfo) item).appWidgetId;
                android.appwidget.AppWidgetProviderInfo info = android.appwidget.AppWidgetManager.getInstance(this).getAppWidgetInfo(appWidgetId);
                if (info == null) continue;
                View widget = mAppWidgetHost.createView(this, appWidgetId, info);
                widget.setTag(item);
                mWorkspace.addInScreen(widget, item);
                continue;
            }
            BubbleTextView view = new BubbleTextView(this);
            Drawable icon = item instanceof FolderInfo ? ((FolderInfo) item).getFolderIcon(this)
                    : item instanceof ItemInfoWithIcon ? BubbleTextView.iconOf(this, ((ItemInfoWithIcon) item).iconBitmap)
                    : null;
            view.applyFromItem(item, icon, mDeviceProfile);
            if (item instanceof WorkspaceItemInfo && item.intent != null
                    && ACTION_APP_SELECTION_WIZARD.equals(item.intent.getAction())) {
                view.setOnClickListener(v -> mViewModel.launchAppSelectionWizard(2000, true));
            } else if (item instanceof WorkspaceItemInfo) {
                view.setOnClickListener(v -> startActivitySafely(v, item.intent, item, null));
            }
            mWorkspace.addInScreen(view, item);
        }
    }

    /** Starts the item's activity from the icon's bounds; false (with a toast) when it cannot start. */
    public boolean startActivitySafely(View v, Intent intent, ItemInfo item, String sourceContainer) {
        if (intent == null) return false;
        Intent launch = new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (v != null) {
            int[] pos = new int[2];
            v.getLocationOnScreen(pos);
            launch.setSourceBounds(new Rect(pos[0], pos[1], pos[0] + v.getWidth(), pos[1] + v.getHeight()));
        }
        try {
            startActivity(launch);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /** Re-shows an item on its view: the view is tagged with the item and redrawn. */
    public static void updateItemView(View view, ItemInfo info) {
        view.setTag(info);
        view.invalidate();
    }
}
