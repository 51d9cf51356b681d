/*
 * Lays the children out on a grid of mCountX by mCountY equal cells that covers the whole view.
 * Measuring sets each child to exactly its cell span, and layout puts it at its cell's corner at
 * that measured size, so measuring has to come first. Every child must carry
 * CellLayout.LayoutParams, or the casts fail.
 */
package com.android.launcher3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Holds the icons and widgets of a {@link CellLayout} and lays each out over its cells. */
public class ShortcutAndWidgetContainer extends ViewGroup {
    private final int mCountX;
    private final int mCountY;

    public ShortcutAndWidgetContainer(Context context, int countX, int countY) {
        super(context);
        mCountX = countX;
        mCountY = countY;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Integer division drops the remainder: a width of 1080 over 5 columns gives 216-pixel
        // cells, while 1000 over 3 gives 333, leaving one pixel unused at the right.
        int cellWidth = width / mCountX, cellHeight = height / mCountY;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
            child.measure(MeasureSpec.makeMeasureSpec(cellWidth * lp.cellHSpan, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cellHeight * lp.cellVSpan, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / mCountX, cellHeight = (b - t) / mCountY;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
            int left = lp.cellX * cellWidth, top = lp.cellY * cellHeight;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }
}
