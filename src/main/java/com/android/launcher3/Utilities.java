package com.android.launcher3;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Process;

public final class Utilities {
    private Utilities() {}

    /** Hidden framework APIs are reachable without restriction only below Android 9 (API 28). */
    public static final boolean HIDDEN_APIS_ALLOWED = Build.VERSION.SDK_INT < Build.VERSION_CODES.P;

    /** Starts this package's home activity in a fresh task, then ends the current process. */
    public static void restartLauncher(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_HOME)
                .setPackage(context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        Process.killProcess(Process.myPid());
    }

    /** The key of an activity of the current user. */
    public static com.android.launcher3.util.ComponentKey makeComponentKey(Context context, android.content.ComponentName componentName) {
        return new com.android.launcher3.util.ComponentKey(componentName, Process.myUserHandle());
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Opens url in a custom tab. */
    public static void openURLinChromeCustomTab(Context context, String url) {
        app.launcher.ui.CustomTabsLauncher launcher = new app.launcher.ui.CustomTabsLauncher(context);
        launcher.launchUrl(url, R.color.search_custom_chrome_tab, null, false);
        launcher.disconnect();
    }

    /** Android 10 (API 29) or later. */
    public static final boolean IS_NEW_Q = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;

    /** The corner radius of the device's windows (the system's rounded_corner_radius), 0 when it has none. */
    public static float getWindowCornerRadius(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("rounded_corner_radius", "dimen", "android");
        return id == 0 ? 0f : res.getDimension(id);
    }

    /** Whether the system rounds the corners of windows (config_supportsRoundedCornersOnWindows). */
    public static boolean supportsRoundedCornersOnWindows(Resources res) {
        int id = res.getIdentifier("config_supportsRoundedCornersOnWindows", "bool", "android");
        return id != 0 && res.getBoolean(id);
    }

    /** Scales the rect about its centre. */
    public static void scaleRectFAboutCenter(android.graphics.RectF r, float scale) {
        if (scale == 1f) return;
        float cx = r.centerX();
        float cy = r.centerY();
        r.offset(-cx, -cy);
        r.left *= scale;
        r.top *= scale;
        r.right *= scale;
        r.bottom *= scale;
        r.offset(cx, cy);
    }

    /** The value at fraction value between min and max. */
    public static float mapRange(float value, float min, float max) {
        return min + value * (max - min);
    }

    public static ch.android.launcher.LauncherPrefs getLawnchairPrefs(Context context) {
        return new ch.android.launcher.LauncherPrefs(context);
    }
}
