/*
 * Declares a typed value that also exposes a separate raw CoroutineScope type.
 */
package app.binding2;

import types.CoroutineScope;

public interface ProvidedTyped extends Typed {
    public CoroutineScope getRawType();
}
