package com.android.launcher3.compat

import android.content.Context
import android.os.UserHandle
import android.os.UserManager

/** The platform's UserManager, as the launcher reaches it. */
class UserManagerCompat private constructor(context: Context) {
    private val userManager = context.getSystemService(UserManager::class.java)!!

    /** True while the user's profile (a work profile) is paused. */
    fun isQuietModeEnabled(user: UserHandle): Boolean = userManager.isQuietModeEnabled(user)

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = UserManagerCompat(context.applicationContext)
    }
}
