package com.android.launcher3;

import android.content.ComponentName;

/** A widget's workspace item: the provider, its widget id and the smallest span it may take. */
public class LauncherAppWidgetInfo extends ItemInfo {
    public ComponentName providerName;
    public int appWidgetId;
    public int minSpanX;
    public int minSpanY;

    public LauncherAppWidgetInfo() {
        itemType = ITEM_TYPE_APPWIDGET;
    }
}
