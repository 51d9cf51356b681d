package app.gesture3;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.android.launcher3.BaseActivity;
import com.android.launcher3.BaseDraggingActivity;
import com.android.launcher3.DeviceProfile;
import com.android.launcher3.LauncherState;
import com.android.launcher3.R;
import com.android.launcher3.Utilities;
import com.android.launcher3.config.FeatureFlags;
import com.android.launcher3.views.BaseDragLayer;
import com.android.quickstep.views.TaskThumbnailView;
import com.android.systemui.shared.recents.ISystemUiProxy;
import com.android.systemui.shared.recents.utilities.RectFEvaluator;
import com.android.systemui.shared.system.RemoteAnimationTargetCompat;
import com.android.systemui.shared.system.SyncRtSurfaceTransactionApplierCompat;
import com.android.systemui.shared.system.SyncRtSurfaceTransactionApplierCompat.SurfaceParams;
import com.android.systemui.shared.system.TransactionCompat;
import com.android.systemui.shared.system.WindowManagerWrapper;

/**
 * Computes and applies the window transforms of remote animation targets.
 */
public final class WindowTransitionController {
    /** Bounds of the source window and its content insets. */
    public final Rect sourceRect = new Rect();
    /**
     * Insets of the source window's content, subtracted from sourceRect to form startRect.
     */
    public final Rect contentInsetsRect = new Rect();

    /**
     * The source window in a starting position, and the destination window in the ending
     * position.
     */
    public final RectF startRect = new RectF();
    public final RectF endRect = new RectF();
    /**
     * Insets left after scaling the end rect to the start width; the clip is inset by these as
     * progress grows.
     */
    public final RectF scaledInsetsRect = new RectF();
    public final RectF fullScreenRect = new RectF(); // same as above, but for the full screen size
    public final Rect sourceContainerRect = new Rect();
    public final RectF clipRect = new RectF();
    public final RectFEvaluator rectEvaluator = new RectFEvaluator();
    public final Matrix matrix = new Matrix();
    /**
     * Reused as each target's crop rect in applyWindowTransform.
     */
    public final Rect tempRect = new Rect();
    /**
     * Used by applyWindowTransform; layoutWindow uses a local of the same name instead.
     */
    public final RectF scaledEndRect = new RectF();
    public final RectF spareRect = new RectF();

    public final boolean supportsRoundedCorners;
    public final float cornerRadius;
    public final float windowCornerRadius;

    /**
     * While true, the window corner radius is the start radius; otherwise the start radius is
     * zero.
     */
    public boolean pauseDetected;

    /**
     * Last corner radius computed for a rounded target.
     */
    public float scaleProgress;

    /**
     * -1 until setDeviceState, then 0 when transient and 1 otherwise; passed to
     * TargetLayers.getLayer.
     */
    public int splitSide = -1;

    /**
     * transitionInterpolator gives alpha to targets in the transition's target mode;
     * liveTileInterpolator gives alpha to all others.
     */
    public ProgressInterpolator transitionInterpolator = (target, progress) -> progress;
    public ProgressInterpolator liveTileInterpolator = (target, progress) -> 1f;

    public WindowTransitionController(Context context) {
        cornerRadius = Utilities.getWindowCornerRadius(context);
        supportsRoundedCorners = Utilities.supportsRoundedCornersOnWindows(context.getResources());
        windowCornerRadius = CornerRadiusHelper.getCornerRadius(context);

        // Starts enabled whenever rounded corners are supported; setDeviceState turns it off in
        // multi-window mode.
        pauseDetected = supportsRoundedCorners;
    }

    public final void setDeviceState(DeviceProfile dp, boolean isTransient) {
        this.splitSide = isTransient ? 0 : 1;
        this.pauseDetected = supportsRoundedCorners && !dp.isMultiWindowMode;
    }

    /**
     * Updates "sourceRect" and "contentInsetsRect" from the target or the thumbnail view,
     * then lays out the window for the thumbnail position.
     */
    public final void updateFromView(TaskThumbnailView ttv, com.android.quickstep.views.a_2 view,
            @Nullable RemoteAnimationTargetCompat targetCompat) {
        Context context = ttv.getContext();
        BaseDraggingActivity activity = (BaseDraggingActivity) BaseActivity.fromContext(context);
        final BaseDragLayer dl = activity.getDragLayer();
        int[] pos = new int[2];

        dl.getLocationOnScreen(pos);

        // Initialize the current dimensions.
        int viewWidth = dl.getWidth();
        int viewHeight = dl.getHeight();

        sourceContainerRect.set(0, 0, viewWidth, viewHeight);
        sourceContainerRect.offset(pos[0], pos[1]);

        // Get the source insets
        if (targetCompat != null) {
            setInsetsFromCompat(targetCompat);
        } else {
            // When true, sourceRect becomes the split-screen secondary bounds, taken from system
            // UI or computed below.
            if (view.G()) {
                ISystemUiProxy sysUiProxy = com.android.quickstep.p_2.g
                        .get(activity).c;
                boolean hasBounds = false;
                if (sysUiProxy != null) {
                    try {
                        sourceRect.set(sysUiProxy
                                .getNonMinimizedSplitScreenSecondaryBounds());
                        // Set only when the remote call returned; a RemoteException falls through
                        // to the computed bounds.
                        hasBounds = true;
                    } catch (RemoteException e) {
                    }
                }

                // Compute the split bounds when the system UI could not provide them
                if (!hasBounds) {
                    DeviceProfile dp = activity.getDeviceProfile()
                            .getFullScreenProfile();
                    int width = dp.availableWidthPx;
                    int height = dp.availableHeightPx;
                    // Half the divider, since each side of the split loses half of it.
                    int divider = activity.getResources()
                            .getDimensionPixelSize(R.dimen.multi_window_task_divider_size)
                            / 2;

                    Rect insets = new Rect();
                    WindowManagerWrapper.getInstance().getStableInsets(insets);

                    // The split runs along the long axis. Example: landscape width 2000 with a 20
                    // px divider gives 2000 / 2 - 10 = 990.
                    if (dp.isLandscape) {
                        width = width / 2 - divider;
                    } else {
                        height = height / 2 - divider;
                    }

                    int x;
                    int y;

                    // Seascape places the window at the left inset, otherwise it is aligned to the
                    // right; both cases align it to the bottom.
                    if (activity.getDeviceProfile().isSeascape()) {
                        x = insets.left;
                        y = insets.top + dp.availableHeightPx - height;
                    } else {
                        x = insets.left + dp.availableWidthPx - width;
                        y = insets.top + dp.availableHeightPx - height;
                    }

                    sourceRect.set(0, 0, width, height);
                    sourceRect.offset(x, y);
                }
            } else {
                // The whole drag layer is the source; insets come from the thumbnail data when
                // present, else from the drag layer.
                sourceRect.set(sourceContainerRect);
                Rect dragLayerInsets = dl.getInsets();
                Rect thumbnailInsets = ttv.G != null ? ttv.G.insets : dragLayerInsets;
                contentInsetsRect.set(thumbnailInsets);
            }
        }

        // Update the start and end rects based on the thumbnail position.
        final Rect taskRect = new Rect();
        dl.getDescendantRectRelativeToSelf(ttv, taskRect);

        layoutWindow(taskRect);

        // Without a target, scale the insets to the end rect.
        if (targetCompat == null) {
            // Example: start width 1080 and end width 540 give scale 0.5, which halves each inset.
            float scale = endRect.width() / startRect.width();
            scaledInsetsRect.left *= scale;
            scaledInsetsRect.top *= scale;
            scaledInsetsRect.right *= scale;
            scaledInsetsRect.bottom *= scale;
        }
    }

    /**
     * Takes the target's insets and bounds size, placed at the target's position.
     */
    public final void setInsetsFromCompat(RemoteAnimationTargetCompat launchingTaskTarget) {
        contentInsetsRect.set(launchingTaskTarget.contentInsets);
        sourceRect.set(launchingTaskTarget.sourceContainerBounds);
        sourceRect.offsetTo(launchingTaskTarget.position.x, launchingTaskTarget.position.y);
    }

    /** Update the start, end and fullscreen rects based on the provided {@param rect} */
    public final void layoutWindow(Rect rect) {
        // Create starting rect
        startRect.set(contentInsetsRect.left, contentInsetsRect.top,
                sourceRect.width() - contentInsetsRect.right,
                sourceRect.height() - contentInsetsRect.bottom);

        // Create the end rect, relative to the source window
        endRect.set(rect);
        // Moves the end rect from drag layer coordinates into source window coordinates.
        endRect.offset(sourceContainerRect.left - sourceRect.left,
                sourceContainerRect.top - sourceRect.top);

        // Calculate the insets scaled to the end size
        RectF scaledEndRect = new RectF(endRect);
        // Scaled by start width over end width so its width matches startRect. Example: 1080 over
        // 540 doubles it.
        Utilities.scaleRectFAboutCenter(scaledEndRect, startRect.width() / endRect.width());
        scaledEndRect.offsetTo(startRect.left, startRect.top);
        // Insets are clamped at zero where the scaled rect extends past the source window.
        scaledInsetsRect.set(
                Math.max(scaledEndRect.left, 0),
                Math.max(scaledEndRect.top, 0),
                Math.max((sourceRect.width() - scaledEndRect.right), 0),
                Math.max((sourceRect.height() - scaledEndRect.bottom), 0));

        // Create the fullscreen inset from the scaled insets
        this.fullScreenRect.set(scaledInsetsRect);

        // The start rect becomes the scaled end rect
        startRect.set(scaledEndRect);
    }

    public final LauncherState.ScaleAndTranslation getScaleAndTranslation() {
        // Ratio of start width to end width; only y gets a translation.
        float scale = startRect.width() / endRect.width();

        float endY = startRect.centerY() - startRect.top - endRect.centerY();
        return new LauncherState.ScaleAndTranslation(scale, 0f, endY);
    }

    /**
     * Interpolates an attribute of a remote target for the given progress.
     */
    public interface ProgressInterpolator {
        float interpolate(RemoteAnimationTargetCompat target, float progress);
    }

    public final RectF applyWindowTransform(RemoteTargets transitionInfo,
            TransitionState state, boolean swipeLiveTile) {
        float progress = state.progress;
        float scale = state.scale;
        float offsetX = state.offsetX;
        boolean useFullScreenInsets = state.useFullScreenInsets;
        RectF targetRect = state.targetRect;
        RectF start = startRect;
        RectF end = endRect;
        RectF clip = clipRect;

        // A computed rect is stored in state, so later calls with this state skip this block and
        // reuse it until targetRect is set back to null.
        if (targetRect == null) {
            // Scale the end rect around the center
            scaledEndRect.set(end);
            Utilities.scaleRectFAboutCenter(scaledEndRect, scale);
            targetRect = rectEvaluator.evaluate(progress, start, scaledEndRect);
            targetRect.offset(offsetX, 0f);

            // Clamped only for clipping; the rect above uses the raw progress, so it can extend
            // past the end.
            progress = Math.min(1f, progress);
            RectF insets = useFullScreenInsets ? fullScreenRect : scaledInsetsRect;
            // At progress 0 the clip is the full source; at 1 it is inset by the full insets.
            clip.left = insets.left * progress;
            clip.top = insets.top * progress;
            clip.right = sourceRect.width() - insets.right * progress;
            clip.bottom = sourceRect.height() - insets.bottom * progress;

            state.targetRect = targetRect;
            state.alpha = 1.0f;
        }

        SurfaceParams[] params = new SurfaceParams[transitionInfo.targets.length];
        for (int i = 0; i < transitionInfo.targets.length; i++) {
            RemoteAnimationTargetCompat target = transitionInfo.targets[i];

            // A plain translation to the target position; replaced below only for non-home targets
            // in the transition mode.
            matrix.setTranslate(target.position.x, target.position.y);
            Rect crop = tempRect;
            crop.set(target.sourceContainerBounds);
            crop.offsetTo(0, 0);
            int layer = TargetLayers.getLayer(target, splitSide);
            float targetAlpha;
            float radius;

            // The corner radius is divided by this ratio of the target width to the crop width.
            float targetWOverW = Math.max(
                            state.targetRect.width(), endRect.width())
                    / crop.width();

            // Targets in the transition's mode are animated; all others take the live tile path.
            if (target.mode == transitionInfo.targetMode) {
                targetAlpha = transitionInterpolator.interpolate(target, state.alpha);

                // Activity type 2 is the home activity.
                if (target.activityType != 2) {
                    matrix.setRectToRect(start, targetRect, Matrix.ScaleToFit.FILL);
                    // Offset the matrix to the target position
                    matrix.postTranslate(target.position.x, target.position.y);

                    // Clip the content to its target bounds.
                    clip.roundOut(crop);

                    if (supportsRoundedCorners) {
                        // An override above -1 is used as is; otherwise the radius is derived from
                        // progress.
                        radius = state.cornerRadiusOverride;
                        if (radius > -1) {
                            // An explicit corner radius is scaled to the target rect width.
                            targetWOverW = state.targetRect.width() / crop.width();
                        } else {
                            float fromCornerRadius = pauseDetected ? cornerRadius : 0f;
                            boolean isNewQ = Utilities.IS_NEW_Q;
                            radius = Utilities.mapRange(progress, fromCornerRadius, windowCornerRadius);
                        }
                        scaleProgress = radius;
                    } else {
                        radius = 0f;
                    }
                } else {
                    if (transitionInfo.fadeHome) {
                        // Example: alpha 1 at progress 0.25 gives 0.75. Without fadeHome the
                        // interpolated alpha is kept.
                        targetAlpha = 1.0f - (state.alpha * progress);
                    }
                    radius = 0f;
                }
            } else {
                targetAlpha = liveTileInterpolator.interpolate(target, progress);
                boolean hideTarget = FeatureFlags.ENABLE_QUICKSTEP_LIVE_TILE.get()
                        && swipeLiveTile;

                // The hidden live tile gets no crop and the highest layer value.
                if (hideTarget) {
                    crop = null;
                    layer = Integer.MAX_VALUE;
                }
                radius = 0f;
            }

            // The radius is divided by the width ratio. Example: radius 40 with width 540 over
            // crop 1080 gives ratio 0.5, so 80 is passed.
            params[i] = new SurfaceParams(target.leash, targetAlpha, matrix,
                    crop, layer, radius / targetWOverW);
        }
        // Use the applier when there is one, otherwise apply directly
        SyncRtSurfaceTransactionApplierCompat applier = state.transactionApplier;
        if (applier != null) {
            applier.scheduleApply(params);
        } else {
            TransactionCompat transaction = new TransactionCompat();
            for (SurfaceParams param : params) {
                SyncRtSurfaceTransactionApplierCompat.applyParams(transaction, param);
            }
            transaction.setEarlyWakeup();
            transaction.apply();
        }
        return state.targetRect;
    }

    public static final class TransitionState {
        // Progress of the transition, where 0 represents the start state
        public float progress = 0;

        // How much we offset by in the X direction during our transition
        public float offsetX = 0;

        // How much we scale the end rect by
        public float scale = 1f;

        // explicitly specified target rect, otherwise calculated using other defined properties
        @Nullable
        public RectF targetRect = null;

        // The alpha passed to the target interpolator
        public float alpha = 0f;

        // Whether the full screen insets are used for clipping
        public boolean useFullScreenInsets = false;

        // Applier that schedules the surface params; they are applied directly when null
        public SyncRtSurfaceTransactionApplierCompat transactionApplier = null;

        /**
         * The corner radius, that, if provided, will be applied to the window.
         *
         * Negative 1 represents that we should not use this value.
         */
        public float cornerRadiusOverride = -1;
    }
}
