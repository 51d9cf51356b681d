package com.android.launcher3.uioverrides.touchcontrollers;

import android.app.Activity;

/**
 * Written from its subclass (app.quickstep.RecentsTouchController): the touch controller of the task
 * views in recents, for the activity that shows them.
 */
public abstract class TaskViewTouchController<T extends Activity> {
    protected final T mActivity;

    public TaskViewTouchController(T activity) {
        mActivity = activity;
    }

    /** Whether the task views take touches now. */
    public abstract boolean isRecentsInteractive();
}
