package androidx.core.app

import android.view.WindowInsetsController

/** Resets the system bars to their default (dark-content off) appearance, as clearing systemUiVisibility does before API 30. */
object b_2 {
    @JvmStatic
    fun i(controller: WindowInsetsController) {
        controller.setSystemBarsAppearance(
            0,
            WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS or WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
        )
    }
}
