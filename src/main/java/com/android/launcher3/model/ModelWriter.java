package com.android.launcher3.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;

import com.android.launcher3.FolderInfo;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.ItemInfoWithIcon;
import com.android.launcher3.LauncherAppWidgetHost;
import com.android.launcher3.LauncherAppWidgetInfo;
import com.android.launcher3.WorkspaceItemInfo;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Writes home-screen items to the favorites table and answers questions about what it holds. */
public class ModelWriter {
    private static final String TABLE = LauncherDbHelper.TABLE;

    private final LauncherDbHelper mDbHelper;

    public ModelWriter(LauncherDbHelper dbHelper) {
        mDbHelper = dbHelper;
    }

    /** Places the item and inserts its row; an item without an id gets the row's id. */
    public void addItemToDatabase(ItemInfo item, int container, int screenId, int cellX, int cellY) {
        item.container = container;
        item.screenId = screenId;
        item.cellX = cellX;
        item.cellY = cellY;
        ContentValues values = values(item);
        if (item.id != ItemInfo.NO_ID) values.put("_id", item.id);
        long rowId = db().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        item.id = (int) rowId;
        if (item instanceof FolderInfo) {
            for (WorkspaceItemInfo child : ((FolderInfo) item).contents) {
                addItemToDatabase(child, item.id, 0, child.rank, 0);
            }
        }
    }

    public void modifyItemInDatabase(ItemInfo item, int container, int screenId, int cellX, int cellY,
            int spanX, int spanY) {
        item.container = container;
        item.screenId = screenId;
        item.cellX = cellX;
        item.cellY = cellY;
        item.spanX = spanX;
        item.spanY = spanY;
        db().update(TABLE, values(item), "_id=?", new String[]{String.valueOf(item.id)});
    }

    /** Deletes the item's row, and for a folder the rows of the items inside it. */
    public void deleteItemFromDatabase(ItemInfo item) {
        db().delete(TABLE, "_id=?", new String[]{String.valueOf(item.id)});
        if (item instanceof FolderInfo) {
            db().delete(TABLE, "container=?", new String[]{String.valueOf(item.id)});
        }
    }

    /** The id of the screen shown at a page position (0 = first page), or -1 past the last page. */
    public int getScreenIdFormWorkspacePosition(int position) {
        List<Integer> screens = getWorkspaceScreenIds();
        return position >= 0 && position < screens.size() ? screens.get(position) : -1;
    }

    /** The screen holding the app widget with this id, or -1. */
    public int getScreenIdOfWidget(int appWidgetId) {
        try (Cursor c = db().query(TABLE, new String[]{"screen"}, "appWidgetId=? AND container=?",
                new String[]{String.valueOf(appWidgetId), String.valueOf(ItemInfo.CONTAINER_DESKTOP)},
                null, null, null)) {
            return c.moveToFirst() ? c.getInt(0) : -1;
        }
    }

    /** The titles of all shortcuts (not apps) stored anywhere on the home screen. */
    public List<String> getAllShortcuts() {
        ArrayList<String> titles = new ArrayList<>();
        try (Cursor c = db().query(TABLE, new String[]{"title"}, "itemType=?",
                new String[]{String.valueOf(ItemInfo.ITEM_TYPE_SHORTCUT)}, null, null, "_id")) {
            while (c.moveToNext()) {
                if (c.getString(0) != null) titles.add(c.getString(0));
            }
        }
        return titles;
    }

    /** Whether a shortcut with this title, and this package if one is given, is stored. */
    public boolean isCustomShortcutExist(String packageName, String title) {
        try (Cursor c = db().query(TABLE, new String[]{"intent"}, "itemType=? AND title=?",
                new String[]{String.valueOf(ItemInfo.ITEM_TYPE_SHORTCUT), title}, null, null, null)) {
            while (c.moveToNext()) {
                if (packageName == null || (c.getString(0) != null && c.getString(0).contains(packageName))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Screen ids that hold desktop items, in page order. */
    public List<Integer> getWorkspaceScreenIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        try (Cursor c = db().rawQuery("SELECT DISTINCT screen FROM " + TABLE
                + " WHERE container=? ORDER BY screen", new String[]{String.valueOf(ItemInfo.CONTAINER_DESKTOP)})) {
            while (c.moveToNext()) ids.add(c.getInt(0));
        }
        return ids;
    }

    /** Gives the widget's id back to the host once its item is gone. */
    public static void deleteWidgetId(LauncherAppWidgetHost host, LauncherAppWidgetInfo info) {
        host.deleteAppWidgetId(info.appWidgetId);
    }

    private SQLiteDatabase db() {
        return mDbHelper.getWritableDatabase();
    }

    private static ContentValues values(ItemInfo item) {
        ContentValues v = new ContentValues();
        v.put("title", item.title == null ? null : item.title.toString());
        v.put("intent", item.intent == null ? null : item.intent.toUri(0));
        v.put("container", item.container);
        v.put("screen", item.screenId);
        v.put("cellX", item.cellX);
        v.put("cellY", item.cellY);
        v.put("spanX", item.spanX);
        v.put("spanY", item.spanY);
        v.put("itemType", item.itemType);
        v.put("rank", item.rank);
        if (item instanceof LauncherAppWidgetInfo) v.put("appWidgetId", ((LauncherAppWidgetInfo) item).appWidgetId);
        if (item.itemType == ItemInfo.ITEM_TYPE_SHORTCUT && item instanceof ItemInfoWithIcon
                && ((ItemInfoWithIcon) item).iconBitmap != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ((ItemInfoWithIcon) item).iconBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            v.put("icon", out.toByteArray());
        }
        return v;
    }
}
