package com.android.launcher3.anim;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/** Written from its caller (app.launcher.overview.OverviewLauncherState): shared interpolators. */
public final class Interpolators {
    private Interpolators() {}

    public static final Interpolator LINEAR = new LinearInterpolator();
}
