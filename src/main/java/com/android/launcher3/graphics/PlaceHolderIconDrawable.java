/*
 * Draws a loading placeholder by filling a progress path instead of the icon bitmap. The fill
 * colour is the theme's loading colour blended over the icon's colour. The two info constructors
 * just unpack a bitmap and colour into the main one.
 */
package com.android.launcher3.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.core.graphics.ColorUtils;

import com.android.launcher3.FastBitmapDrawable;
import com.android.launcher3.ItemInfoWithIcon;
import com.android.launcher3.R;
import com.android.launcher3.icons.BitmapInfo;
import com.android.launcher3.util.Themes;

public final class PlaceHolderIconDrawable extends FastBitmapDrawable {

    private final Path mProgressPath;

    public PlaceHolderIconDrawable(ItemInfoWithIcon info, Path progressPath, Context context) {
        this(info.iconBitmap, info.iconColor, progressPath, context);
    }

    public PlaceHolderIconDrawable(BitmapInfo info, Path progressPath, Context context) {
        this(info.icon, info.color, progressPath, context);
    }

    public PlaceHolderIconDrawable(Bitmap icon, int iconColor, Path progressPath,
            Context context) {
        super(icon, iconColor, false);
        mProgressPath = progressPath;

        int loadingIconColor = Themes.getAttrColor(context, R.attr.loadingIconColor);
        // compositeColors lays the loading colour over the icon colour, so a translucent loading
        // colour takes on the app's hue.
        mPaint.setColor(ColorUtils.compositeColors(loadingIconColor, iconColor));
    }

    @Override
    public final void drawInternal(Canvas canvas, Rect bounds) {
        int count = canvas.save();
        canvas.translate(bounds.left, bounds.top);
        // The path is drawn in a 0–100 space; with bounds 48×48 at (10,20), point (50,50) lands at
        // (34,44).
        canvas.scale(bounds.width() / 100f, bounds.height() / 100f);

        canvas.drawPath(mProgressPath, mPaint);

        // Undoes the translate and scale so later drawing on the canvas is unaffected.
        canvas.restoreToCount(count);
    }
}
