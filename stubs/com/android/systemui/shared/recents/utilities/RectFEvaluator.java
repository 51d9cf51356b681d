// Stand-in for com.android.systemui.shared.recents.utilities.RectFEvaluator (the system UI's shared
// library, not served): a rect between two rects, side by side linearly, written into one reused rect.
package com.android.systemui.shared.recents.utilities;

import android.graphics.RectF;

public class RectFEvaluator {
    private final RectF mRect = new RectF();

    public RectF evaluate(float fraction, RectF startValue, RectF endValue) {
        mRect.set(startValue.left + (endValue.left - startValue.left) * fraction,
                startValue.top + (endValue.top - startValue.top) * fraction,
                startValue.right + (endValue.right - startValue.right) * fraction,
                startValue.bottom + (endValue.bottom - startValue.bottom) * fraction);
        return mRect;
    }
}
