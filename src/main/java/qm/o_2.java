/*
 * Named task whose a() calls owner.S.g(2, 0, false) with fixed arguments. Any IOException is
 * handed to owner.f instead of being thrown.
 */
package qm;

import java.io.IOException;

public final class o_2 extends mm.a_2 {
    public final f_2 e;

    public o_2(String name, f_2 owner) {
        super(name, true);
        e = owner;
    }

    @Override
    public final long a() {
        f_2 owner = this.e;
        try {
            owner.S.g(2, 0, false);
        } catch (IOException exception) {
            owner.f(exception);
        }
        // -1 means the task is not rescheduled
        return -1L;
    }
}
