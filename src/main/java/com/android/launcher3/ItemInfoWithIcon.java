package com.android.launcher3;

import android.graphics.Bitmap;

/** An item that draws an icon: the bitmap the home screen shows above its title. */
public abstract class ItemInfoWithIcon extends ItemInfo {
    public Bitmap iconBitmap;
    /** The icon's dominant colour (0 until known). */
    public int iconColor;
}
