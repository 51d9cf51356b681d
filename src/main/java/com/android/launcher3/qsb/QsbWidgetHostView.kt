package com.android.launcher3.qsb

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.di2.AppConfig2
import ch.android.launcher.search.SearchActivity

/** The search bar widget's host view on the home screen. */
class QsbWidgetHostView(context: Context) : FrameLayout(context) {
    companion object {
        /** A tap on the bar opens the app's search screen, as the home search widget does. */
        @JvmStatic
        fun onViewClicked(host: QsbWidgetHostView, view: View?) {
            host.context.startActivity(
                SearchActivity.newIntent(host.context, AppConfig2.getInstance(host.context.applicationContext).isDarkThemeEnabled(),
                    null, null, "search_homepage")
            )
        }
    }
}
