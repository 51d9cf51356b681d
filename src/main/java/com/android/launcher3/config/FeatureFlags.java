package com.android.launcher3.config;

/** Written from its caller (app.gesture3.WindowTransitionController): the launcher's feature switches. */
public final class FeatureFlags {
    private FeatureFlags() {}

    /** The running task stays live in the overview; off. */
    public static final BooleanFlag ENABLE_QUICKSTEP_LIVE_TILE = new BooleanFlag(false);

    public static final class BooleanFlag {
        private final boolean mValue;

        BooleanFlag(boolean value) {
            mValue = value;
        }

        public boolean get() {
            return mValue;
        }
    }
}
