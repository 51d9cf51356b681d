/*
 * A BaseBinding for one type, built with null as its second argument and printed as {Transient}
 * followed by the type.
 */
package app.binding2;

import types.CoroutineScope;

public final class TransientBinding extends BaseBinding {
    public TransientBinding(CoroutineScope type) {
        super(type, null);
    }

    @Override
    public final String toString() {
        return "{Transient} : " + this.getType();
    }
}
