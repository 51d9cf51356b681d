/*
 * Starts loading the add-appointment Lottie animation from a raw resource, then registers a
 * LottieResultCallback that receives a new LottieDrawable and the activity.
 */
package app.dayview

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieTask
import com.android.launcher3.R
import com.welrovan.android.calendarhome.presentation.day_view.DayViewActivity
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddAppointmentAnimator(
    private val activity: DayViewActivity
) {
    suspend fun playLottieAnimationForAddAppointment() {
        val animationView = LottieDrawable()
        val lottieTask: LottieTask<LottieComposition> =
            LottieCompositionFactory.fromRawRes(activity, R.raw.calendar_app_plus_icon_animation)

        // Only the listener registration is moved to the main dispatcher. The function returns
        // once the listener is added, not once the animation has loaded.
        withContext(Dispatchers.Main) {
            lottieTask.addListener(LottieResultCallback(animationView, activity))
        }
    }
}
