package pageindicator;

import android.graphics.drawable.GradientDrawable;

/**
 * GradientDrawable whose setColor() only delegates to the superclass.
 */
public final class ColorGradientDrawable extends GradientDrawable {
    /**
     * Passes the color int through unchanged to GradientDrawable.
     */
    @Override public final void setColor(int color) {
        super.setColor(color);
    }
}
