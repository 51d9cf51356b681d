package com.android.quickstep;

import android.app.Activity;

/** The activity that shows recent tasks when this app is the system's recents component. */
public class RecentsActivity extends Activity {
}
