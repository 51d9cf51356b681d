package app.util;

import android.graphics.PointF;

import java.util.ArrayList;

import app.content.AdRequestInfo;
import app.model.NamePath;

/**
 * Small geometry helpers: clamping, an integer floor modulus used by PathUtils.trimPath, point
 * addition, and a step that collects NamePath matches.
 */
public final class PointMath {
    public static float clamp(float f, float a, float b) {
        // Returns a when a > b, because the max is applied last.
        return Math.max(a, Math.min(b, f));
    }

    /**
     * Both arguments are cut to int first, and y must cut to a non-zero value or the division
     * throws ArithmeticException. The result takes the sign of y. For example, (-10, 100) gives
     * floorDiv 0 and remainder -10, so floor is -1 and the result is 90.
     */
    public static int floorMod(final float x, final float y) {
        final int ix = (int) x;
        final int iy = (int) y;
        final int floorDiv = ix / iy;
        final boolean b = (ix ^ iy) >= 0;
        final int iMod = ix % iy;
        final boolean hasRemainder = !b && iMod != 0;
        final int floor = floorDiv - (hasRemainder ? 1 : 0);
        return ix - iy * floor;
    }

    public static PointF addPoints(PointF p1, PointF p2) {
        return new PointF(p1.x + p2.x, p1.y + p2.y);
    }

    public static void appendMatchingNode(NamePath intent, int depth, ArrayList results, NamePath model, AdRequestInfo node) {
        // On a match, a NamePath copied from model with the node's name appended is built, a
        // second copy carries the node as element, and that copy is added to results.
        boolean result = intent.matches(depth, node.getName());
        if (result) {
            String startWith = node.getName();
            model.getClass();
            NamePath temp = new NamePath(model);
            temp.names.add(startWith);
            NamePath resolved = new NamePath(temp);
            resolved.element = node;
            results.add(resolved);
        }
    }

    public static final PointF origin = new PointF();
}
