package com.android.launcher3.model;

import android.content.ComponentName;
import android.os.UserHandle;

import com.android.launcher3.util.MainThreadInitializedObject;

/** Told of each app the launcher starts; the app becomes the first of the predicted (recent) apps. */
public class AppLaunchTracker {
    public static final MainThreadInitializedObject<AppLaunchTracker> INSTANCE =
            new MainThreadInitializedObject<>(AppLaunchTracker::new);

    private final android.content.Context mContext;

    private AppLaunchTracker(android.content.Context context) {
        mContext = context;
    }

    public void onStartApp(ComponentName componentName, UserHandle user, String container) {
        com.android.launcher3.appprediction.PredictionUiStateManager.INSTANCE.get(mContext)
                .onAppStarted(new com.android.launcher3.util.ComponentKey(componentName, user));
    }
}
