package app.onboarding

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieListener

internal class LottieResultCallback(

    private val drawable: LottieDrawable

) : LottieListener<LottieComposition> {
    /**
     * Hands the loaded composition to the drawable, then repeats it twice more (Lottie 6 has no
     * drawable scale, which was set to 3f here).
     */
    override fun onResult(result: LottieComposition) {
        val composition: LottieComposition = result
        drawable.setComposition(composition)
        drawable.repeatCount = 2
        drawable.playAnimation()
    }

 }
