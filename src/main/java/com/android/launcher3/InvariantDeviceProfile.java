package com.android.launcher3;

/** The grid and icon size that do not change with the window: rows and columns of every page. */
public class InvariantDeviceProfile {
    public int numRows = 5;
    public int numColumns = 5;
    /** Icon size in dp. */
    public float iconSize = 48;
    /** Label size in sp. */
    public float iconTextSize = 12;
    /** The grid before the grid-size setting changed it. */
    public int numRowsOriginal = 5;
    public int numColumnsOriginal = 5;

    /** Rebuilds rows and columns from the original grid, as changed by the customizer (the grid-size setting). */
    public void customizeGrid(GridCustomizer customizer) {
        GridOverrides overrides = new GridOverrides();
        overrides.numRows = numRowsOriginal;
        overrides.numColumns = numColumnsOriginal;
        customizer.customizeGrid(overrides);
        numRows = overrides.numRows;
        numColumns = overrides.numColumns;
    }

    /** Changes the grid values given to it. */
    public interface GridCustomizer {
        void customizeGrid(GridOverrides overrides);
    }

    /** The grid values a customizer may change. */
    public static class GridOverrides {
        public int numRows;
        public int numColumns;
        public int numHotseatIcons;
        public float workspacePaddingLeftScale = 1;
        public float workspacePaddingRightScale = 1;
        public float workspacePaddingTopScale = 1;
        public float workspacePaddingBottomScale = 1;
    }
    /** Side of the bitmaps icons are drawn on, in pixels (the icon size at 4x density). */
    public int iconBitmapSize = 192;
}
