package ql;

import kotlinx.serialization.KSerializer;

/**
 * Adds c() and e() to KSerializer; e() returns an array of KSerializer instances.
 */
public interface x_2<T> extends KSerializer<T> {
    void c();

    KSerializer<?>[] e();
}
