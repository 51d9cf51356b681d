/*
 * Named task whose a() calls owner.S.g with the two ints stored at construction and true. An
 * IOException from that call is handed to owner.f instead of escaping a(). The name and true go to
 * the mm.a_2 constructor.
 */
package qm;

import java.io.IOException;

public final class i_2 extends mm.a_2 {
    public final f_2 e;
    public final int f;
    public final int g;

    public i_2(String name, f_2 owner, int first, int second) {
        super(name, true);
        e = owner;
        f = first;
        g = second;
    }

    @Override
    public final long a() {
        int first = f;
        int second = this.g;
        f_2 owner = this.e;
        try {
            owner.S.g(first, second, true);
        } catch (IOException exception) {
            owner.f(exception);
        }
        // -1 means the task is not rescheduled
        return -1L;
    }
}
