/*
 * Functional test on one value, with default methods that compose predicates into new lambdas that
 * call back into test at evaluation time.
 */
package androidx.core.util;

import androidx.core.content.e;

import java.util.Objects;

public interface Predicate<T> {
    default Predicate<T> and(Predicate<? super T> predicate) {
        Objects.requireNonNull(predicate);
        // Short-circuits: the second predicate runs only when this one passes.
        return t -> test(t) && predicate.test(t);
    }

    static boolean c(Object object) {
        return Objects.isNull(object);
    }

    static <T> Predicate<T> isEqual(final Object obj) {
        // A null target takes its own branch, so equals is never invoked on null.
        if (obj == null) {
            return new e(1);
        }
        return new Predicate<T>() {
            @Override
            public final boolean test(T t) {
                return obj.equals(t);
            }
        };
    }

    static <T> Predicate<T> not(Predicate<? super T> predicate) {
        Objects.requireNonNull(predicate);
        return (Predicate<T>) predicate.negate();
    }

    default Predicate<T> negate() {
        return t -> !test(t);
    }

    default Predicate<T> or(Predicate<? super T> predicate) {
        Objects.requireNonNull(predicate);
        return t -> test(t) || predicate.test(t);
    }

    boolean test(T t);
}
