/*
 * Turns drawables into bitmaps and manages a folder of cached icon files in the app's internal
 * storage. drawableToBitmap draws any drawable that is not a BitmapDrawable onto a new ARGB_8888
 * bitmap. getIconCacheDir resolves the cache folder and creates it. deleteStaleIcons lists that
 * folder, optionally only the names that start with a package prefix, and deletes each regular,
 * non-hidden file whose name is not in the keep list. Failures are logged through SesameLog and
 * become a null result or a no-op.
 */
package app.shortcut;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class IconCache2 {

    @Nullable public static Bitmap drawableToBitmap(@Nullable Drawable sourceLayer) {
        if (sourceLayer == null) return null;
        try {
            // A BitmapDrawable already holds a bitmap, so that bitmap is returned with no drawing.
            if (sourceLayer instanceof BitmapDrawable) {
                return ((BitmapDrawable) sourceLayer).getBitmap();

            } else {
                float density = Resources.getSystem().getDisplayMetrics().density;
                int fallbackSizeDp = 48;
                // A zero or negative width or height falls back to 48 dp at system density, e.g. density 2.75
                // gives 132 px.
                int fallbackSizePx = (int) (fallbackSizeDp * density);
                int width = sourceLayer.getIntrinsicWidth();
                int height = sourceLayer.getIntrinsicHeight();
                if (width <= 0) width = fallbackSizePx;
                if (height <= 0) height = fallbackSizePx;
                Bitmap targetBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(targetBitmap);
                // Setting the bounds to the canvas size makes the drawable fill the whole bitmap;
                // these bounds stay set on the drawable after the call.
                sourceLayer.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                sourceLayer.draw(canvas);
                return targetBitmap;
            }

        } catch (Throwable e) {
            SesameLog.logException(e);
            return null;
        }
    }

    @NonNull public static File getIconCacheDir(@NonNull Context ctx) {
        // mkdirs runs on every call and does nothing if the folder already exists; its result is
        // ignored, so a failed create still returns the path.
        File dir = new File(ctx.getFilesDir(), "sesame_lib/icon_cache");
        //noinspection ResultOfMethodCallIgnored
        dir.mkdirs();
        return dir;
    }

    public static void deleteStaleIcons(@NonNull Context ctx, @NonNull ArrayList<String> keep,
        @Nullable String packageName) {
        try {
            File cacheDir = getIconCacheDir(ctx);
            // A null or empty packageName lists the whole folder; otherwise only names that start
            // with it are listed.
            File[] all = TextUtils.isEmpty(packageName)
                ? cacheDir.listFiles()
                : cacheDir.listFiles(new PrefixFilenameFilter(packageName));
            List<File> del = new LinkedList<>(Arrays.asList(all));
            for (Iterator<File> iterator = del.iterator(); iterator.hasNext(); ) {
                File file = iterator.next();
                // Directories and hidden (dot-prefixed) files are never deleted. Example: with
                // keep = [a.png] and files a.png, b.png and .nomedia, only b.png is deleted.
                boolean system = file.isDirectory() || file.isHidden(),
                    in = keep.contains(file.getName());
                if (system || in)
                    iterator.remove();
            }
            for (File doomed: del) doomed.delete();

        } catch (Throwable e) {
            SesameLog.logException(e);
        }
    }
}
