/*
 * Bundles an int and two objects so that one instance can act as a window-embedding predicate, an
 * icon-cache update receiver, a task continuation or an animation completion callback. Each
 * interface method casts `b` and `c` to the types it needs and forwards them to another class, so
 * the caller must store objects that match the interface it will use; a mismatch fails with
 * ClassCastException at call time. Only `then` reads `a`: the value 2 selects event-payload
 * processing, and any other value selects recording the outcome of a fetch.
 */
package androidx.window.embedding;

import android.content.Context;
import android.content.Intent;
import android.view.WindowMetrics;

import androidx.window.extensions.core.util.function.Predicate;

import com.android.launcher3.BubbleTextView;
import com.android.launcher3.ItemInfoWithIcon;
import com.android.launcher3.folder.FolderIcon;
import com.android.launcher3.icons.IconCache;

import content.ContentHandler;

import events.EventPayload;
import events.EventRequest;

import fetch.FetchException;

import java.util.Date;

import requests.IntentHandler;

import tasks.AnimationCallback;
import tasks.Task;
import tasks.TaskListener;
import tasks.TaskUtils;

public final class a_2 implements Predicate, IconCache.ItemInfoUpdateReceiver, TaskListener,
        AnimationCallback {
    public final Object b;
    public final int a;
    public final Object c;

    public a_2(int i, Object obj, Object obj2) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }

    @Override
    public final void reapplyItemInfo(ItemInfoWithIcon itemInfoWithIcon) {
        // Passes the folder icon held in `b` and the text view held in `c` along with the updated
        // item info, so the static helper can refresh that view.
        FolderIcon.updateItemInfo((FolderIcon) this.b, (BubbleTextView) this.c, itemInfoWithIcon);
    }

    @Override // tasks.AnimationCallback
    public final void onComplete(Task task) {
        int i = IntentHandler.requestCode;
        ((IntentHandler) this.b).handle((Intent) this.c);
    }

    @Override // tasks.TaskListener
    public final Object then(Task task) {
        int i = this.a;
        Object obj = this.c;
        Object obj2 = this.b;
        // The value 2 maps the task's EventPayload result through the EventRequest in `c` and the
        // handler config. It returns an already-completed task holding that value.
        switch (i) {
            case 2:
                ContentHandler contentHandler = (ContentHandler) obj2;
                return TaskUtils.forResult(((EventPayload) task.getResult()).process((EventRequest) obj, contentHandler.config));
            default:
                com.google.firebase.remoteconfig.internal.a_2 handler = (com.google.firebase.remoteconfig.internal.a_2) obj2;
                Date date = (Date) obj;
                int[] table = com.google.firebase.remoteconfig.internal.a_2.j;
                handler.getClass();
                boolean z = true;
                com.google.firebase.remoteconfig.internal.b_2 metadata = handler.g;
                // On success the code stores status -1 and the fetch time in milliseconds, taken
                // from the Date in `c`, in one edit.
                if (task.isSuccessful()) {
                    // Each edit runs while holding `metadata.b`, so these writes are serialized
                    // with any other code that takes the same lock.
                    synchronized (metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
                    }
                } else {
                    Exception exception = task.getException();
                    // A failed task with a null exception falls through without writing any
                    // status.
                    if (exception != null) {
                        if (!(exception instanceof FetchException)) {
                            z = false;
                        }
                        // A FetchException records status 2, and any other exception records
                        // status 1.
                        if (z) {
                            synchronized (metadata.b) {
                                metadata.a.edit().putInt("last_fetch_status", 2).apply();
                            }
                        } else {
                            synchronized (metadata.b) {
                                metadata.a.edit().putInt("last_fetch_status", 1).apply();
                            }
                        }
                    }
                }
                // The same task is returned unchanged, so the next continuation sees the original
                // result or failure.
                return task;
        }
    }

    @Override
    public final boolean test(Object obj) {
        // The WindowMetrics under test comes from the caller, while the rule and the Context were
        // fixed when this instance was built.
        return EmbeddingAdapter.g((SplitPairRule) this.b, (Context) this.c, (WindowMetrics) obj);
    }
}
