package app.json;

import java.util.List;

import jm.Interceptor;
import jm.c_2;

/**
 * Mutable holder; unset fields keep Java defaults of zero, false and null.
 */
public final class ClientConfig {

    public List<? extends Interceptor> interceptors;
    public c_2 cache;
    public long readTimeoutMillis;
    public long writeTimeoutMillis;
    public long connectTimeoutMillis;
    public boolean enabled;
    public Interceptor interceptor;
}
