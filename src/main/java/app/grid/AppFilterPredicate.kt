/*
 * Adapts CustomAppFilter to a Kotlin predicate that keeps an activity when the filter allows its
 * component for its user.
 */
package app.grid

import android.content.pm.LauncherActivityInfo
import com.google.android.apps.nexuslauncher.CustomAppFilter

class AppFilterPredicate(val filter: CustomAppFilter) : Function1<LauncherActivityInfo, Boolean> {
    override fun invoke(p1: LauncherActivityInfo): Boolean {
        return filter.shouldShowApp(p1.componentName, p1.user)
    }
}
