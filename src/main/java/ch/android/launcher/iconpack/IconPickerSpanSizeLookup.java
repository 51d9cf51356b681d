/*
 * Tells the icon picker's GridLayoutManager how many columns each adapter position spans, reading
 * view types from the activity's adapter at call time.
 */
package ch.android.launcher.iconpack;

import androidx.recyclerview.widget.GridLayoutManager;

public final class IconPickerSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final IconPickerActivity activity;


    public IconPickerSpanSizeLookup(IconPickerActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int i2) {
        IconPickerActivity.IconPickerAdapter iconPickerAdapter = this.activity.adapter;
        // Rows of any other view type stretch across the whole grid
        if (iconPickerAdapter.getItemViewType(i2) != iconPickerAdapter.headerViewType) {
            IconPickerActivity iconPickerActivity = this.activity;
            return iconPickerActivity.layoutManager.getSpanCount();
        }
        // Only items of headerViewType get a single cell; in a four-column grid every other
        // position returns 4.
        return 1;
    }
}
