package com.android.launcher3;

import androidx.appcompat.app.AppCompatActivity;

/** The activity icons are dragged and long-pressed in (the HOME activity {@link Launcher}); the popup's actions get it. */
public abstract class BaseDraggingActivity extends AppCompatActivity {
    public abstract com.android.launcher3.views.BaseDragLayer getDragLayer();

    public abstract DeviceProfile getDeviceProfile();

    /** Told when the activity starts; the gesture handlers implement it. */
    public interface OnStartCallback {
        void onActivityStart(BaseDraggingActivity activity);
    }
}
