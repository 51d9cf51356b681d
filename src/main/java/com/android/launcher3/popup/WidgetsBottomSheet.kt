/*
 * Fills the sheet with one inflated row for each widget provider that the item's app offers to the
 * item's user. It then attaches the sheet at the bottom of the launcher's drag layer. Tapping a
 * row closes the sheet before the launcher adds that widget. handleClose clears mIsOpen and
 * detaches the sheet from whatever parent holds it.
 */
package com.android.launcher3.popup

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.android.launcher3.AbstractFloatingView
import com.android.launcher3.ItemInfo
import com.android.launcher3.Launcher
import com.android.launcher3.R

/**
 * The sheet of an app's widgets (one row per widget, its label) at the bottom of the launcher's drag layer;
 * a tapped row puts that widget on the home screen.
 */
class WidgetsBottomSheet(context: Context) : AbstractFloatingView(context, null) {
    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
    }

    fun populateAndShow(launcher: Launcher, item: ItemInfo) {
        // Items without a target component get no sheet, so nothing is inflated or attached.
        val packageName = item.targetComponent?.packageName ?: return
        // An app with no providers for this user still gets an empty sheet attached.
        for (info in AppWidgetManager.getInstance(launcher).getInstalledProvidersForPackage(packageName, item.user)) {
            // Passing this as the parent with attachToRoot false gives the row matching layout
            // params without adding it twice.
            addView((LayoutInflater.from(launcher).inflate(R.layout.widgets_bottom_sheet_row, this, false) as TextView).apply {
                text = info.loadLabel(launcher.packageManager)
                tag = info
                setOnClickListener {
                    close(false)
                    launcher.addAppWidget(info)
                }
            })
        }
        // Set before attaching, so the sheet counts as open once it sits in the drag layer.
        mIsOpen = true
        launcher.dragLayer.addView(this, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
    }

    override fun handleClose(animate: Boolean) {
        mIsOpen = false
        (parent as? ViewGroup)?.removeView(this)
    }

    override fun isOfType(type: Int) = false

    override fun onControllerInterceptTouchEvent(ev: MotionEvent) = false
}
