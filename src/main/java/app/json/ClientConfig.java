/*
 * Mutable holder for HTTP client settings: an interceptor list plus one extra interceptor, a
 * cache, three timeouts and an enabled flag.
 */
package app.json;

import java.util.List;

import okhttp3.Cache;
import okhttp3.Interceptor;

public final class ClientConfig {

    public List<? extends Interceptor> interceptors;
    public Cache cache;
    public long readTimeoutMillis;
    public long writeTimeoutMillis;
    public long connectTimeoutMillis;
    public boolean enabled;
    public Interceptor interceptor;
}
