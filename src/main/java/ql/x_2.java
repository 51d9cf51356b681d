package ql;

/**
 * Adds c() and e() to nl.b_2; e() returns an array of nl.b_2 instances.
 */
public interface x_2<T> extends nl.b_2<T> {
    void c();

    nl.b_2<?>[] e();
}
