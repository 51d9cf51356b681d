package app.gesture3;

import android.content.Context;
import android.content.res.TypedArray;

/** Written from its caller (WindowTransitionController): the corner radius of a task card, the theme's dialog corner radius. */
public final class CornerRadiusHelper {
    private CornerRadiusHelper() {}

    public static float getCornerRadius(Context context) {
        TypedArray ta = context.obtainStyledAttributes(new int[] {android.R.attr.dialogCornerRadius});
        float radius = ta.getDimension(0, 0f);
        ta.recycle();
        return radius;
    }
}
