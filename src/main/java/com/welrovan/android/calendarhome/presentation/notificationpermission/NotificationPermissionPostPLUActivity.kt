package com.welrovan.android.calendarhome.presentation.notificationpermission

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

/** Asks for the notification permission after onboarding; the screen closes once the user has answered. */
class NotificationPermissionPostPLUActivity : AppCompatActivity() {
    val notificationPermissionLauncher: ActivityResultLauncher<Array<String>>? =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { finish() }
}
