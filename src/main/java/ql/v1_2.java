package ql;

/**
 * Holds a static c0_2 made by ab.v_2.c from "kotlin.UShort" and l1_2.a.
 */
public final class v1_2 implements nl.b_2<Object> {
    public static final c0_2 a = ab.v_2.c("kotlin.UShort", l1_2.a);
}
