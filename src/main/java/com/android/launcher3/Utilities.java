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

    public static ch.android.launcher.LauncherPrefs getLawnchairPrefs(Context context) {
        return new ch.android.launcher.LauncherPrefs(context);
    }
}
