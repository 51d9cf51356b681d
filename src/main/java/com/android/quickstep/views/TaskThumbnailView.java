package com.android.quickstep.views;

import android.content.Context;
import android.view.View;

import com.android.systemui.shared.recents.model.ThumbnailData;

/** Written from its caller (app.gesture3.WindowTransitionController): a task card's snapshot view. */
public class TaskThumbnailView extends View {
    /** The snapshot shown, null until one is bound. */
    public ThumbnailData G;

    public TaskThumbnailView(Context context) {
        super(context);
    }
}
