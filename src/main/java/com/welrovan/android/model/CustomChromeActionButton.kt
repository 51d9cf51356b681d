package com.welrovan.android.model

import android.app.PendingIntent
import android.graphics.Bitmap

/** The action button a custom tab shows in its toolbar (icon, description, intent, tint). */
data class CustomChromeActionButton(
    val icon: Bitmap,
    val description: String,
    val pendingIntent: PendingIntent,
    val tint: Boolean
)
