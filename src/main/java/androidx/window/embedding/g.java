/*
 * Pairs two objects for one of two uses. As a worker job it inserts the Iterable in `b` through
 * the storage of the store in `a` and returns null. As a predicate it checks the given
 * WindowMetrics against the placeholder rule and Context.
 */
package androidx.window.embedding;

import android.content.Context;
import android.view.WindowMetrics;

import androidx.window.extensions.core.util.function.Predicate;

import servertime.ServerTimeStore;

import app.worker.WorkerRunner;

public final class g implements Predicate, WorkerRunner.Job {
    public final Object a;
    public final Object b;

    public g(Object obj, Object obj2) {
        this.a = obj;
        this.b = obj2;
    }

    @Override // app.worker.WorkerRunner.Job
    public final Object execute() {
        ServerTimeStore serverTimeStore = (ServerTimeStore) this.a;
        Iterable iterable = (Iterable) this.b;
        serverTimeStore.storage.insertAll(iterable);
        // The job returns no value, so callers only observe that the insert has finished.
        return null;
    }

    @Override
    public final boolean test(Object obj) {
        return EmbeddingAdapter.e((SplitPlaceholderRule) this.a, (Context) this.b, (WindowMetrics) obj);
    }
}
