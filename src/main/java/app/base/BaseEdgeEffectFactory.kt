package app.base

import android.widget.EdgeEffect
import androidx.recyclerview.widget.RecyclerView

/**
 * Overscroll of the search lists: a pull moves the shown rows (SpringViewHolder) with the finger, and a
 * release or a fling against the edge lets their translation springs bring them back.
 */
class BaseEdgeEffectFactory : RecyclerView.EdgeEffectFactory() {
    override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect = object : EdgeEffect(view.context) {
        private val sign = if (direction == DIRECTION_BOTTOM) -1 else 1

        private fun forEachRow(action: (SpringViewHolder) -> Unit) {
            for (i in 0 until view.childCount) {
                (view.getChildViewHolder(view.getChildAt(i)) as? SpringViewHolder)?.let(action)
            }
        }

        override fun onPull(deltaDistance: Float, displacement: Float) {
            super.onPull(deltaDistance, displacement)
            val translation = sign * view.height * deltaDistance * 0.2f
            forEachRow { it.translationY.cancel(); it.itemView.translationY += translation }
        }

        override fun onRelease() {
            super.onRelease()
            forEachRow { it.translationY.start() }
        }

        override fun onAbsorb(velocity: Int) {
            super.onAbsorb(velocity)
            forEachRow { it.translationY.setStartVelocity(sign * velocity * 0.5f).start() }
        }
    }
}
