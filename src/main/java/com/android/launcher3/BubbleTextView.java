package com.android.launcher3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/** A home-screen icon: the item's icon above its title; its tag is the item. */
public class BubbleTextView extends TextView {
    public BubbleTextView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        setTextColor(Color.WHITE);
        setShadowLayer(4, 0, 1, 0x8A000000);
    }

    /** Shows the item: its icon at the profile's icon size and its title. */
    public void applyFromItem(ItemInfo info, Drawable icon, DeviceProfile dp) {
        setTag(info);
        setText(info.title);
        setContentDescription(info.title);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, dp.iconTextSizePx);
        setPadding(0, dp.iconDrawablePaddingPx * 2, 0, 0);
        setCompoundDrawablePadding(dp.iconDrawablePaddingPx);
        if (icon != null) {
            icon.setBounds(0, 0, dp.iconSizePx, dp.iconSizePx);
            setCompoundDrawables(null, icon, null, null);
        }
    }

    static Drawable iconOf(Context context, Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }
}
