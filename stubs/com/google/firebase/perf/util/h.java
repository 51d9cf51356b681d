// Stand-in for Firebase Performance's timer (com.google.firebase.perf.util.h in the app's build):
// a start time in wall-clock microseconds and the microseconds elapsed since.
package com.google.firebase.perf.util;

public class h {
    public final long a = System.currentTimeMillis() * 1000L;
    private final long startNanos = System.nanoTime();

    public long a() {
        return (System.nanoTime() - startNanos) / 1000L;
    }
}
