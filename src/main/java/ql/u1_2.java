package ql;

import kotlin.ULong;

/**
 * Holds a static c0_2 made by ab.v_2.c from "kotlin.ULong" and q0_2.a.
 */
public final class u1_2 implements nl.b_2<ULong> {
    public static final c0_2 a = ab.v_2.c("kotlin.ULong", q0_2.a);
}
