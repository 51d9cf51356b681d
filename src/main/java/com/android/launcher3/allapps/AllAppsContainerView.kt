package com.android.launcher3.allapps

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ixvebex.HotwordManager
import app.launcher.ui2.IxveBexAdapter
import ch.android.launcher.search.ChromeOpenPlacementIdProvider
import com.android.launcher3.Launcher
import com.android.launcher3.LauncherState
import com.android.launcher3.LauncherStateManager
import com.android.launcher3.R
import helpers.searchWebWithDefaults
import kotlinx.coroutines.launch
import remoteconfig.RemoteConfigStore

/**
 * The all-apps panel that holds the apps list, opaque over the workspace. It shows the drawer's popular
 * words (those HotwordManager gives for the opening placement, when remote config enables them); a tap opens
 * the word's redirect page with the word as q.
 */
class AllAppsContainerView(context: Context) : FrameLayout(context) {
    val appsStore = AllAppsStore(context)

    val popularWords = RecyclerView(context)
    val popularWordsAdapter = IxveBexAdapter { word ->
        val url = Uri.parse(word.redirectUrl).buildUpon().appendQueryParameter("q", word.keyword).build().toString()
        searchWebWithDefaults(context, url, "search_appdrawer", "text", isUrl = true, mapSearchSource = "Appdrawer")
    }

    init {
        setBackgroundResource(R.color.all_apps_background)
        popularWordsAdapter.searchSource = "search_appdrawer"
        popularWords.layoutManager = LinearLayoutManager(context)
        popularWords.adapter = popularWordsAdapter
        addView(popularWords, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!RemoteConfigStore.getBoolean("is_hotwords_enabled")) return
        val placementId = ChromeOpenPlacementIdProvider()
        popularWordsAdapter.adUnitId = placementId
        (context as LifecycleOwner).lifecycleScope.launch {
            popularWordsAdapter.popularWords =
                HotwordManager.implementation.getPopularWords(placementId, 5).data.orEmpty()
            popularWordsAdapter.notifyDataSetChanged()
        }
    }

    /** Shows the panel over the workspace while HOME is in the ALL_APPS state. */
    class DrawerStateListener(private val launcher: Launcher) : LauncherStateManager.StateListener {
        private var panel: AllAppsContainerView? = null

        override fun onStateTransitionStart(toState: LauncherState) {}

        override fun onStateTransitionComplete(finalState: LauncherState) {
            if (finalState == LauncherState.ALL_APPS && panel == null) {
                panel = AllAppsContainerView(launcher).also {
                    launcher.dragLayer.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                }
            } else if (finalState != LauncherState.ALL_APPS) {
                panel?.let { launcher.dragLayer.removeView(it) }
                panel = null
            }
        }
    }

    companion object {
        /** Scrolls the container's apps list back to the top (NotificationTask type 2). */
        @JvmStatic
        fun f(container: AllAppsContainerView, list: AllAppsRecyclerView) {
            list.scrollToPosition(0)
        }
    }
}
