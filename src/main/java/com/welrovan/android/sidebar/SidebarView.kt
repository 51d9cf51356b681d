/*
 * Contract for the sidebar content placed in the sliding overlay: the views it supplies, the host
 * it is given, and the activity lifecycle, result, permission, back and visibility events
 * forwarded to it. Members with bodies return false, null or an empty map, or do nothing, so an
 * implementation only overrides what it uses, while the abstract members must always be provided.
 * SlideProcessor hands the view to its overlay and forwards move percentages to onSidebarMove.
 */
package com.welrovan.android.sidebar

import android.content.Intent
import android.graphics.Typeface
import android.view.View
import com.google.android.gms.ads.AdSize
import com.welrovan.android.model.AppIconMetaData
import widget.WidgetSetupListener

interface SidebarView {

    fun onSidebarResume()

    /**
     * A second view besides getView, to be provided by every implementation.
     */
    fun getThumbnailView(): View

    fun getView(): View

    fun showStandaloneAppPrompt(): Boolean = false

    fun setSidebarHost(sidebarHost: SidebarHost)

    fun onGlobalFontChanged(typeFace: Typeface)

    fun onActivityResult(i: Int, i2: Int, intent: Intent?)

    /**
     * Receives old and current version codes; the default answers false, so no shortcut update is
     * requested.
     */
    fun shouldUpdateShortcut(oldVersion: Int, currentVersion: Int): Boolean = false

    fun getLoadingScreenView(): View? = null

    fun checkAndShowRating(rvhCreationTime: Long) {}

    fun getFlavourColor(): Int

    fun onBindAddScreenCalled() {}
    fun onWidgetDragStarted() {}
    fun onWidgetDragAndPlaced() {}

    fun onActivityResume()
    fun onActivityPause()
    fun onActivityDestroy()

    fun canProcessBack(): Boolean
    fun showWidgetOverlayScreen() {}

    /**
     * Null by default, so callers must handle a sidebar with no widget setup listener.
     */
    val widgetSetupListener: WidgetSetupListener? get() = null

    fun onDayChanged() {}
    fun onSidebarVisibilityChanged(visible: Boolean)

    /**
     * Null by default, meaning no icon metadata is offered for any version code.
     */
    fun getIconMetaDataForVersion(versionCode: Int): AppIconMetaData? = null
    fun onRequestPermissionResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {}

    /**
     * Maps string keys to the ad sizes each one needs; the default empty map preloads nothing.
     */
    fun getPreLoadAdUnitIds(): Map<String, Array<AdSize>> = emptyMap()

    fun onActivityStart() {}
    fun onActivityStop() {}

    fun getWelcomeSplashScreenIntent(): Intent

    fun onSystemPopupVisible() {}

    fun setUserId(userId: String) {}

    fun onBackPressed() {}
    /**
     * SlideProcessor.moveByPercent calls this only for percentages strictly between 0 and 1.
     */
    fun onSidebarMove(offset: Float) {}

    fun setAffiliateId(affiliateId: String) {}

    fun handleSidebarActionIntent(intent: Intent) {}
}
