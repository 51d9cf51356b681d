package com.android.quickstep;

import android.content.Context;
import android.content.res.Resources;

/** Written from its caller (app.gesture3.RotationHelper): the system's navigation mode. */
public final class q_2 {
    /** The navigation bar modes: three buttons, two buttons, gestures (no button). */
    public enum b_2 {
        THREE_BUTTONS, TWO_BUTTONS, NO_BUTTON
    }

    /** The mode the system's config_navBarInteractionMode (0, 1, 2) names; three buttons when it has none. */
    public static b_2 a(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("config_navBarInteractionMode", "integer", "android");
        int mode = id == 0 ? 0 : res.getInteger(id);
        return mode == 2 ? b_2.NO_BUTTON : mode == 1 ? b_2.TWO_BUTTONS : b_2.THREE_BUTTONS;
    }
}
