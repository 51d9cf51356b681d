// Stand-in for com.android.systemui.shared.system.WindowManagerWrapper (the system UI's shared library,
// not served): the window manager's stable insets, which only the system can read; the stand-in gives none.
package com.android.systemui.shared.system;

import android.graphics.Rect;

public class WindowManagerWrapper {
    private static final WindowManagerWrapper sInstance = new WindowManagerWrapper();

    public static WindowManagerWrapper getInstance() {
        return sInstance;
    }

    public void getStableInsets(Rect outStableInsets) {
        outStableInsets.setEmpty();
    }
}
