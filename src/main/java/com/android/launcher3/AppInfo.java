package com.android.launcher3;

import android.content.ComponentName;
import android.content.Intent;

/** An installed app's launcher activity, as the package manager lists it for MAIN/LAUNCHER. */
public class AppInfo extends ItemInfoWithIcon {
    public ComponentName componentName;

    public AppInfo(ComponentName componentName, CharSequence title) {
        this.componentName = componentName;
        this.title = title;
        this.itemType = ITEM_TYPE_APPLICATION;
        this.intent = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(componentName)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }

    public WorkspaceItemInfo makeWorkspaceItem() {
        return new WorkspaceItemInfo(this);
    }
}
