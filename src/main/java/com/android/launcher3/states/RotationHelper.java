package com.android.launcher3.states;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/** Written from its caller (app.launcher.overview.OverviewLauncherState): the rotation a launcher state asks for. */
public class RotationHelper {
    public static final int REQUEST_NONE = 0;
    public static final int REQUEST_ROTATE = 1;
    public static final int REQUEST_LOCK = 2;

    private final Activity mActivity;
    private int mCurrentStateRequest = REQUEST_NONE;

    public RotationHelper(Activity activity) {
        mActivity = activity;
    }

    /** REQUEST_LOCK keeps the screen in its present orientation; the other requests let it follow the device. */
    public void setCurrentStateRequest(int request) {
        if (request == mCurrentStateRequest) return;
        mCurrentStateRequest = request;
        mActivity.setRequestedOrientation(request == REQUEST_LOCK
                ? ActivityInfo.SCREEN_ORIENTATION_LOCKED : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }
}
