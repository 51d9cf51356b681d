/*
 * One popular-app entry parsed from JSON: package, display name and ordering rank.
 */
package com.android.launcher3.model

data class PlusOneAppModel(
    val pkgName: String,
    val appName: String,
    val rank: Int
)
