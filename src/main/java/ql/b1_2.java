/*
 * Abstract holder whose static c raises the value read by d by one, writing it through b.
 */
package ql;

public abstract class b1_2<Array> {
    public static void c(b1_2 instance) {
        instance.b(instance.d() + 1);
    }

    public abstract Array a();

    public abstract void b(int value);

    public abstract int d();
}
