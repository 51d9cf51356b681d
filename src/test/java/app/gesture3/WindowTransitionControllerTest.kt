/*
 * Places a TaskThumbnailView at margins (100, 200), sized at half the drag layer's width and
 * height. It then asks WindowTransitionController for the window rectangle at both ends of the
 * transition. The controller learns the thumbnail's position through updateFromView. The single
 * opening target's source bounds span the whole drag layer, so the start rectangle is the full
 * layer and the end rectangle is the thumbnail's own bounds.
 */
package app.gesture3

import android.graphics.RectF
import android.os.Looper
import android.widget.FrameLayout
import com.android.launcher3.Launcher
import com.android.quickstep.views.TaskThumbnailView
import com.android.quickstep.views.a_2
import com.android.systemui.shared.system.RemoteAnimationTargetCompat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.Home

/** A task's window moves from the full window (progress 0) onto its thumbnail card in HOME's drag layer (progress 1). */
@RunWith(RobolectricTestRunner::class)
class WindowTransitionControllerTest {
    @Test
    fun theWindowEndsOnTheThumbnailsRect() {
        val launcher = Home.launch(RuntimeEnvironment.getApplication()) as Launcher
        val dragLayer = launcher.dragLayer
        val thumbnail = TaskThumbnailView(launcher)
        dragLayer.addView(thumbnail, FrameLayout.LayoutParams(dragLayer.width / 2, dragLayer.height / 2).apply {
            leftMargin = 100
            topMargin = 200
        })
        // Runs the pending layout, so the thumbnail has its size and position before the
        // controller reads them.
        shadowOf(Looper.getMainLooper()).idle()

        val controller = WindowTransitionController(launcher)
        // Called before applyWindowTransform, so the controller holds the thumbnail's bounds when
        // the end rectangle is worked out.
        controller.updateFromView(thumbnail, a_2(launcher), null)
        val target = RemoteAnimationTargetCompat().apply {
            mode = RemoteAnimationTargetCompat.MODE_OPENING
            sourceContainerBounds.set(0, 0, dragLayer.width, dragLayer.height)
        }
        val targets = RemoteTargets(arrayOf(target), RemoteAnimationTargetCompat.MODE_OPENING)
        val state = WindowTransitionController.TransitionState()

        state.progress = 0f
        assertEquals(RectF(0f, 0f, dragLayer.width.toFloat(), dragLayer.height.toFloat()), controller.applyWindowTransform(targets, state, false))
        state.progress = 1f
        state.targetRect = null
        val end = controller.applyWindowTransform(targets, state, false)
        // With W and H as the layer size, the end rectangle is (100, 200, 100 + W/2, 200 + H/2).
        // dragLayer.width / 2 is integer division, matching the Int size given to the thumbnail's
        // layout params.
        assertEquals(RectF(100f, 200f, 100f + dragLayer.width / 2, 200f + dragLayer.height / 2), end)
        // The expected scale is the ratio of the full window's size to the card's, W divided by
        // W/2, which is 2.
        assertEquals(2f, controller.scaleAndTranslation.scale, 0.01f)
    }
}
