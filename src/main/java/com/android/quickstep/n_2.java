package com.android.quickstep;

import android.content.Context;

/** Per-process object of the recents side, made from the application context. */
public class n_2 {
    public n_2(Context context) {
    }
}
