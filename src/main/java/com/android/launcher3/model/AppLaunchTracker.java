package com.android.launcher3.model;

import android.content.ComponentName;
import android.os.UserHandle;

import com.android.launcher3.util.MainThreadInitializedObject;

/** Told of each app the launcher starts; this build records nothing. */
public class AppLaunchTracker {
    public static final MainThreadInitializedObject<AppLaunchTracker> INSTANCE =
            new MainThreadInitializedObject<>(context -> new AppLaunchTracker());

    public void onStartApp(ComponentName componentName, UserHandle user, String container) {
    }
}
