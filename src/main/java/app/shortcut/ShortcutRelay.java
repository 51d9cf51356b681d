/*
 * Lets another component launch an app shortcut through a relay and caches shortcut icons as PNG
 * files. createRelayUri packs the shortcut's package, id and user serial into an intent URI aimed
 * at RelayActivity. startRelayShortcut reads those extras back and starts the shortcut through
 * LauncherApps. cacheShortcutIcons writes or reuses one icon file per shortcut and returns their
 * content URIs in input order. Every method logs any Throwable and returns null or false instead
 * of throwing.
 */
package app.shortcut;

import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.UserHandle;
import android.os.UserManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import ninja.sesame.lib.bridge.v1.access.IconProvider;
import ninja.sesame.lib.bridge.v1.access.RelayActivity;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ShortcutRelay {
    @Nullable
    public static String createRelayUri(@NonNull Context context, @NonNull ShortcutInfo shortcutInfo) {
        try {
            UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
            // The user is stored as its serial number, a long. startRelayShortcut maps it back to
            // a UserHandle with getUserForSerialNumber.
            long userSerial = userManager.getSerialNumberForUser(shortcutInfo.getUserHandle());
            Intent intent = new Intent("ninja.sesame.lib.bridge.v1.action.RELAY");
            intent.setClass(context, RelayActivity.class);
            intent.putExtra("relay_type", "shortcutInfo");
            intent.putExtra("package", shortcutInfo.getPackage());
            intent.putExtra("shortcut_id", shortcutInfo.getId());
            intent.putExtra("user_serial", userSerial);
            // The intent is turned into a string in intent: URI form, so it can be stored and
            // parsed later. A failure anywhere above yields null.
            return intent.toUri(Intent.URI_INTENT_SCHEME);

        } catch (Throwable e) {
            SesameLog.logException(e);
            return null;
        }
    }

    public static boolean startRelayShortcut(@NonNull Context context, @NonNull Intent relayIntent) {
        try {
            String pkg = relayIntent.getStringExtra("package");
            String shortcutId = relayIntent.getStringExtra("shortcut_id");
            // -1 stands for a missing serial. Together with an empty package or id, it makes the
            // method return false without trying a launch.
            long userSerial = relayIntent.getLongExtra("user_serial", -1L);
            if (TextUtils.isEmpty(pkg) || TextUtils.isEmpty(shortcutId) || userSerial == -1L) {
                return false;

            }
            UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
            UserHandle userHandle = userManager.getUserForSerialNumber(userSerial);
            // The relay intent's source bounds are passed on to startShortcut; they may be null.
            Rect sourceBounds = relayIntent.getSourceBounds();

            LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
            launcherApps.startShortcut(pkg, shortcutId, sourceBounds, null, userHandle);
            // True only means startShortcut returned without throwing.
            return true;

        } catch (Throwable e) {
            SesameLog.logException(e);
            return false;
        }
    }

    @Nullable
    public static String[] cacheShortcutIcons(@NonNull Context context, @NonNull ShortcutInfo[] shortcutInfos, @Nullable String additionalKeyPart) {
        try {
            String filePrefix = "shortcut_info-";
            // A null or empty additionalKeyPart adds nothing. For example, "work" gives the prefix
            // "shortcut_info-work", which is passed to deleteStaleIcons.
            String additionalFilePart = TextUtils.isEmpty(additionalKeyPart) ? "" : additionalKeyPart;
            String prefix = filePrefix + additionalFilePart;
            ArrayList<String> expectedEntries = new ArrayList<>(shortcutInfos.length);
            // Slot i holds the icon URI for shortcutInfos[i] and stays null when that shortcut has
            // no icon. An empty input gives an empty array.
            String[] result = new String[shortcutInfos.length];

            for (int i = 0; i < shortcutInfos.length; i++) {
                try {
                    ShortcutInfo shortcutInfo = shortcutInfos[i];
                    String cacheKey = filePrefix + shortcutInfo.getPackage() + "-" + shortcutInfo.getId() + ".png";
                    // Characters outside letters, digits, underscore, dot and hyphen become "_".
                    // For example, package "com.example.mail" with id "compose:new" gives
                    // "shortcut_info-com.example.mail-compose_new.png".
                    cacheKey = cacheKey.replaceAll("[^a-zA-Z0-9_.\\-]", "_");

                    long existingLastModified;
                    try {
                        File existingFile = new File(IconCache2.getIconCacheDir(context), cacheKey);
                        if (existingFile.exists()) {
                            existingLastModified = existingFile.lastModified();
                        } else {
                            existingLastModified = -1L;
                        }
                    } catch (Throwable e) {
                        SesameLog.logException(e);
                        existingLastModified = -1L;
                    }

                    // A missing file or a failed lookup sets -1, which is below any non-negative
                    // timestamp, so the icon is redrawn. A file modified at 1000 with the shortcut
                    // changed at 1500 is redrawn; changed at 900, the file is reused.
                    if (existingLastModified < shortcutInfo.getLastChangedTimestamp()) {
                        // existing icon is outdated (or non-existent), so redraw bitmap and cache it as new icon
                        Drawable drawable;
                        Bitmap bitmap;
                        try {
                            LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
                            // The icon is drawn at the stable device density and then turned into
                            // a bitmap by IconCache2.
                            drawable = launcherApps.getShortcutIconDrawable(shortcutInfo, DisplayMetrics.DENSITY_DEVICE_STABLE);
                            bitmap = IconCache2.drawableToBitmap(drawable);
                        } catch (Throwable e) {
                            SesameLog.logException(e);
                            bitmap = null;
                        }

                        if (bitmap == null) {
                            // failure to generate icon, so leave iconUri as null
                            result[i] = null;
                            continue;
                        }

                        File iconFile;
                        try {
                            File iconCacheDir = IconCache2.getIconCacheDir(context);
                            iconFile = new File(iconCacheDir, cacheKey);
                            // The stream is opened with append false, so an older file with the
                            // same key is overwritten. The bitmap is written as PNG at quality
                            // 100.
                            try (FileOutputStream stream = new FileOutputStream(iconFile, false)) {
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                            }
                        } catch (Throwable e) {
                            SesameLog.logException(e);
                            iconFile = null;
                        }

                        if (iconFile == null) {
                            // failure to create icon file, so leave iconUri as null
                            continue;
                        }

                        Uri iconUri = IconProvider.a(iconFile);
                        if (iconUri == null) {
                            // failure to create iconUri, so leave iconUri as null
                            continue;
                        }

                        // success, so update iconUri value
                        result[i] = iconUri.toString();
                        // Only keys that produced a URI are added on this path. A failed redraw
                        // leaves its key out of expectedEntries.
                        expectedEntries.add(cacheKey);

                    } else {
                        File iconCacheDir = IconCache2.getIconCacheDir(context);
                        File iconFile = new File(iconCacheDir, cacheKey);
                        if (iconFile.exists()) {
                            // success, so update iconUri value
                            Uri iconUri = IconProvider.a(iconFile);
                            result[i] = iconUri == null ? null : iconUri.toString();
                        }
                        // The key is kept in expectedEntries even when the file no longer exists
                        // and the slot stays null.
                        expectedEntries.add(cacheKey);
                    }

                } catch (Throwable e) {
                    // log and continue with the next shortcut
                    SesameLog.logException(e);
                }
            }

            // delete stale icons from icon cache dir
            IconCache2.deleteStaleIcons(context, expectedEntries, prefix);
            return result;

        } catch (Throwable e) {
            // unexpected failure, so no icon uris are returned
            SesameLog.logException(e);
            return null;
        }
    }
}
