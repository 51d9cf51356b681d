package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.android.launcher3.userevent.nano.LauncherLogProto;

/** A view shown over the workspace in the launcher's drag layer (popups, hints) until it is closed. */
public abstract class AbstractFloatingView extends LinearLayout {
    protected boolean mIsOpen;

    public AbstractFloatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractFloatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The open floating view of the given type (a mask of types), or null. */
    @SuppressWarnings("unchecked")
    public static <T extends AbstractFloatingView> T getOpenView(Launcher launcher, int type) {
        if (launcher == null || launcher.getDragLayer() == null) return null;
        for (int i = launcher.getDragLayer().getChildCount() - 1; i >= 0; i--) {
            View child = launcher.getDragLayer().getChildAt(i);
            if (child instanceof AbstractFloatingView && ((AbstractFloatingView) child).mIsOpen
                    && ((AbstractFloatingView) child).isOfType(type)) {
                return (T) child;
            }
        }
        return null;
    }

    protected abstract void handleClose(boolean animate);

    public final void close(boolean animate) {
        handleClose(animate);
    }

    /** Logs how the view was closed (a command of LauncherLogProto.Action.Command); nothing by default. */
    public void logActionCommand(com.android.launcher3.userevent.nano.LauncherLogProto.Action.Command command) {
    }

    protected abstract boolean isOfType(int type);

    public abstract boolean onControllerInterceptTouchEvent(MotionEvent ev);

    /** Back closes the view; true means the press was used. */
    public boolean onBackPressed() {
        handleClose(true);
        return true;
    }

    /** The open floating view drawn on top in the launcher's drag layer, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends AbstractFloatingView> T getTopOpenView(Launcher launcher) {
        if (launcher == null || launcher.getDragLayer() == null) return null;
        for (int i = launcher.getDragLayer().getChildCount() - 1; i >= 0; i--) {
            View child = launcher.getDragLayer().getChildAt(i);
            if (child instanceof AbstractFloatingView && ((AbstractFloatingView) child).mIsOpen) {
                return (T) child;
            }
        }
        return null;
    }

    public static void closeAllOpenViews(Launcher launcher, boolean animate) {
        if (launcher == null || launcher.getDragLayer() == null) return;
        for (int i = launcher.getDragLayer().getChildCount() - 1; i >= 0; i--) {
            View child = launcher.getDragLayer().getChildAt(i);
            if (child instanceof AbstractFloatingView && ((AbstractFloatingView) child).mIsOpen) {
                ((AbstractFloatingView) child).handleClose(animate);
            }
        }
    }
}
