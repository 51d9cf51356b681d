/*
 * Orders apps by their package's value in the given map; compareValues puts packages missing from
 * the map first.
 */
package com.android.launcher3

private class PopularAppsComparator(
    private val popularAppsPackages: Map<String, Int>,
) : Comparator<AppInfo> {
    override fun compare(a: AppInfo, b: AppInfo) =
        compareValues(
            popularAppsPackages[a.componentName.packageName],
            popularAppsPackages[b.componentName.packageName],
        )
}
