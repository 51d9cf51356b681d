/*
 * Declares a scoped factory that creates a T from a CollectorContext.
 */
package app.scope;

import collect.CollectorContext;
import scoping.Scope;

public interface Factory<T> {
    Scope getScope();

    T create(CollectorContext collectorContext);
}
