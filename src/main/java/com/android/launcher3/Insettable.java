package com.android.launcher3;

import android.graphics.Rect;

/** A view that takes the window insets it is given (status and navigation bars). */
public interface Insettable {
    void setInsets(Rect insets);
}
