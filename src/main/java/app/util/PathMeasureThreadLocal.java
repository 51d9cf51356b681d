/*
 * Gives each thread its own PathMeasure, created on first get.
 */
package app.util;

import android.graphics.PathMeasure;

public final class PathMeasureThreadLocal extends ThreadLocal {

    @Override
    public final Object initialValue() {
        return new PathMeasure();
    }
}
