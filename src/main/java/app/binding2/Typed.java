/*
 * Declares one accessor for a CoroutineScope type, which the three binding interfaces here extend.
 */
package app.binding2;

import types.CoroutineScope;

public interface Typed {
    public CoroutineScope getType();
}
