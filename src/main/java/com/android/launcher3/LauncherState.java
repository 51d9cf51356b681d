package com.android.launcher3;

import android.view.accessibility.AccessibilityEvent;

import com.android.launcher3.anim.AnimatorSetBuilder;
import com.android.launcher3.userevent.nano.LauncherLogProto;

/** A state of the HOME screen: the workspace, the app drawer over it, or the overview of recent apps. */
public class LauncherState {
    public static final LauncherState NORMAL = new LauncherState("NORMAL");
    public static final LauncherState ALL_APPS = new LauncherState("ALL_APPS");
    /** The overview: the workspace shrunk (a swipe up that pauses leads here). */
    public static final LauncherState OVERVIEW = new app.launcher.overview.OverviewLauncherState();

    private final String mName;
    public final int ordinal;
    public final LauncherLogProto.ContainerType containerType;
    public final int transitionDuration;
    public final int flags;

    LauncherState(String name) {
        mName = name;
        ordinal = 0;
        containerType = null;
        transitionDuration = 0;
        flags = 0;
    }

    protected LauncherState(int id, LauncherLogProto.ContainerType containerType, int transitionDuration, int flags) {
        mName = containerType.name();
        this.ordinal = id;
        this.containerType = containerType;
        this.transitionDuration = transitionDuration;
        this.flags = flags;
    }

    /** The app drawer's vertical progress in this state: 1 is closed (the workspace), 0 open. */
    public float getVerticalProgress(Launcher launcher) {
        return this == ALL_APPS ? 0f : 1f;
    }

    /** The workspace's scale and offset in this state: as it is, but in states that shrink it. */
    public ScaleAndTranslation getWorkspaceScaleAndTranslation(Launcher launcher) {
        return new ScaleAndTranslation(1f, 0f, 0f);
    }

    public float getWorkspaceScrimAlpha(Launcher launcher) {
        return 0f;
    }

    public float getWorkspaceBlurAlpha(Launcher launcher) {
        return 0f;
    }

    public int getVisibleElements(Launcher launcher) {
        return 0;
    }

    /** Called once the launcher is in this state. */
    public void onStateEnabled(Launcher launcher) {
        dispatchWindowStateChanged(launcher);
    }

    public void prepareForAtomicAnimation(Launcher launcher, LauncherState fromState, AnimatorSetBuilder builder) {
    }

    /** Tells accessibility services that the window's content changed as a whole. */
    public static void dispatchWindowStateChanged(Launcher launcher) {
        launcher.getWindow().getDecorView().sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
    }

    @Override
    public String toString() {
        return mName;
    }

    public static class ScaleAndTranslation {
        public float scale;
        public float translationX;
        public float translationY;

        public ScaleAndTranslation(float scale, float translationX, float translationY) {
            this.scale = scale;
            this.translationX = translationX;
            this.translationY = translationY;
        }
    }
}
