/*
 * Sends back presses to onBackNavigationTriggered through a callback registered in onCreate,
 * replacing default back handling; the base hook does nothing.
 */
package com.android.launcher3

import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity

open class BaseBackNavigationActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onBackPressedDispatcher.addCallback(this) {
            onBackNavigationTriggered()
        }
    }

    open fun onBackNavigationTriggered() {

    }
}
