/*
 * Keeps one list of app keys, newest start first, and swaps in a new PredictionState on each
 * start, so readers of currentState get a snapshot this class does not edit later.
 */
package com.android.launcher3.appprediction

import com.android.launcher3.util.ComponentKey
import com.android.launcher3.util.MainThreadInitializedObject

/** The apps the launcher predicts: those last started through it (AppLaunchTracker), newest first. */
class PredictionUiStateManager private constructor() {
    class ComponentKeyMapper(val componentKey: ComponentKey)

    class PredictionState(val apps: List<ComponentKeyMapper>)

    var currentState = PredictionState(emptyList())
        private set

    fun onAppStarted(key: ComponentKey) {
        // Starting B on [A, B] gives [B, A]: the old entry is filtered out, so each key appears
        // once.
        currentState = PredictionState(listOf(ComponentKeyMapper(key)) + currentState.apps.filter { it.componentKey != key })
    }

    companion object {
        @JvmField
        val INSTANCE = MainThreadInitializedObject { PredictionUiStateManager() }
    }
}
