package com.android.launcher3;

import android.content.ComponentName;
import android.content.Intent;

/**
 * One thing on the home screen: where it sits (container, screen, cell, span), what it shows (title)
 * and what it opens (intent). Rows of the favorites table (model.ModelWriter) map onto these fields.
 */
public class ItemInfo {
    public static final int NO_ID = -1;
    public static final int CONTAINER_DESKTOP = -100;

    public static final int ITEM_TYPE_APPLICATION = 0;
    public static final int ITEM_TYPE_SHORTCUT = 1;
    public static final int ITEM_TYPE_FOLDER = 2;
    public static final int ITEM_TYPE_APPWIDGET = 4;

    public int id = NO_ID;
    public int itemType;
    public int container = NO_ID;
    public int screenId = -1;
    public int cellX = -1;
    public int cellY = -1;
    public int spanX = 1;
    public int spanY = 1;
    public int rank;
    public CharSequence title;
    public Intent intent;
    public boolean showBadge;
    public int badgeCount;

    /** The user (profile) the item belongs to, and the item's component for that user. */
    public android.os.UserHandle user = android.os.Process.myUserHandle();

    public com.android.launcher3.util.ComponentKey toComponentKey() {
        return new com.android.launcher3.util.ComponentKey(getTargetComponent(), user);
    }

    public ComponentName getTargetComponent() {
        if (intent == null) return null;
        ComponentName cn = intent.getComponent();
        if (cn == null && intent.getPackage() != null) return new ComponentName(intent.getPackage(), "");
        return cn;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(id=" + id + " type=" + itemType + " container=" + container
                + " screen=" + screenId + " cell(" + cellX + "," + cellY + ") title=" + title + ")";
    }
}
