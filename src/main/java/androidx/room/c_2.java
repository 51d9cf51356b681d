/*
 * Holds a target and two arguments so that a static call can be made later, on whichever thread
 * runs this object; kind 0 calls QueryInterceptorDatabase.H and any other value calls
 * SetDefaultLauncher.runDelayedComponentDisable.
 */
package androidx.room;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import androidx.sqlite.db.SupportSQLiteQuery;

import com.android.launcher3.util.SetDefaultLauncher;

// Runs one of several deferred calls; the kind selects which one.
public final class c_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    /**
     * Kind is the third parameter, between the two arguments.
     */
    public c_2(Object target, Object firstArg, int kind, Object secondArg) {
        this.a = kind;
        this.b = target;
        this.c = firstArg;
        this.d = secondArg;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.a;
        Object secondArg = this.d;
        Object firstArg = this.c;
        Object target = this.b;
        // The casts assume the argument types match the kind, so a mismatch throws
        // ClassCastException here rather than at construction.
        switch (kind) {
            case 0:
                QueryInterceptorDatabase.H((QueryInterceptorDatabase) target, (SupportSQLiteQuery) firstArg, (QueryInterceptorProgram) secondArg);
                return;
            default:
                SetDefaultLauncher.runDelayedComponentDisable((SetDefaultLauncher) target, (PackageManager) firstArg, (ComponentName) secondArg);
                return;
        }
    }
}
