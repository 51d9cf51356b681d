/*
 * Read-only delegate contract that yields a V for an owner object and a property.
 */
package qi;

import kotlin.reflect.KProperty;

public interface b_2<T, V> {
    V getValue(T thisRef, KProperty<?> property);
}
