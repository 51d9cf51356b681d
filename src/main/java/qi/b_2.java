package qi;

import ui.l_2;

/**
 * Returns a V for the receiver thisRef and the given property argument.
 */
public interface b_2<T, V> {
    V getValue(T thisRef, l_2<?> property);
}
