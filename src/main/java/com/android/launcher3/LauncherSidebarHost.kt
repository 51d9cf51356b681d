package com.android.launcher3

import android.animation.ValueAnimator
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import ch.android.launcher.LauncherChooser
import com.android.launcher3.inappreview.InAppReviewDialogFragment
import com.android.launcher3.popup.BadgeDataProvider
import com.welrovan.android.sidebar.SidebarHost
import com.welrovan.android.sidebar.SidebarView
import com.welrovan.android.sidebar.SlideProcessor
import java.util.concurrent.Callable

/**
 * The HOME activity's side of the sidebar: the sidebar view slides in over the launcher
 * (driven by [SlideProcessor]) when a drag starts at the screen's left edge, and the sidebar
 * asks the launcher for screens through this host.
 */
class LauncherSidebarHost(private val launcher: Launcher, val sidebar: SidebarView) : SidebarHost {

    private val processor = SlideProcessor(launcher, launcher.dragLayer, sidebar)
    private var dragging = false

    init {
        sidebar.setSidebarHost(this)
        processor.addOverlayListener(launcher)
        processor.start()
        launcher.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) = sidebar.onActivityStart()
            override fun onResume(owner: LifecycleOwner) = sidebar.onActivityResume()
            override fun onPause(owner: LifecycleOwner) = sidebar.onActivityPause()
            override fun onStop(owner: LifecycleOwner) = sidebar.onActivityStop()
            override fun onDestroy(owner: LifecycleOwner) = stop()
        })
    }

    /** Takes a drag that starts within the left edge while the sidebar is closed; true when it was taken. */
    fun onEdgeTouch(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            dragging = !processor.isVisible && event.x <= EDGE_DP * launcher.resources.displayMetrics.density
        }
        if (!dragging) return false
        processor.sendToService(event)
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            dragging = false
        }
        return true
    }

    /** The swipe-left hint: the sidebar peeks in from the left edge and slides back, three times. */
    fun peek() {
        ValueAnimator.ofFloat(0f, PEEK_PERCENT).apply {
            duration = 600
            repeatCount = 5
            repeatMode = ValueAnimator.REVERSE
            addUpdateListener { processor.moveByPercent(it.animatedValue as Float) }
        }.start()
    }

    fun stop() {
        processor.stop()
        sidebar.onActivityDestroy()
    }

    override fun activity(): AppCompatActivity = launcher

    /** Shows the page that holds the widget. */
    override fun moveToWidgetWorkspace(appWidgetId: Int) {
        ViewModelProvider(launcher)[LauncherViewModel::class.java].getWidgetAddedScreen(launcher.model.writer, appWidgetId)
    }

    /** Badges the home items of the component ("package/class") with the number (0 clears it); the badges are saved. */
    override fun updateBadge(componentName: String, badgeNumber: Int) {
        val component = ComponentName.unflattenFromString(componentName) ?: return
        for (page in launcher.workspace.workspaceScreens) {
            val icons = page.shortcutsAndWidgets
            for (i in 0 until icons.childCount) {
                val view = icons.getChildAt(i)
                val item = view.tag as? ItemInfo ?: continue
                if (item.targetComponent != component) continue
                item.showBadge = badgeNumber > 0
                item.badgeCount = badgeNumber
                BadgeDataProvider.updateBadgeInfo(item, Callable<Void> {
                    BadgeDataProvider.saveBadgeInfo()
                    view.postInvalidate()
                    null
                })
            }
        }
    }

    override fun openSearchScreen(query: String, searchBox: View, searchEngine: Drawable) {
        val intent = Intent("${launcher.packageName}.action_search_screen").setPackage(launcher.packageName)
            .putExtra("query", query).putExtra("source", "sidebar")
        launcher.startActivitySafely(searchBox, intent, null, null)
    }

    override fun showSidebar() = processor.showSideBar()

    override fun closeSidebar() = processor.hideSideBar()

    override fun isSidebarVisible(): Boolean = processor.isVisible

    override fun getSearchProvider(): String? = null

    override fun openInAppRatingPrompt() {
        InAppReviewDialogFragment.getInstance("sidebar").show(launcher.supportFragmentManager, InAppReviewDialogFragment.TAG)
    }

    override fun openInAppRatingPromptForAllUsers() {
        InAppReviewDialogFragment.getInstance("sidebar_all_users").show(launcher.supportFragmentManager, InAppReviewDialogFragment.TAG)
    }

    override fun openAboutUsScreen() {
        launcher.startActivitySafely(null, Intent("${launcher.packageName}.action_about_us_page")
            .setPackage(launcher.packageName), null, null)
    }

    /** The sidebar (minus-one) intro screen. */
    override fun showIntroductionScreen() {
        launcher.startActivityForResult(Intent().setComponent(ComponentName(launcher, INTRO_ACTIVITY)), REQUEST_SIDEBAR_INTRO)
    }

    /** This home screen shows no widget of the sidebar's own. */
    override fun removeWidget() {}

    override fun enableWidgetIfAllowed() {}

    override fun isDefaultHome(): Boolean = LauncherChooser.isOwnAppDefaultHome(launcher)

    override fun sendToService(event: MotionEvent) = processor.sendToService(event)

    override fun openRateUsDialog(url: String) {
        launcher.startActivitySafely(null, Intent(Intent.ACTION_VIEW, Uri.parse(url)), null, null)
    }

    override fun isAppsDrawerOpen(): Boolean = false

    /** Shortcuts the sidebar adds are not placed on this home screen. */
    override fun removeCustomShortcut(iAdapter: SidebarHost.Filter) {}

    override fun addCustomShortcut(launchIntent: Intent, label: String, bitmap: Bitmap, id: Long, actionType: Int) {}

    companion object {
        private const val EDGE_DP = 24
        private const val PEEK_PERCENT = 0.15f
        const val REQUEST_SIDEBAR_INTRO = 3120
        private const val INTRO_ACTIVITY = "ch.android.launcher.instructions.sidebar_intro.FennoVexActivity"
    }
}
