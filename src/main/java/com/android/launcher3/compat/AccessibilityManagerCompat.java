package com.android.launcher3.compat;

import android.content.Context;

/** Written from its caller (app.gesture3.MotionPauseDetector): the events sent to a test harness. */
public final class AccessibilityManagerCompat {
    private AccessibilityManagerCompat() {}

    /** A detected pause is announced to a UI test harness only; this app runs under none, so nothing is sent. */
    public static void sendPauseDetectedEventToTest(Context context) {
    }
}
