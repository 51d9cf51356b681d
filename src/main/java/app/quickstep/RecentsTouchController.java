/*
 * A task view touch controller for the recents activity. It treats recents as interactive only
 * while the activity's window has focus.
 */
package app.quickstep;

import com.android.launcher3.uioverrides.touchcontrollers.TaskViewTouchController;
import com.android.quickstep.RecentsActivity;

/**
 * {@link TaskViewTouchController} for recents.
 */
public final class RecentsTouchController
        extends TaskViewTouchController<RecentsActivity> {

    public RecentsTouchController(RecentsActivity activity) {
        super(activity);
    }

    @Override
    public boolean isRecentsInteractive() {
        return mActivity.hasWindowFocus();
    }
}
