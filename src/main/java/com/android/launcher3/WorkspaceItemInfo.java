package com.android.launcher3;

/** An app or a shortcut placed on a workspace page or in a folder. */
public class WorkspaceItemInfo extends ItemInfoWithIcon {
    /** Set when the item is put back on the home screen after it was moved off an overlapping cell. */
    public boolean isAddingAgain;

    public WorkspaceItemInfo() {
        itemType = ITEM_TYPE_SHORTCUT;
    }

    public WorkspaceItemInfo(AppInfo app) {
        itemType = ITEM_TYPE_APPLICATION;
        title = app.title;
        intent = app.intent;
        iconBitmap = app.iconBitmap;
    }
}
