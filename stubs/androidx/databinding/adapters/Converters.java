// Stand-in for androidx.databinding.adapters.Converters (databinding-adapters): turns a color int into
// the Drawable a background setter wants.
package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

public class Converters {
    private Converters() {
    }

    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
