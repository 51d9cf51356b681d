/*
 * Shows a launcher item as a single-line, centered, shadowed white title under its icon, with a
 * red count badge over the icon. applyFromItem stores the item as the view's tag. onDraw reads
 * that tag back to look the badge up in BadgeDataProvider, so no badge appears before an item is
 * applied.
 */
package com.android.launcher3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.android.launcher3.popup.BadgeDataProvider;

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

    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** The item's badge (BadgeDataProvider): its count in a red circle on the icon's top right corner. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        BadgeInfo badge = getTag() instanceof ItemInfo ? BadgeDataProvider.INSTANCE.getBadgeInfoForItem((ItemInfo) getTag()) : null;
        Drawable icon = getCompoundDrawables()[1];
        // Nothing is drawn when the tag is not an ItemInfo, when the provider has no badge or
        // hides it, or when no top drawable is set.
        if (badge == null || !badge.getShowBadge() || icon == null) return;
        float radius = icon.getBounds().width() / 4f;
        // The radius is a quarter of the icon width, and the circle's right edge meets the
        // centered icon's right edge. For example, a 200 px view with a 96 px icon gives a radius
        // of 24 and cx = (200+96)/2-24 = 124.
        float cx = (getWidth() + icon.getBounds().width()) / 2f - radius;
        float cy = getPaddingTop() + radius;
        mBadgePaint.setColor(Color.RED);
        canvas.drawCircle(cx, cy, radius, mBadgePaint);
        mBadgePaint.setColor(Color.WHITE);
        mBadgePaint.setTextAlign(Paint.Align.CENTER);
        mBadgePaint.setTextSize(radius * 1.2f);
        // drawText places text by its baseline, so moving it down by 0.4 of the radius roughly
        // centers the digits in the circle.
        canvas.drawText(String.valueOf(badge.getBadgeCount()), cx, cy + radius * 0.4f, mBadgePaint);
    }

    static Drawable iconOf(Context context, Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }
}
