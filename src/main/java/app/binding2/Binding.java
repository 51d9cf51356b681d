/*
 * Declares a typed binding that also exposes its Delegate.
 */
package app.binding2;

import delegate.Delegate;

public interface Binding extends Typed {
    public Delegate getDelegate();
}
