/*
 * Packs one of several deferred calls into a single Runnable: the action code chooses the call,
 * and run casts the two untyped objects to the types that call needs. Codes 0 to 3 each forward to
 * one fixed method. Every other code, negatives included, hands a task's parameters and its
 * continuation's state to a DispatchTask on the main thread. The caller must pair each code with
 * objects of the matching types, or the cast throws ClassCastException when run is called.
 */
package app.dispatch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;
import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.android.quickstep.views.RecentTasksView;
import com.android.quickstep.views.TaskView;

import future.WorkFuture;
import tasks.BackgroundTasks;
import threading.Continuation;
import threading.MainHandler;
import threading.TaskState;

public final class SwitchRunnable implements Runnable {
    public final int action;
    public final Object target;
    public final Object argument;

    public SwitchRunnable(int action, Object target, Object argument) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                FragmentStrictMode.a((FragmentStrictMode.Policy) this.target, (Violation) this.argument);
                return;
            case 1:
                ProfileInstallerInitializer.a((ProfileInstallerInitializer) this.target, (Context) this.argument);
                return;
            case 2:
                ConstraintTrackingWorker.a((ConstraintTrackingWorker) this.target, (WorkFuture) this.argument);
                return;
            case 3: {
                RecentTasksView.TaskStackListener listener = (RecentTasksView.TaskStackListener) this.target;
                TaskView view = (TaskView) this.argument;
                // this$0 is the RecentTasksView that owns the listener, so the dismissal is
                // carried out by that outer view.
                listener.this$0.dismissTaskView(view, true, false);
                return;
            }
            default: {
                Continuation continuation = (Continuation) this.target;
                BackgroundTasks.TaskParams task = (BackgroundTasks.TaskParams) this.argument;
                // The state is read before the null check on the task, so target must be non-null
                // even when no task is given.
                TaskState state = continuation.getState();
                if (task != null) {
                    DispatchTask runnable = new DispatchTask(11, task, state);
                    Handler handler = MainHandler.handler;
                    // Run directly when already on the main thread, otherwise post to it
                    if (Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()) {
                        runnable.run();
                    } else {
                        MainHandler.handler.post(runnable);
                    }
                }
                return;
            }
        }
    }
}
