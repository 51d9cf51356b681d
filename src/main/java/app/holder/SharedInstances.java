package app.holder;

import remoteconfig.RecurrenceGenerator;

/**
 * Holds a shared {@link RecurrenceGenerator}.
 */
public final class SharedInstances {

    /**
     * Instance of {@link RecurrenceGenerator}.
     */
    public static final RecurrenceGenerator shared = new RecurrenceGenerator();
}
