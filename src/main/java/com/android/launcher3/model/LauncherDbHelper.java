/*
 * Creates launcher.db at schema version 1 with the favorites table. SQLiteOpenHelper calls
 * onCreate only when the database file does not exist yet.
 */
package com.android.launcher3.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The launcher's database: one table, {@code favorites}, with a row per item on the home screen. */
public class LauncherDbHelper extends SQLiteOpenHelper {
    public static final String TABLE = "favorites";

    public LauncherDbHelper(Context context) {
        super(context, "launcher.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // appWidgetId defaults to -1 and rank to 0, so rows inserted without those columns still
        // hold a value; icon holds raw image bytes.
        db.execSQL("CREATE TABLE " + TABLE + " ("
                + "_id INTEGER PRIMARY KEY,"
                + "title TEXT,"
                + "intent TEXT,"
                + "container INTEGER,"
                + "screen INTEGER,"
                + "cellX INTEGER,"
                + "cellY INTEGER,"
                + "spanX INTEGER,"
                + "spanY INTEGER,"
                + "itemType INTEGER,"
                + "appWidgetId INTEGER NOT NULL DEFAULT -1,"
                + "rank INTEGER NOT NULL DEFAULT 0,"
                + "icon BLOB)");
    }

    /**
     * Called only when the constructor's version is higher than the stored one, and it changes
     * nothing.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
