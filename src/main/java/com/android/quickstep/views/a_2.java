package com.android.quickstep.views;

import android.content.Context;
import android.widget.FrameLayout;

import com.android.launcher3.BaseActivity;

/** Written from its caller (app.gesture3.WindowTransitionController): the recents view of task cards. */
public class a_2 extends FrameLayout {
    public a_2(Context context) {
        super(context);
    }

    /** Whether the task cards are sized for a split screen: while the activity is in multi-window mode. */
    public boolean G() {
        return BaseActivity.fromContext(getContext()).isInMultiWindowMode();
    }
}
