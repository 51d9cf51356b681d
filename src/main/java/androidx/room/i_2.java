/*
 * Captures a target and one argument and, when run, performs the call chosen by kind: 0 forwards a
 * string to QueryInterceptorDatabase.G, 2 passes copies of a held task list to a consumer, 3 logs
 * allowed received headers when debug logging is on, 4 hands an event payload to a content
 * handler, and any other value, including 1, runs a runnable and then releases a semaphore permit.
 */
package androidx.room;

import com.android.systemui.shared.recents.model.Task;

import events.EventPayload;

import headers.HeaderBlock;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.function.Consumer;

import app.integration.TaskListHolder;

import stream.ClientConnection;
import stream.ConnectionHeaders;

import remote.ContentHandler;

import util.DebugLog;
import util.PermitHolder;

// Runs one of several deferred calls; the kind selects which one.
public final class i_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public i_2(int kind, Object target, Object argument) {
        this.a = kind;
        this.b = target;
        this.c = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int index = 0;
        int kind = this.a;
        Object argument = this.c;
        Object target = this.b;
        switch (kind) {
            case 0:
                QueryInterceptorDatabase.G((QueryInterceptorDatabase) target, (String) argument);
                return;
            case 2:
                // Each Task is rebuilt field by field, so the consumer gets a new list of new
                // objects, and changes to that list do not reach the held list.
                final ArrayList<Task> tasks = ((TaskListHolder) target).tasks;
                ArrayList<Task> arrayList = new ArrayList<>();
                while (index < tasks.size()) {
                    Task task = tasks.get(index);
                    arrayList.add(new Task(task.key, task.colorPrimary, task.colorBackground, task.isDockable, task.isLocked, task.taskDescription, task.topActivity));
                    index++;
                }
                ((Consumer) argument).accept(arrayList);
                return;
            case 3:
                ClientConnection.StreamInitializer streamInitializer = (ClientConnection.StreamInitializer) target;
                HeaderBlock headerBlock = (HeaderBlock) argument;
                if (DebugLog.isEnabled()) {
                    HashMap<String, String> arrayMap = new HashMap<>();
                    Set<String> keys;
                    // An empty block yields the shared empty set instead of allocating a HashSet.
                    if (headerBlock.count == 0) {
                        keys = Collections.emptySet();
                    } else {
                        HashSet<String> names = new HashSet<>(headerBlock.count);
                        for (int position = 0; position < headerBlock.count; position++) {
                            // The String(byte[], int) constructor with high byte 0 turns each key
                            // byte into the char of the same value.
                            names.add(new String(headerBlock.keyBytes(position), 0));
                        }
                        keys = Collections.unmodifiableSet(names);
                    }
                    for (String str : keys) {
                        // Lowercasing with Locale.ENGLISH keeps the allowed-header match
                        // independent of the device locale.
                        if (ConnectionHeaders.ALLOWED_HEADERS.contains(str.toLowerCase(Locale.ENGLISH))) {
                            HeaderBlock.HeaderKind headerKind = HeaderBlock.STRING_KIND;
                            BitSet validChars = HeaderBlock.KeySpec.VALID_CHARS;
                            arrayMap.put(str, (String) headerBlock.get(new HeaderBlock.HeaderEntry<>(str, headerKind)));
                        }
                    }
                    // Nothing is logged when no received header is on the allowed list.
                    if (!arrayMap.isEmpty()) {
                        ClientConnection connection = streamInitializer.this$0;
                        // The connection's identity hash is printed in hex to tell apart
                        // connections of the same class.
                        DebugLog.log(connection.getClass().getSimpleName(), "(%x) Stream received headers: %s", Integer.valueOf(System.identityHashCode(connection)), arrayMap);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                ((ContentHandler) target).handle((EventPayload) argument);
                return;
            default:
                PermitHolder permitHolder = (PermitHolder) target;
                Runnable runnable = (Runnable) argument;
                runnable.run();
                // The permit is released after the runnable returns, so a thread acquiring it
                // proceeds only once this work is done.
                permitHolder.semaphore.release();
                return;
        }
    }
}
