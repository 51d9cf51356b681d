package com.android.launcher3;

/** The grid and icon size that do not change with the window: rows and columns of every page. */
public class InvariantDeviceProfile {
    public int numRows = 5;
    public int numColumns = 5;
    /** Icon size in dp. */
    public float iconSize = 48;
    /** Label size in sp. */
    public float iconTextSize = 12;
    /** Side of the bitmaps icons are drawn on, in pixels (the icon size at 4x density). */
    public int iconBitmapSize = 192;
}
