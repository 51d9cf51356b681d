/*
 * Checked exception that wraps an IllegalAccessException as its cause.
 */
package app.errors2;

public final class ReflectiveAccessException extends Exception {
    public ReflectiveAccessException(IllegalAccessException s) {
        super(s);
    }
}
