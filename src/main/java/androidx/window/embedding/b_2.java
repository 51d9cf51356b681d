/*
 * Holds two objects that every interface method reads as different types, so one small class can
 * serve as an embedding-attributes function, a task continuation, a failure listener and a result
 * listener. The roles of `a` and `b` swap between methods. For example, `onFailure` reads `a` as a
 * String, but `then` reads `b` as the String, so the constructor arguments must follow the order
 * of the method that will be called.
 */
package androidx.window.embedding;

import androidx.window.extensions.core.util.function.Function;

import com.android.launcher3.LauncherViewModel;

import functions.CalculatorFunction;

import listeners.ResultListener;

import requests.RequestMap;

import results.TaskResult;

import tasks.CompletionCallback;
import tasks.FailureListener;
import tasks.Task;
import tasks.TaskListener;

public final class b_2 implements Function, TaskListener, FailureListener,
        ResultListener {
    public final Object a;
    public final Object b;

    public b_2(Object obj, Object obj2) {
        this.a = obj;
        this.b = obj2;
    }

    @Override
    public final Object apply(Object obj) {
        return EmbeddingAdapter.c((EmbeddingAdapter) this.a, (CalculatorFunction) this.b,
                (androidx.window.extensions.embedding.SplitAttributesCalculatorParams) obj);
    }

    @Override // tasks.TaskListener
    public final Object then(Task task) {
        RequestMap requestMap = (RequestMap) this.a;
        String str = (String) this.b;
        // The key is removed while holding the map's own monitor, whether the task succeeded or
        // failed. The task is then returned as-is.
        synchronized (requestMap) {
            requestMap.pending.remove(str);
        }
        return task;
    }

    @Override // tasks.FailureListener
    public final void onFailure(Exception exc) {
        LauncherViewModel.onLaunchReviewFailed((String) this.a, (LauncherViewModel) this.b, exc);
    }

    @Override // listeners.ResultListener
    public final void onResult(Exception exc) {
        CompletionCallback completionCallback = (CompletionCallback) this.a;
        TaskResult taskResult = (TaskResult) this.b;
        // Any non-null exception fails the callback. Only a null exception completes it with the
        // TaskResult held in `b`.
        if (exc != null) {
            completionCallback.setException(exc);
        } else {
            completionCallback.setResult(taskResult);
        }
    }
}
