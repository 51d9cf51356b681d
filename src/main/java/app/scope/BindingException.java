package app.scope;

public class BindingException extends IllegalArgumentException {
    public BindingException(String message) {
        super(message);
    }

    // The int argument is ignored; the cause is left unset.
    public BindingException(String message, int unused) {
        super(message, null);
    }
}
