package com.android.launcher3;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/** A folder on the home screen: a title and the items inside it, in rank order. */
public class FolderInfo extends ItemInfo {
    public final ArrayList<WorkspaceItemInfo> contents = new ArrayList<>();

    /** The folder's swipe-up action (null: none); onIconChanged redraws its icon. */
    public String swipeUpAction;

    public void setSwipeUpAction(android.content.Context context, String action) {
        swipeUpAction = action;
    }

    public void onIconChanged() {
    }

    public FolderInfo() {
        itemType = ITEM_TYPE_FOLDER;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    /** Adds an item at the end; with {@code animate} false the change is not animated (nothing is here). */
    public void add(WorkspaceItemInfo item, boolean animate) {
        item.rank = contents.size();
        contents.add(item);
    }

    /** The folder's icon: the first four items' icons on a 2 x 2 grid. */
    public Drawable getFolderIcon(Launcher launcher) {
        int size = launcher.getDeviceProfile().iconSizePx;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int half = size / 2;
        for (int i = 0; i < Math.min(4, contents.size()); i++) {
            Bitmap icon = contents.get(i).iconBitmap;
            if (icon == null) continue;
            int left = (i % 2) * half, top = (i / 2) * half;
            canvas.drawBitmap(icon, null, new Rect(left, top, left + half, top + half), null);
        }
        return new BitmapDrawable(launcher.getResources(), bitmap);
    }
}
