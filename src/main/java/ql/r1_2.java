package ql;

/**
 * Holds one static Object instance in field a, which has no state beyond its identity.
 */
public final class r1_2 {
    public static final Object a = new Object();
}
