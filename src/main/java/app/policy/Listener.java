/*
 * Generic callback notified when a KotlinType is added or removed.
 */
package app.policy;

import types.KotlinType;

public interface Listener<T> {
    void onAdded(KotlinType type);

    void onRemoved(KotlinType type);
}
