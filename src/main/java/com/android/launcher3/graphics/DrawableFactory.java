/*
 * Wraps an item's loaded icon bitmap in a BitmapDrawable built with the given context's resources,
 * so its density comes from that context. INSTANCE creates the factory through
 * MainThreadInitializedObject, and the factory holds no state.
 */
package com.android.launcher3.graphics;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.android.launcher3.ItemInfoWithIcon;
import com.android.launcher3.util.MainThreadInitializedObject;

/** Makes the drawable that shows an item's icon. */
public class DrawableFactory {
    public static final MainThreadInitializedObject<DrawableFactory> INSTANCE =
            new MainThreadInitializedObject<>(context -> new DrawableFactory());

    public Drawable newIcon(Context context, ItemInfoWithIcon info) {
        return new BitmapDrawable(context.getResources(), info.iconBitmap);
    }
}
