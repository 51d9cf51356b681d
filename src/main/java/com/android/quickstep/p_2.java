package com.android.quickstep;

import com.android.launcher3.util.MainThreadInitializedObject;
import com.android.systemui.shared.recents.ISystemUiProxy;

/** Written from its caller (app.gesture3.WindowTransitionController): the recents model, one per process. */
public class p_2 {
    public static final MainThreadInitializedObject<p_2> g = new MainThreadInitializedObject<>(context -> new p_2());

    /** The system UI's proxy; only the system UI hands one over, when this app is its recents provider. */
    public ISystemUiProxy c;
}
