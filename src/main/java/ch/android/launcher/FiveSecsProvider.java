/*
 * Content provider whose only working operation is delete: a permitted caller deletes a URI whose
 * last segment is reset5secs, and BlankActivity is launched. Insert, query and update throw,
 * getType returns null and onCreate does no setup.
 */
package ch.android.launcher;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FiveSecsProvider extends ContentProvider {

    @Nullable
    @Override
    public final Uri insert(@NonNull Uri uri, ContentValues contentValues) {
        throw new UnsupportedOperationException("Unsupported");
    }

    @Override
    public final int delete(@NonNull Uri uri, String selection, String[] selectionArgs) {
        // The caller's package is compared with the current live wallpaper's package; with no live
        // wallpaper set, getWallpaperInfo returns null and only the single named package passes.
        String callingPackage = getCallingPackage();
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getContext());
        WallpaperInfo wallpaperInfo = wallpaperManager.getWallpaperInfo();
        // Only the active live wallpaper or Kustom may trigger the reset
        if (((wallpaperInfo == null || !wallpaperInfo.getPackageName().equals(callingPackage)) && !"org.kustom.widget".equals(callingPackage))) {
            throw new SecurityException("Unauthorized");
        }
        if ("reset5secs".equals(uri.getLastPathSegment())) {
            // NEW_TASK is required because the provider's context is not an activity. The returned
            // 1 reports one row affected, while any other last segment returns 0.
            getContext().startActivity(new Intent(getContext(), BlankActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return 1;
        }
        return 0;
    }

    @Override
    public final boolean onCreate() {
        return true;
    }

    @Nullable
    @Override
    public final Cursor query(@NonNull Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        throw new UnsupportedOperationException("Unsupported");
    }

    @Nullable
    @Override
    public final String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    public final int update(@NonNull Uri uri, ContentValues contentValues, String str, String[] strArr) {
        throw new UnsupportedOperationException("Unsupported");
    }
}
