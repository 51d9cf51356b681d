package com.android.launcher3.qsb

import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

/** Holds the search bar fragment on the home screen. */
class QsbContainerView(context: Context) : FrameLayout(context) {

    class QsbFragment : Fragment() {
        companion object {
            /** A tap on the bar opens the system web search. */
            @JvmStatic
            fun onQsbClick(fragment: QsbFragment, view: View?) {
                fragment.startActivity(
                    Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, "")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        }
    }
}
