// Stand-in for com.android.systemui.shared.recents.model.ThumbnailData (the system UI's shared library,
// not served): a task's snapshot in recents. Its callers (app.gesture3.ThumbnailBinder,
// WindowTransitionController) carry it and read the snapshot's insets.
package com.android.systemui.shared.recents.model;

import android.graphics.Rect;

public class ThumbnailData {
    public final Rect insets = new Rect();
}
