// Stand-in for com.android.systemui.shared.system.RemoteAnimationTargetCompat (the system UI's shared
// library, not served): a window the system hands to a remote animation, with the fields its callers read.
package com.android.systemui.shared.system;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.SurfaceControl;

public class RemoteAnimationTargetCompat {
    public static final int MODE_OPENING = 0;
    public static final int MODE_CLOSING = 1;

    public int mode;
    public int activityType;
    public int prefixOrderIndex;
    public SurfaceControl leash;
    public final Rect contentInsets = new Rect();
    public final Rect sourceContainerBounds = new Rect();
    public final Point position = new Point();
}
