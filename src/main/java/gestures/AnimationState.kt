package gestures

import android.app.ActivityManager
import android.content.Context
import com.android.quickstep.c_2

/** The swipe-up handler that animates the launcher's own state; it keeps what the service hands it. */
class AnimationState(
    val context: Context,
    val overviewComponentObserver: Any?,
    val taskInfo: ActivityManager.RunningTaskInfo?,
    val recentsModel: Any?,
    val inputConsumer: Any?,
    val activityWasAlreadyStarted: Boolean,
    val activityWasLaunched: Boolean,
) : c_2()
