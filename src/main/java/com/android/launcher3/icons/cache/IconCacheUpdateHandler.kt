package com.android.launcher3.icons.cache

import android.os.UserHandle

/** Hands the packages whose cached icons were refreshed on to the model. */
class IconCacheUpdateHandler {

    fun interface OnUpdateCallback {
        fun onPackageIconsUpdated(updatedPackages: HashSet<String>?, user: UserHandle?)
    }
}
