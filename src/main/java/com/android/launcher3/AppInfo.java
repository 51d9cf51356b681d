package com.android.launcher3;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.LauncherActivityInfo;
import android.os.UserHandle;

/** An installed app's launcher activity, as the package manager lists it for MAIN/LAUNCHER. */
public class AppInfo extends ItemInfoWithIcon {
    public ComponentName componentName;
    public UserHandle user;

    public AppInfo(ComponentName componentName, CharSequence title) {
        this.componentName = componentName;
        this.title = title;
        this.itemType = ITEM_TYPE_APPLICATION;
        this.intent = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(componentName)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }

    /** The app as LauncherApps lists it for a user; {@code quietModeEnabled} is the work profile's pause. */
    public AppInfo(LauncherActivityInfo info, UserHandle user, boolean quietModeEnabled) {
        this(info.getComponentName(), info.getLabel());
        this.user = user;
    }

    /** True while the app has no icon of its own loaded yet. */
    public boolean usingLowResIcon() {
        return iconBitmap == null;
    }

    public WorkspaceItemInfo makeWorkspaceItem() {
        return new WorkspaceItemInfo(this);
    }
}
