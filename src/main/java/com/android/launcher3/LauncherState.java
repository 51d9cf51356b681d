package com.android.launcher3;

/** A state of the HOME screen: the workspace, or the app drawer over it. */
public class LauncherState {
    public static final LauncherState NORMAL = new LauncherState("NORMAL");
    public static final LauncherState ALL_APPS = new LauncherState("ALL_APPS");

    private final String mName;

    LauncherState(String name) {
        mName = name;
    }

    @Override
    public String toString() {
        return mName;
    }
}
