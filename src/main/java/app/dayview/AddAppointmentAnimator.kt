package app.dayview

import com.android.launcher3.R
import com.welrovan.android.calendarhome.presentation.day_view.DayViewActivity
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddAppointmentAnimator(
    private val activity: DayViewActivity
) {
    /**
     * Suspends until the result callback has been registered on the main thread.
     */
    suspend fun playLottieAnimationForAddAppointment() {
        val animationView = v1.m_2()
        val compositionTask = v1.h.h(R.raw.calendar_app_plus_icon_animation, activity)

        val weakActivity = WeakReference(activity)

        val lottieTask: v1.u_2<v1.g> = v1.h.a(
            compositionTask, v1.k_2(
                weakActivity,
                activity.applicationContext,
                R.raw.calendar_app_plus_icon_animation, compositionTask
            )
        )

        // Only the callback registration is moved to the main dispatcher. The lines above run on
        // the caller's dispatcher.
        withContext(Dispatchers.Main) {
            lottieTask.a(LottieResultCallback(animationView, activity))
        }
    }
}
