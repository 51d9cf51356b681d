package com.android.launcher3;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.WindowManager;
import android.util.TypedValue;

/** Sizes in pixels for this window: the grid of {@link InvariantDeviceProfile} laid over the display. */
public class DeviceProfile {
    public final InvariantDeviceProfile inv;
    public final int widthPx;
    public final int heightPx;
    public final int iconSizePx;
    public final int iconTextSizePx;
    public final int iconDrawablePaddingPx;
    public final int cellWidthPx;
    public final int cellHeightPx;
    public final boolean isLandscape;
    public final boolean isMultiWindowMode;
    public final int availableWidthPx;
    public final int availableHeightPx;
    /** The workspace's scale in the overview (70%). */
    public final float workspaceOptionsShrinkFactor = 0.7f;
    public final int dropTargetBarSizePx;
    public final int workspaceSpringLoadedBottomSpace;
    public final Rect workspacePadding = new Rect();
    private final Rect mInsets = new Rect();
    /** The bar at the bottom: the home search bar with its margins (this launcher has no icon hotseat). */
    public final int hotseatBarSizePx;
    /** This launcher shows no drag handle above the bar. */
    public final int verticalDragHandleSizePx = 0;
    private final int mRotation;

    public DeviceProfile(Context context, InvariantDeviceProfile inv) {
        this.inv = inv;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        widthPx = dm.widthPixels;
        heightPx = dm.heightPixels;
        iconSizePx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, inv.iconSize, dm));
        iconTextSizePx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, inv.iconTextSize, dm));
        iconDrawablePaddingPx = Math.round(4 * dm.density);
        cellWidthPx = widthPx / inv.numColumns;
        cellHeightPx = heightPx / inv.numRows;
        isLandscape = widthPx > heightPx;
        isMultiWindowMode = context instanceof Activity && ((Activity) context).isInMultiWindowMode();
        availableWidthPx = widthPx;
        availableHeightPx = heightPx;
        dropTargetBarSizePx = context.getResources().getDimensionPixelSize(R.dimen.dynamic_grid_drop_target_size);
        workspaceSpringLoadedBottomSpace = context.getResources().getDimensionPixelSize(R.dimen.dynamic_grid_min_spring_loaded_space);
        hotseatBarSizePx = context.getResources().getDimensionPixelSize(R.dimen.dynamic_grid_hotseat_size);
        mRotation = context.getSystemService(WindowManager.class).getDefaultDisplay().getRotation();
    }

    /** The profile of the whole screen; in multi-window mode this one describes only the window. */
    public DeviceProfile getFullScreenProfile() {
        return this;
    }

    /** Sideways with the bars on the left (turned 270 degrees). */
    public boolean isSeascape() {
        return isVerticalBarLayout() && mRotation == Surface.ROTATION_270;
    }

    /** The system bars' insets of the window. */
    public Rect getInsets() {
        return mInsets;
    }

    /** On a phone held sideways the bars stand at the side. */
    public boolean isVerticalBarLayout() {
        return isLandscape;
    }
}
