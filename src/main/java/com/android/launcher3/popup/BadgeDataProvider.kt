/*
 * Holds badge state for launcher items in one process-wide map and saves it to preferences as
 * JSON. Entries are found by matching the item's id and title, not by key equality, and the first
 * match in insertion order wins. updateBadgeInfo runs on the launcher executor: it reuses a
 * matching BadgeInfo or creates one, stores it, and then runs the given callable. saveBadgeInfo
 * writes the serialized map under the BADGE_INFO key, and restoreBadgeInfoForShortcuts reads that
 * key back and merges what it parses into the map.
 */
package com.android.launcher3.popup

import android.util.Log
import context.getContext
import util.LauncherExecutors
import app.launcher.ui.SharedPreferencesDataStore
import com.android.launcher3.BadgeInfo
import com.android.launcher3.ItemInfo
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import launcher.LauncherHelper
import java.util.concurrent.Callable
import java.util.LinkedHashMap

object BadgeDataProvider {
    private const val TAG = "##BadgeDataProvider##"

    private const val BADGE_INFO = "badge_info"

    @JvmField
    val mShortcutDotInfo = LinkedHashMap<ItemInfo, BadgeInfo>()

    @JvmStatic
    fun updateBadgeInfo(itemInfo: ItemInfo, callable: Callable<Void>) {
        LauncherExecutors.executor.submit(Runnable {
            val badges = LinkedHashMap<ItemInfo, BadgeInfo>()
            // Matching on id and title lets a new ItemInfo instance with id 5 and title "Mail"
            // find the entry stored under an earlier instance with the same id and title.
            mShortcutDotInfo.forEach { entry ->
                if (entry.key.id == itemInfo.id
                    && entry.key.title == itemInfo.title
                ) {
                    badges[entry.key] = entry.value
                }
            }
            val badgeInfo: BadgeInfo
            if (badges.isNotEmpty()) {
                badgeInfo = badges.entries.first().value
                // The existing object is changed in place, so anyone already holding it sees the
                // new values.
                badgeInfo.apply {
                    showBadge = itemInfo.showBadge
                    label = itemInfo.title.toString()
                    badgeCount = itemInfo.badgeCount
                }
            } else {
                badgeInfo = BadgeInfo(
                    itemInfo.title.toString(),
                    itemInfo.showBadge,
                    itemInfo.badgeCount
                )
            }
            // If the new key is not equal to the matched one, both keys stay in the map but point
            // to the same BadgeInfo object, so either lookup gives the same values.
            mShortcutDotInfo[itemInfo] = badgeInfo
            // The callable runs on the executor thread, only after the map has been updated.
            callable.call()
        })
    }

    /**
     * Uses the same id and title rule as updateBadgeInfo and returns null when nothing matches.
     */
    fun getBadgeInfoForItem(itemInfo: ItemInfo): BadgeInfo? {
        val map = LinkedHashMap<ItemInfo, BadgeInfo>()
        mShortcutDotInfo.forEach { entry ->
            if (entry.key.id == itemInfo.id
                && entry.key.title == itemInfo.title
            ) {
                map[entry.key] = entry.value
            }
        }

        return if (map.isNotEmpty()) {
            map.entries.first().value
        } else null
    }

    fun restoreBadgeInfoForShortcuts() {
        getContext { ctx ->
            (LauncherHelper.getInstance(ctx).preferenceDelegate as SharedPreferencesDataStore).getString(BADGE_INFO, "")
                ?.let { badgeInfo ->
                    if (badgeInfo.isNotEmpty()) {
                        val type = object : TypeToken<LinkedHashMap<ItemInfo, BadgeInfo>>() {}.type
                        Log.e(TAG, "badgeInfo $badgeInfo")
                        val jsonObject = JsonObject()
                        val shortcutData =
                            Gson().fromJson<LinkedHashMap<ItemInfo, BadgeInfo>?>(
                                jsonObject[badgeInfo],
                                type
                            )
                        // A null or empty parse result leaves the map untouched; otherwise putAll
                        // replaces entries whose keys are equal.
                        if (!shortcutData.isNullOrEmpty()) {
                            mShortcutDotInfo.putAll(shortcutData)
                        }
                    }
                }
        }
    }


    fun saveBadgeInfo() {
        // With an empty map, nothing is written, so any string saved earlier stays as it was.
        if (mShortcutDotInfo.isEmpty()) {
            return
        }
        // The map is serialized on the calling thread before the context callback runs.
        val json: String = Gson().toJson(mShortcutDotInfo)
        getContext { ctx ->
            (LauncherHelper.getInstance(ctx).preferenceDelegate as SharedPreferencesDataStore).putString(
                BADGE_INFO,
                json
            )
        }
    }
}
