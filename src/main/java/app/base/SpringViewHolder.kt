/*
 * View holder carrying two spring animations on its item view, one for rotation and one for
 * vertical offset, both settling back to 0. Neither is started here; callers drive them, and the
 * rotation spring records its latest velocity.
 */
package app.base

import android.view.View
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.recyclerview.widget.RecyclerView

open class SpringViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Set by the rotation spring on each animation frame; starts at 0.
     */
    var currentVelocity: Float = 0f

    /**
     * Very bouncy, low-stiffness spring, so a rotated item swings past 0 several times before
     * settling.
     */
    val rotation = SpringAnimation(itemView, DynamicAnimation.ROTATION)
        .setSpring(
            SpringForce()
                .setFinalPosition(0f)
                .setDampingRatio(SpringForce.DAMPING_RATIO_HIGH_BOUNCY)
                .setStiffness(SpringForce.STIFFNESS_LOW)
        )
        .addUpdateListener { _, _, velocity: Float ->
            currentVelocity = velocity
        }

    /**
     * Less bouncy than the rotation spring and records no velocity.
     */
    val translationY = SpringAnimation(itemView, DynamicAnimation.TRANSLATION_Y)
        .setSpring(
            SpringForce()
                .setFinalPosition(0f)
                .setDampingRatio(SpringForce.DAMPING_RATIO_MEDIUM_BOUNCY)
                .setStiffness(SpringForce.STIFFNESS_LOW)
        )
}
