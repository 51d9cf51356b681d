/*
 * Operations the sidebar needs from the screen that hosts it: the owning activity, search, badges,
 * rating and about screens, widgets, custom shortcuts and showing or closing the sidebar. A
 * SidebarView receives it through setSidebarHost. moveToWidgetWorkspace and
 * onSidebarActivityResult have empty bodies, so implementers override them only when needed.
 */
package com.welrovan.android.sidebar

import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity

interface SidebarHost {

    fun activity(): AppCompatActivity
    fun moveToWidgetWorkspace(appWidgetId: Int) {}
    fun updateBadge(componentName: String, badgeNumber: Int)
    fun openSearchScreen(query: String, searchBox: View, searchEngine: Drawable)
    fun showSidebar()
    fun closeSidebar()
    fun isSidebarVisible(): Boolean
    fun getSearchProvider(): String?
    fun onSidebarActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
    fun openInAppRatingPrompt()
    fun openInAppRatingPromptForAllUsers()
    fun openAboutUsScreen()
    fun showIntroductionScreen()
    fun removeWidget()
    fun enableWidgetIfAllowed()

    /**
     * Lets sidebar code branch on whether this launcher is the default home app.
     */
    fun isDefaultHome(): Boolean

    fun sendToService(event: MotionEvent)

    fun openRateUsDialog(url: String)

    fun isAppsDrawerOpen(): Boolean

    fun removeCustomShortcut(iAdapter: Filter)

    fun addCustomShortcut(launchIntent: Intent, label: String, bitmap: Bitmap, id: Long, actionType: Int)

    /**
     * Given to removeCustomShortcut; each implementation judges a component name and title, either
     * of which may be null.
     */
    interface Filter {
        fun shouldSkip(cn: ComponentName?, title: String?): Boolean
    }

}
