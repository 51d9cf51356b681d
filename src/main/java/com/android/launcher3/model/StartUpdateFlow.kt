package com.android.launcher3.model

import c9.a_2

/**
 * Bundles an a_2 value with an Int update type as one value.
 */
data class StartUpdateFlow(val appUpdateInfo: a_2, val finalAppUpdateType: Int)
