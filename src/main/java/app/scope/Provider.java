/*
 * Combines injector and factory; redeclaring getScope merges the one method both parents declare.
 */
package app.scope;

import scoping.Scope;

public interface Provider<T> extends MembersInjector<T>, Factory<T> {
    @Override
    Scope getScope();
}
