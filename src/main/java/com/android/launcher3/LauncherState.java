package com.android.launcher3;

/** A state of the HOME screen: the workspace, or the app drawer over it. */
public class LauncherState {
    public static final LauncherState NORMAL = new LauncherState("NORMAL");
    public static final LauncherState ALL_APPS = new LauncherState("ALL_APPS");

    private final String mName;

    LauncherState(String name) {
        mName = name;
    }

    /** The app drawer's vertical progress in this state: 1 is closed (the workspace), 0 open. */
    public float getVerticalProgress(Launcher launcher) {
        return this == ALL_APPS ? 0f : 1f;
    }

    @Override
    public String toString() {
        return mName;
    }
}
