package com.android.launcher3.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** The launcher's root layer (R.id.launcher): floating views and overlays are placed in its coordinates. */
public class BaseDragLayer extends FrameLayout {
    public BaseDragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private final Rect mInsets = new Rect();

    /** The system bars' insets that the window gives this layer. */
    public Rect getInsets() {
        return mInsets;
    }

    @Override
    public android.view.WindowInsets onApplyWindowInsets(android.view.WindowInsets insets) {
        mInsets.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        return super.onApplyWindowInsets(insets);
    }

    /** The bounds of a descendant view (laid out) in this layer's coordinates. */
    public void getDescendantRectRelativeToSelf(View descendant, Rect r) {
        int[] self = new int[2];
        int[] other = new int[2];
        getLocationInWindow(self);
        descendant.getLocationInWindow(other);
        int left = other[0] - self[0];
        int top = other[1] - self[1];
        r.set(left, top, left + descendant.getWidth(), top + descendant.getHeight());
    }

    /** The bounds of a descendant view in this layer's coordinates. */
    public void getViewRectRelativeToSelf(View v, Rect r) {
        int[] self = new int[2];
        int[] other = new int[2];
        getLocationInWindow(self);
        v.getLocationInWindow(other);
        int left = other[0] - self[0];
        int top = other[1] - self[1];
        r.set(left, top, left + v.getMeasuredWidth(), top + v.getMeasuredHeight());
    }
}
