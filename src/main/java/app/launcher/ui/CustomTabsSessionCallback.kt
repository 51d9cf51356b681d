package app.launcher.ui

import androidx.browser.customtabs.CustomTabsCallback

/** Session callback for the custom tabs opened by CustomTabsLauncher; it reacts to no events. */
class CustomTabsSessionCallback : CustomTabsCallback()
