/*
 * Maps a launcher activity to an AppInfo built for the activity's own user.
 */
package app.grid

import android.content.pm.LauncherActivityInfo
import com.android.launcher3.AppInfo

object AppInfoFactory : Function1<LauncherActivityInfo, AppInfo> {
    override fun invoke(p1: LauncherActivityInfo): AppInfo {
        return AppInfo(p1, p1.user, false)
    }
}
