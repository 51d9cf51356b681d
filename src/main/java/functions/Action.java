package functions;

/** A callback without arguments that returns a value. */
public interface Action<T> {
    T invoke();
}
