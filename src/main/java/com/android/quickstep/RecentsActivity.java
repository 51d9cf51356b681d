package com.android.quickstep;

import android.app.Activity;

import com.android.launcher3.logging.UserEventDispatcher;

/** The activity that shows recent tasks when this app is the system's recents component. */
public class RecentsActivity extends Activity {
    private final UserEventDispatcher mUserEventDispatcher = new UserEventDispatcher();

    public UserEventDispatcher getUserEventDispatcher() {
        return mUserEventDispatcher;
    }
}
