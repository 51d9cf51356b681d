// Stand-in for androidx.databinding.adapters.ViewBindingAdapter (databinding-adapters): the
// android:background setter.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {
    private ViewBindingAdapter() {
    }

    public static void setBackground(View view, Drawable drawable) {
        // Calls setBackground on every API level, unlike the library, which falls back to
        // setBackgroundDrawable below API 16.
        view.setBackground(drawable);
    }
}
