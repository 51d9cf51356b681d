/*
 * Fields are final and set only in the constructor. Null arguments are stored as given, so callers
 * must check each handle before invoking it.
 */
package app.ssl;

import java.lang.reflect.Method;

/**
 * Holds three reflectively looked-up methods.
 */
public final class ReflectedMethods {
    public final Method getHostnameMethod;
    public final Method setHostnameMethod;
    public final Method getAlpnMethod;

    public ReflectedMethods(Method getHostnameMethod, Method setHostnameMethod, Method getAlpnMethod) {
        this.getHostnameMethod = getHostnameMethod;
        this.setHostnameMethod = setHostnameMethod;
        this.getAlpnMethod = getAlpnMethod;
    }
}
