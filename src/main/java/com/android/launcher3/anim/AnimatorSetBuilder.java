package com.android.launcher3.anim;

import android.util.SparseArray;
import android.view.animation.Interpolator;

/** Written from its caller (app.launcher.overview.OverviewLauncherState): the interpolators of a state change's animations, by index. */
public class AnimatorSetBuilder {
    private final SparseArray<Interpolator> mInterpolators = new SparseArray<>();

    public void setInterpolator(int animId, Interpolator interpolator) {
        mInterpolators.put(animId, interpolator);
    }
}
