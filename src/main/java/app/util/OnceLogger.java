/*
 * Records each distinct message once in the static seenMessages set of RecurrenceGenerator;
 * repeated messages leave the set unchanged. warmUp references the static impl, so OnceLogger's
 * static initialization runs if it has not already.
 */
package app.util;

import java.util.HashSet;

public final class OnceLogger {
    public static final RecurrenceGenerator impl = new RecurrenceGenerator();

    public static void warmUp() {
        OnceLogger.impl.getClass();
    }

    public static void logMessage(String message) {
        OnceLogger.impl.getClass();
        HashSet<String> seenMessages = RecurrenceGenerator.seenMessages;
        boolean seen = seenMessages.contains(message);
        if (!seen) {
            seenMessages.add(message);
        }
    }

    public static void logMessageWithError(String message, Throwable thrown) {
        OnceLogger.impl.getClass();
        HashSet<String> seenMessages = RecurrenceGenerator.seenMessages;
        boolean seen = seenMessages.contains(message);
        if (!seen) {
            seenMessages.add(message);
        }
    }
}
