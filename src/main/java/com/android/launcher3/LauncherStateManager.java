package com.android.launcher3;

import java.util.ArrayList;

/** Holds the HOME screen's state and tells its listeners when a change starts and when it completes. */
public class LauncherStateManager {
    public interface StateListener {
        void onStateTransitionStart(LauncherState toState);

        void onStateTransitionComplete(LauncherState finalState);
    }

    private final ArrayList<StateListener> mListeners = new ArrayList<>();
    private LauncherState mState = LauncherState.NORMAL;
    private final Launcher mLauncher;

    public LauncherStateManager() {
        this(null);
    }

    /** The manager of the launcher's states: a new state is enabled on it and lays out its workspace. */
    public LauncherStateManager(Launcher launcher) {
        mLauncher = launcher;
    }

    public LauncherState getState() {
        return mState;
    }

    public void addStateListener(StateListener listener) {
        mListeners.add(listener);
    }

    public void removeStateListener(StateListener listener) {
        mListeners.remove(listener);
    }

    /** Moves to the state at once (there is no animation); going to the current state changes nothing. */
    public void goToState(LauncherState state, boolean animated) {
        if (state == mState) return;
        for (StateListener listener : new ArrayList<>(mListeners)) listener.onStateTransitionStart(state);
        mState = state;
        if (mLauncher != null) applyState(state);
        for (StateListener listener : new ArrayList<>(mListeners)) listener.onStateTransitionComplete(state);
    }

    /** Like {@link #goToState(LauncherState, boolean)}, then runs onCompleteRunnable. */
    public void goToState(LauncherState state, boolean animated, Runnable onCompleteRunnable) {
        goToState(state, animated);
        if (onCompleteRunnable != null) onCompleteRunnable.run();
    }

    /** Scales and moves the workspace as the state asks; the normal state frees the screen's rotation again. */
    private void applyState(LauncherState state) {
        if (state == LauncherState.NORMAL) mLauncher.getRotationHelper().setCurrentStateRequest(0);
        Workspace workspace = mLauncher.getWorkspace();
        LauncherState.ScaleAndTranslation st = state.getWorkspaceScaleAndTranslation(mLauncher);
        workspace.setScaleX(st.scale);
        workspace.setScaleY(st.scale);
        workspace.setTranslationX(st.translationX);
        workspace.setTranslationY(st.translationY);
        state.onStateEnabled(mLauncher);
    }
}
