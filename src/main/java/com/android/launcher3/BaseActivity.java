package com.android.launcher3;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** Written from its caller (app.gesture3.WindowTransitionController): finds the activity behind a view's context. */
public final class BaseActivity {
    private BaseActivity() {}

    /** The activity the context is, or wraps. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T fromContext(Context context) {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        return (T) c;
    }
}
