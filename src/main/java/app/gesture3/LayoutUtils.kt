/*
 * Computes where a scaled task card sits on screen for a device profile and writes the bounds into
 * a Rect the caller supplies. calculateTaskSize works out the bottom inset from the hotseat and
 * drag handle sizes and passes it to launchTaskSizeCalculation. That method picks the full task
 * size for multi-window or normal mode, scales the size to fit the space left by insets and
 * paddings, and centers the result. getHotseatAndCardSpacing separately adds up the hotseat bar,
 * the bottom inset and the card spacing in pixels.
 */
package app.gesture3

import android.content.Context
import android.graphics.Rect
import androidx.annotation.AnyThread
import androidx.annotation.DimenRes
import com.android.launcher3.DeviceProfile
import com.android.launcher3.R
import kotlin.math.roundToInt

object LayoutUtils {

    private val TAG = LayoutUtils::class.java.simpleName

    fun calculateTaskSize(context: Context, outRect: Rect, dp: DeviceProfile) {
        // Space taken by the hotseat and drag handle, none in vertical bar layout
        var hotseatAndDragSharedStartInset = 0f
        if (!dp.isVerticalBarLayout) {
            // Outside vertical bar layout the hotseat and drag handle take vertical space, so
            // their height is subtracted from the height the card may use.
            hotseatAndDragSharedStartInset =
                (dp.hotseatBarSizePx + dp.verticalDragHandleSizePx).toFloat()
        }
        // A pageSpacing of 1 selects the full screen profile branch when the device is in
        // multi-window mode.
        launchTaskSizeCalculation(context, dp, hotseatAndDragSharedStartInset, 1, outRect)
    }

    // Computes the task size. Result will be stored in outRect.
    @AnyThread
    fun launchTaskSizeCalculation(
        context: Context,
        dp: DeviceProfile,
        hotseatAndDragSharedStartInset: Float,
        pageSpacing: Int,
        outRect: Rect
    ) {
        // outRect is written on the calling thread before this returns.
        run {
            try {
                val res = context.resources
                var fullTaskWidth: Float
                var fullTaskHeight: Float
                var paddingHorz: Float
                val insets = dp.getInsets()
                if (dp.isMultiWindowMode) {
                    // Only a value of exactly 1 uses the full screen profile; any other value
                    // takes the current profile's raw pixel size.
                    if (pageSpacing == 1) {
                        var availableDp = dp.fullScreenProfile

                        // The full screen size is halved along the longer side.
                        fullTaskWidth = availableDp.availableWidthPx.toFloat()
                        fullTaskHeight = availableDp.availableHeightPx.toFloat()

                        val halfDividerSize =
                            res.getDimension(R.dimen.multi_window_task_divider_size) / 2f

                        // Example: a landscape 2400x1080 available area with a 20px divider gives
                        // a task 1190 wide and 1080 high.
                        if (availableDp.isLandscape) {
                            fullTaskWidth =
                                (availableDp.availableWidthPx / 2f) - halfDividerSize // landscape
                        } else {
                            fullTaskHeight =
                                (availableDp.availableHeightPx / 2f) - halfDividerSize // portrait
                        }


                    } else {
                        fullTaskWidth = dp.widthPx.toFloat()
                        fullTaskHeight = dp.heightPx.toFloat()
                    }
                    paddingHorz = res.getDimension(R.dimen.multi_window_task_card_horz_space)
                } else {
                    val availableDp = dp

                    fullTaskWidth = availableDp.availableWidthPx.toFloat()
                    fullTaskHeight = availableDp.availableHeightPx.toFloat()
                    // Horizontal card padding depends on whether the hotseat is laid out as a side
                    // bar.
                    @DimenRes val thumbnailPadding =
                        if (dp.isVerticalBarLayout)
                            R.dimen.landscape_task_card_horz_space
                        else
                            R.dimen.portrait_task_card_horz_space
                    paddingHorz = res.getDimension(thumbnailPadding)
                }
                val paddingTop = res.getDimension(R.dimen.task_thumbnail_top_margin)
                val paddingBottom = res.getDimension(R.dimen.task_card_vert_space)

                // Scale to fit both the available width and height
                val availableWidth = dp.widthPx - insets.left - insets.right
                val availableHeight =
                    (dp.heightPx - insets.top - insets.bottom).toFloat()

                // Taking the smaller ratio keeps the aspect ratio while fitting both ways.
                // Example: width 1080 less 80 padding over a 1000 wide task gives 1.0, and height
                // 2000 less 100 top, 300 inset and 100 bottom over a 2000 high task gives 0.75, so
                // the card becomes 750 by 1500.
                val scale = Math.min(
                    (availableWidth.toFloat() - paddingHorz) / fullTaskWidth,
                    (availableHeight - paddingTop - hotseatAndDragSharedStartInset - paddingBottom)
                            / fullTaskHeight
                )
                val scaledTaskWidth = fullTaskWidth * scale
                val scaledTaskHeight = scale * fullTaskHeight

                // With the numbers above, left is insets.left plus (1080 - 750) / 2 = 165.
                val left = insets.left.toFloat() + (availableWidth - scaledTaskWidth) / 2f
                // Center vertically, but keep at least the top padding
                val top = insets.top.toFloat() +
                        paddingTop.coerceAtLeast(
                            (availableHeight - hotseatAndDragSharedStartInset - scaledTaskHeight) / 2f
                        )

                // Right and bottom add the rounded size to the rounded origin, so the rect's width
                // and height always equal the rounded scaled size.
                outRect.set(
                    left.roundToInt(),
                    top.roundToInt(),
                    left.roundToInt() + scaledTaskWidth.roundToInt(),
                    top.roundToInt() + scaledTaskHeight.roundToInt()
                )

            } catch (e: Exception) {
                // outRect is left unchanged on failure
            }

        }
    }

    /**
     * Adds the hotseat bar height, the bottom inset and the card's vertical space; toInt truncates
     * the dimension toward zero before the sum.
     */
    fun getHotseatAndCardSpacing(context: Context, dp: DeviceProfile): Int {
        val calculatedResourceDimens: Int =
            dp.hotseatBarSizePx + dp.getInsets().bottom +
                    context.resources.getDimension(R.dimen.task_card_vert_space)
                        .toInt()

        return calculatedResourceDimens
    }
}
