/*
 * Builds a popular-app list by reading a bundled JSON asset of ranked packages, sorting it by rank
 * and matching each package against the workspace items. getPlusOneScreenAppList drives the flow:
 * it maps workspace items by package, reads the ranked entries, then keeps the matches in rank
 * order. Each match's rank is stored once in a shared map, and getOrder reads from it, returning
 * -1 until a package has been recorded.
 */
package com.android.launcher3.model

import android.content.Context
import android.os.Build
import android.util.Pair
import com.android.launcher3.ItemInfo
import com.android.launcher3.LauncherAppState
import com.android.launcher3.WorkspaceItemInfo
import com.google.gson.Gson
import app.qualalio.InstallVersionChecker
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap
import remoteconfig.RemoteConfigStore

object PlusOneAppUtils {
    const val TAG = "PlusOneAppUtils"
    const val plusOneAppsFileName = "popularApplist.json"
    /**
     * Maps a package to its rank; the first insert wins, so a later build never changes a rank
     * already recorded.
     */
    private val popularAppsOrderMap = ConcurrentHashMap<String, Int>()
    var appPairList: ArrayList<Pair<ItemInfo, Any>>? = null

    @JvmStatic
    fun getPlusOneScreenAppList(app: LauncherAppState, appsList: List<ItemInfo>): List<ItemInfo> {
        val workSpaceAppsMapping = getWorkSpaceAppsMapping(appsList)
        val topApps = getTopApps(app)
        if (topApps.size > 1) {
            // Sorts in ascending rank, so the returned list runs lowest rank first; for example,
            // ranks 3, 1, 2 come out as 1, 2, 3.
            topApps.sortWith(compareBy { it.rank })
        }
        return getTopAppInfoList(topApps, workSpaceAppsMapping)
    }

    private fun getTopAppInfoList(
        topAppsConfig: Array<PlusOneAppModel>?, appsMap: Map<String, WorkspaceItemInfo>
    ): List<ItemInfo> {
        val list = ArrayList<ItemInfo>()
        topAppsConfig?.forEach {
            val pkgName = it.pkgName
            // Ranked packages with no workspace item are skipped, so the result can be shorter
            // than the config.
            if (appsMap.containsKey(pkgName)) {
                val itemInfo = appsMap[pkgName]
                if (itemInfo != null) {
                    insertPopularAppOrder(it.pkgName, it.rank)
                    list.add(itemInfo)
                }
            }
        }
        return list
    }

    private fun getTopApps(app: LauncherAppState): Array<PlusOneAppModel> {
        var content = ""
        var inputStream: InputStream? = null
        try {
            inputStream = app.context.assets.open(plusOneAppsFileName)
            // The buffer is sized from available(); any exception leaves content empty, which
            // makes the method return an empty array instead of parsing.
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            content = String(buffer, Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            inputStream?.close()
        }
        return if (content.isNotEmpty()) {
            Gson().fromJson(content, Array<PlusOneAppModel>::class.java)
        } else {
            arrayOf()
        }
    }

    private fun getWorkSpaceAppsMapping(appsList: List<ItemInfo>): Map<String, WorkspaceItemInfo> {
        return ArrayList<WorkspaceItemInfo>().run {
            appsList.forEach {
                if (it is WorkspaceItemInfo) {
                    add(it)
                }
            }
            // Keys each item by its component's package, falling back to the intent's package;
            // when two items share a key, the last one wins.
            associate {
                val pkgName = it.intent.component?.packageName ?: run {
                    it.intent.getPackage().toString()
                }
                pkgName.toString() to it
            }
        }
    }

    /**
     * True only when all three conditions hold: a fresh install, an SDK level of at least 34, and
     * the remote flag set.
     */
    @JvmStatic
    fun isAppWizardEnabled(context: Context) =
        InstallVersionChecker.isFreshInstall(context)
                && Build.VERSION.SDK_INT >= 34
                && RemoteConfigStore.getBoolean("platform_enable_app_selection_wizard")

    fun getOrder(key: String) = popularAppsOrderMap[key] ?: -1

    fun insertPopularAppOrder(key: String, i: Int) {
        if (!popularAppsOrderMap.containsKey(key)) popularAppsOrderMap.put(key, i)
    }
}
