/*
 * Reads the navigation mode and the display rotation once, when constructed, and reports a left
 * swipe gesture for rotation 270 or a right swipe gesture for rotation 90, each only when the mode
 * is not NO_BUTTON.
 */
package app.gesture3;

import android.content.Context;
import android.view.Surface;
import android.view.WindowManager;

public final class RotationHelper {
    public final com.android.quickstep.q_2.b_2 navMode;
    public final int rotation;

    public final boolean isLeftSwipeGesture() {
        return navMode != com.android.quickstep.q_2.b_2.NO_BUTTON
                && rotation == Surface.ROTATION_270;
    }


    public final boolean isRightSwipeGesture() {
        return navMode != com.android.quickstep.q_2.b_2.NO_BUTTON
                && rotation == Surface.ROTATION_90;
    }

    public RotationHelper(Context context) {
        navMode = com.android.quickstep.q_2.a(context);
        // Captured only at construction, so later rotations are not reflected.
        rotation = context.getSystemService(WindowManager.class)
                .getDefaultDisplay().getRotation();
    }
}
