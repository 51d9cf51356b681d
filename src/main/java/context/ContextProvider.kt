package context

import android.content.Context
import com.android.launcher3.LauncherAppState

/** Runs [block] with the application context, once the launcher's state has been created. */
fun getContext(block: (Context) -> Unit) {
    LauncherAppState.getInstanceNoCreate()?.context?.let(block)
}
