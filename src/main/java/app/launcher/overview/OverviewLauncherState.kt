/*
 * Defines a launcher state with a 0.6 workspace scrim alpha, full blur alpha and a fixed
 * visible-elements mask. When the state is enabled, it dispatches a window-state change and sends
 * a state request to the rotation helper. Its geometry method shrinks the workspace by the device
 * profile's options shrink factor and returns only a vertical translation, which it works out one
 * way for vertical-bar layouts and another way for all other layouts.
 */
package app.launcher.overview

import com.android.launcher3.Launcher
import com.android.launcher3.LauncherState
import com.android.launcher3.anim.AnimatorSetBuilder
import com.android.launcher3.anim.Interpolators
import com.android.launcher3.userevent.nano.LauncherLogProto
import kotlin.math.max

class OverviewLauncherState : LauncherState(
        7,
        LauncherLogProto.ContainerType.OVERVIEW,
        150,
        53
) {

    override fun getWorkspaceScrimAlpha(launcher: Launcher?): Float {
        return 0.6f
    }

    override fun getVisibleElements(launcher: Launcher): Int {
        return 128
    }

    override fun getWorkspaceBlurAlpha(launcher: Launcher?): Float {
        return 1f
    }

    override fun onStateEnabled(launcher: Launcher) {
        LauncherState.dispatchWindowStateChanged(launcher)
        launcher.rotationHelper.setCurrentStateRequest(2)
    }

    override fun prepareForAtomicAnimation(
            launcher: Launcher?,
            fromState: LauncherState?,
            builder: AnimatorSetBuilder
    ) {
        super.prepareForAtomicAnimation(launcher, fromState, builder)
        // This runs after super, so the linear interpolator replaces any interpolator the base
        // class set for the same key.
        builder.setInterpolator(3, Interpolators.LINEAR)
    }

    override fun getWorkspaceScaleAndTranslation(launcher: Launcher): ScaleAndTranslation {
        val dp = launcher.deviceProfile
        val workspace = launcher.workspace
        val workspaceOptionsShrinkFactor = dp.workspaceOptionsShrinkFactor

        // Vertical bar: the workspace scales about its vertical center, and the larger of the two
        // candidates becomes translationY. Example: height 2000, factor 0.7, insets 100 and 100
        // and heightPx 2200 give shrunkBottom 1700 and candidates -270 and 500, so the result is
        // 500.
        return if (dp.isVerticalBarLayout) {
            val scaledHalfHeight = workspace.height * 0.5f * workspaceOptionsShrinkFactor
            val pivotY = workspace.height * 0.5f
            val shrunkBottom = pivotY + scaledHalfHeight
            // Half of the workspace height left between the top and bottom insets
            val halfVisibleHeight = (workspace.height - dp.insets.top - dp.insets.bottom) * 0.5f
            val shiftUp = max(
                    halfVisibleHeight * workspaceOptionsShrinkFactor - halfVisibleHeight,
                    dp.heightPx - shrunkBottom
            )
            ScaleAndTranslation(workspaceOptionsShrinkFactor, 0f, shiftUp)
        } else {
            val dragLayer = launcher.dragLayer
            val dragLayerInsets = dragLayer.insets
            // Other layouts move the first child's scaled top edge to where a centered scaled page
            // would start below the top bar. Example: insets 50 and 100, bar 150, measured height
            // 2000, padding 200, spring space 100, child height 1500 and factor 0.8 give
            // scaleCenterY 300; with top 0 and child top 100, the default is 280, so translationY
            // is (300 - 280) / 0.8 = 25.
            val scaledWorkspaceHeight = workspace.normalChildHeight * workspaceOptionsShrinkFactor
            val taskbarSize = dp.dropTargetBarSizePx
            val workspaceTopBarHeight = dragLayerInsets.top + taskbarSize
            var workspaceBottom = dragLayerInsets.bottom
            val workspaceHeight = workspace.measuredHeight
            workspaceBottom += dp.workspacePadding.bottom
            val workspaceVisibleHeight =
                    workspaceHeight - workspaceBottom - dp.workspaceSpringLoadedBottomSpace
            val workspaceVisibleDrawableHeight = workspaceVisibleHeight - workspaceTopBarHeight
            val workspaceUnscaledVisibleHeight = workspaceVisibleDrawableHeight - scaledWorkspaceHeight
            val scaleCenterY =
                    workspaceTopBarHeight + workspaceUnscaledVisibleHeight / 2
            val workspaceTop = workspace.top
            // workspace.height / 2 is integer division, so an odd height loses half a pixel;
            // getChildAt(0) below expects at least one child.
            val workspaceCenterY = workspaceTop + workspace.height / 2
            val defaultScaleCenterY = workspaceCenterY -
                    (workspace.height / 2 - workspace.getChildAt(0).top) * workspaceOptionsShrinkFactor
            val targetTranslationY = (scaleCenterY - defaultScaleCenterY) / workspaceOptionsShrinkFactor
            ScaleAndTranslation(workspaceOptionsShrinkFactor, 0f, targetTranslationY)
        }
    }
}
