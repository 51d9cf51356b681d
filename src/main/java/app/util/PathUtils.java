/*
 * Path helpers for drawing. trimPath cuts a path down to a fractional span, shifts it by an offset
 * and wraps around the end. It uses per-thread scratch objects, so it allocates nothing and
 * threads do not share state. There are also a helper that closes streams, a cached display
 * density, and a way to estimate a matrix's scale factor.
 */
package app.util;

import android.content.res.Resources;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;

import java.io.Closeable;

import app.trace.Tracer;

public final class PathUtils {

    public static final ThreadLocal<PathMeasure> threadPathMeasure = new PathMeasureThreadLocal();
    public static final ThreadLocal<Path> tempPath = new ThreadLocal<Path>() {
        @Override
        protected Path initialValue() {
            return new Path();
        }
    };
    public static final ThreadLocal<Path> tempSegmentPath = new ThreadLocal<Path>() {
        @Override
        protected Path initialValue() {
            return new Path();
        }
    };
    public static final ThreadLocal<float[]> tempFloats = new ThreadLocal<float[]>() {
        @Override
        protected float[] initialValue() {
            return new float[4];
        }
    };
    public static final float SQRT2_HALF = (float) (Math.sqrt(2) / 2);

    public static void trimPath(Path path, float startD, float endD, float offsetD) {
        PathMeasure pathMeasure = threadPathMeasure.get();
        Path tempPath = PathUtils.tempPath.get();
        Path tempSegmentPath = PathUtils.tempSegmentPath.get();
        pathMeasure.setPath(path, false);
        float length = pathMeasure.getLength();

        // These exits leave the path untouched: start 1 with end 0, a path shorter than 1 unit, or
        // a span within 0.01 of the full length. Every exit path calls Tracer.end().
        if (startD == 1f && endD == 0f) {
            Tracer.end();
            return;
        }
        if (length < 1f || Math.abs(endD - startD - 1f) < .01) {
            Tracer.end();
            return;
        }

        float rawStart = startD * length;
        float rawEnd = endD * length;
        float startFull = Math.min(rawStart, rawEnd);
        float endFull = Math.max(rawStart, rawEnd);
        float offset = offsetD * length;

        startFull += offset;
        endFull += offset;

        // For example, with length 100, start 0.8, end 1.0 and offset 0.3, the span 110..130
        // becomes 10..30. floorMod returns an int, so positions lose their fraction here.
        if (startFull >= length && endFull >= length) {
            startFull = PointMath.floorMod(startFull, length);
            endFull = PointMath.floorMod(endFull, length);
        }

        if (startFull < 0) {
            startFull = PointMath.floorMod(startFull, length);
        }
        if (endFull < 0) {
            endFull = PointMath.floorMod(endFull, length);
        }

        // Equal ends mean an empty span, so the path is cleared instead of kept.
        if (startFull == endFull) {
            path.reset();
            Tracer.end();
            return;
        }
        // With start 0.5, end 0.9 and offset -0.6, the span -10..30 turns start into 90. Because
        // 90 >= 30, start becomes -10. Below, 0..30 is taken and 90..100 is appended.
        if (startFull >= endFull) {
            startFull -= length;
        }

        tempPath.reset();
        pathMeasure.getSegment(startFull, endFull, tempPath, true);

        // An end beyond the length wraps around. For example, 80..120 keeps the part up to the end
        // and adds 0..20 from the start.
        if (endFull > length) {
            tempSegmentPath.reset();
            pathMeasure.getSegment(0f, endFull % length, tempSegmentPath, true);
            tempPath.addPath(tempSegmentPath);
        } else if (startFull < 0) {
            tempSegmentPath.reset();
            pathMeasure.getSegment(startFull + length, length, tempSegmentPath, true);
            tempPath.addPath(tempSegmentPath);
        }

        path.set(tempPath);
        Tracer.end();
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) closeable.close();
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * -1 means not read yet. The first getDensity call stores the system display density and later
     * calls reuse it.
     */
    public static float density = -1f;

    public static float getDensity() {
        if (density == -1f) {
            density = Resources.getSystem().getDisplayMetrics().density;
        }
        return density;
    }

    public static float getMatrixScale(Matrix matrix) {
        float[] tempFloats = PathUtils.tempFloats.get();
        tempFloats[0] = 0;
        tempFloats[1] = 0;
        // Maps the origin and a unit-length diagonal vector. The distance between the mapped
        // points is the scale. A uniform 2x scale gives 2; scales of x 2 and y 1 give about 1.58.
        tempFloats[2] = SQRT2_HALF;
        tempFloats[3] = SQRT2_HALF;
        matrix.mapPoints(tempFloats);
        return (float) Math.hypot(tempFloats[2] - tempFloats[0], tempFloats[3] - tempFloats[1]);
    }
}
