package app.gesture3;

import com.android.systemui.shared.system.RemoteAnimationTargetCompat;

/** Written from its caller (WindowTransitionController): the layer of a window in a remote animation. */
public final class TargetLayers {
    /** Windows in the boosted mode go above all others, each keeping its order. */
    public static final int Z_BOOST_BASE = 800570000;

    private TargetLayers() {}

    public static int getLayer(RemoteAnimationTargetCompat target, int boostModeTarget) {
        return target.mode == boostModeTarget ? Z_BOOST_BASE + target.prefixOrderIndex : target.prefixOrderIndex;
    }
}
