package ql;

/**
 * Holds a static c0_2 made by ab.v_2.c from "kotlin.UInt" and g0_2.a.
 */
public final class t1_2 implements nl.b_2<Object> {
    public static final c0_2 a = ab.v_2.c("kotlin.UInt", g0_2.a);
}
