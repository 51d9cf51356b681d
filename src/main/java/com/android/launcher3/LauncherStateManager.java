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
        for (StateListener listener : new ArrayList<>(mListeners)) listener.onStateTransitionComplete(state);
    }
}
