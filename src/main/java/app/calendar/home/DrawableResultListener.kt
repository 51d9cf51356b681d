/*
 * Once a Lottie composition has loaded, puts it into the given drawable and starts it looping
 * endlessly.
 */
package app.calendar.home

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieListener

class DrawableResultListener(private val drawable: LottieDrawable) : LottieListener<LottieComposition> {

    override fun onResult(result: LottieComposition) {
        drawable.setComposition(result)
        // Setting the repeat count before playAnimation makes the first play loop as well.
        drawable.repeatCount = LottieDrawable.INFINITE
        drawable.playAnimation()
    }
}
