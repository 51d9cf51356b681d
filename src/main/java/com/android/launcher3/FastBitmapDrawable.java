/*
 * Wraps a bitmap as a drawable whose intrinsic size is the bitmap's size. Its alpha and color
 * filter go to one shared paint. Subclasses can override drawInternal to change how the bitmap
 * fills the bounds.
 */
package com.android.launcher3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** An icon bitmap drawn into the drawable's bounds. */
public class FastBitmapDrawable extends Drawable {
    protected final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    protected final Bitmap mBitmap;
    protected final int mIconColor;

    public FastBitmapDrawable(Bitmap bitmap, int iconColor, boolean isDisabled) {
        mBitmap = bitmap;
        mIconColor = iconColor;
        // Bounds start at the bitmap's own size, so the drawable draws at 1:1 until a caller sets
        // other bounds. A null bitmap throws here.
        setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        drawInternal(canvas, getBounds());
    }

    protected void drawInternal(Canvas canvas, Rect bounds) {
        canvas.drawBitmap(mBitmap, null, bounds, mPaint);
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    @Override
    public int getIntrinsicWidth() {
        return mBitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mBitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the paint's alpha and the bitmap's pixels can both be
        // partly transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
