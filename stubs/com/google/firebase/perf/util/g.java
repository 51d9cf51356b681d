// Stand-in for Firebase Performance's storage unit (com.google.firebase.perf.util.g in the app's build).
package com.google.firebase.perf.util;

public enum g {
    BYTES(1L);

    private final long numBytes;

    g(long numBytes) {
        this.numBytes = numBytes;
    }

    public long toKilobytes(long value) {
        return value * numBytes / 1024L;
    }
}
