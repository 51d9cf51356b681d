/*
 * Static helpers for the launcher: manufacturer checks that pick a default theme name, an hourly
 * check for sending a user-active signal, a check for whether theming is on, and a step that
 * relaunches the home screen with a helper activity briefly enabled.
 */
package com.android.launcher3.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import ch.android.launcher.fake_launcher.FakeLauncherActivity;

import app.launcher.ui.SharedPreferencesDataStore;

import launcher.LauncherHelper;

import java.util.Calendar;
import java.util.Date;

import remoteconfig.RemoteConfigStore;

public final class MiscUtils {
    public static Intent checkAndModifySystemDefaultAppsInHotseat(String packageName, Intent intent) {
        ComponentName component;
        if (packageName == null) {
            packageName = intent.getPackage();
        }
        // The result is not used; the intent is always returned unchanged.
        TextUtils.isEmpty(packageName == null && (component = intent.getComponent()) != null ? component.getPackageName() : packageName);
        return intent;
    }

    public static String getDefaultTheme() {
        // Checks run in this order and the first match wins; a device matching none gets "normal".
        return isSamsung() ? "samsung" : isGoogle() ? "Google" : isMotorola() ? "motorola" : isOnePlus() ? "OnePlus" : isLGE() ? "LGE" : isRedmi() ? "Redmi" : "normal";
    }

    public static boolean isDeviceInLandscapeMode(Context context) {
        // 2 is Configuration.ORIENTATION_LANDSCAPE, so portrait and undefined both give false.
        return context.getResources().getConfiguration().orientation == 2;
    }

    public static boolean isGoogle() {
        return Build.MANUFACTURER.equalsIgnoreCase("Google");
    }

    public static boolean isLGE() {
        return Build.MANUFACTURER.equalsIgnoreCase("LGE");
    }

    public static boolean isMotorola() {
        return Build.MANUFACTURER.equalsIgnoreCase("motorola");
    }

    public static boolean isOnePlus() {
        return Build.MANUFACTURER.equalsIgnoreCase("OnePlus");
    }

    public static boolean isRedmi() {
        // Needs both the xiaomi maker and a model name containing "Redmi"; the model match is
        // case-sensitive.
        return Build.MANUFACTURER.equalsIgnoreCase("xiaomi") && Build.MODEL.contains("Redmi");
    }

    /**
     * Compares in the default time zone and ignores minutes: 10:05 and 10:59 on one day give true,
     * 10:59 and 11:00 give false; a null date gives false.
     */
    private static boolean isSameHour(Date date, Date date2) {
        if (date == null || date2 == null) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar.setTime(date);
        calendar2.setTime(date2);
        return calendar.get(Calendar.HOUR_OF_DAY) == calendar2.get(Calendar.HOUR_OF_DAY)
                && calendar.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH)
                && calendar.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)
                && calendar.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR);
    }

    public static boolean isSamsung() {
        return Build.MANUFACTURER.equalsIgnoreCase("samsung");
    }

    public static void resetDefaultLauncher(Context context) {
        PackageManager packageManager = context.getPackageManager();
        ComponentName componentName = new ComponentName(context, FakeLauncherActivity.class);
        // State 1 enables the helper activity and flag 1 keeps the app alive, so it exists as a
        // home candidate only while the HOME intent below is launched.
        packageManager.setComponentEnabledSetting(componentName, 1, 1);
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        // 268435456 is FLAG_ACTIVITY_NEW_TASK, needed when the context is not an activity.
        intent.setFlags(268435456);
        context.startActivity(intent);
        // State 0 returns the helper activity to the enabled state its manifest declares.
        packageManager.setComponentEnabledSetting(componentName, 0, 1);
    }

    public static boolean shouldSendUserActive(Date date) {
        // A null last date makes isSameHour false, so this returns true and a signal is sent.
        return !isSameHour(date, new Date());
    }

    public static boolean useThemingFeature(Context context) {
        // Both must hold: the remote flag is on and the local preference, read as false when
        // unset, has not disabled theming.
        return RemoteConfigStore.getBoolean("enable_home_screen_theming") && !((SharedPreferencesDataStore) LauncherHelper.getInstance(context).delegate).getBoolean("should_disable_theming_feature", false);
    }
}
