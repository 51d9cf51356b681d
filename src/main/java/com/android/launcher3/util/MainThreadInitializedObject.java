/*
 * Caches the provider's result after the first get. A caller on the main thread builds it directly
 * from the application context. Any other thread posts the same get to the main looper and blocks
 * until it returns, so construction happens on the main thread.
 */
package com.android.launcher3.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * One object per process, created lazily on the main thread from the application context.
 */
public class MainThreadInitializedObject<T> {

    private final ObjectProvider<T> mProvider;
    private T mValue;

    public MainThreadInitializedObject(ObjectProvider<T> provider) {
        mProvider = provider;
    }

    public T get(Context context) {
        if (mValue == null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                mValue = mProvider.get(context.getApplicationContext());
            } else {
                // The task re-enters get on the main thread, where it fills mValue. An
                // interruption or a provider failure comes back as a RuntimeException.
                FutureTask<T> task = new FutureTask<>(() -> get(context));
                new Handler(Looper.getMainLooper()).post(task);
                try {
                    return task.get();
                } catch (InterruptedException | ExecutionException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return mValue;
    }

    public interface ObjectProvider<T> {
        T get(Context context);
    }
}
