/*
 * Declares a typed binding that also exposes a KotlinType key.
 */
package app.binding2;

import keys.KotlinType;

public interface KeyedBinding extends Typed {
    public KotlinType getKey();
}
