// Stand-in for Firebase Performance's utils (com.google.firebase.perf.util.i in the app's build):
// b is the saturated long-to-int cast.
package com.google.firebase.perf.util;

public final class i_2 {
    public static int b(long value) {
        return value > Integer.MAX_VALUE ? Integer.MAX_VALUE : value < Integer.MIN_VALUE ? Integer.MIN_VALUE : (int) value;
    }
}
