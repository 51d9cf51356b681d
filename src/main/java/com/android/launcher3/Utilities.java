package com.android.launcher3;

import android.content.res.Resources;

public final class Utilities {
    private Utilities() {}

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
