package com.android.launcher3.views;

import android.view.View;

/** The bar with a message and an action button; only the button's click is in this build. */
public class Snackbar {
    /** The action button runs the snackbar's action. */
    public static void onActionClick(Runnable onActionClicked, Snackbar snackbar, View view) {
        if (onActionClicked != null) onActionClicked.run();
    }
}
