/*
 * Declares a scoped injector that fills members of an existing value.
 */
package app.scope;

import collect.CollectorParameters;
import scoping.Scope;

public interface MembersInjector<T> {
    Scope getScope();

    void injectMembers(CollectorParameters collectorParameters, T value);
}
