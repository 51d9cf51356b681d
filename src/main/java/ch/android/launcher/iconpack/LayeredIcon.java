/*
 * Pairs a LayerDrawable, stored as a plain Drawable, with an IconData.Info; both fields are fixed
 * at construction.
 */
package ch.android.launcher.iconpack;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import icondata.IconData;

public final class LayeredIcon {
    public final IconData.Info info;
    public final Drawable drawable;


    public LayeredIcon(LayerDrawable drawable, IconData.Info info) {
        this.drawable = drawable;
        this.info = info;
    }
}
