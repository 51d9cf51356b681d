/*
 * Reports a fixed expiry, through getExpiryMillis, for an ExpiringCache of AppOpenAd values.
 */
package ads;

import com.google.android.gms.ads.appopen.AppOpenAd;

import app.launcher.ui.ExpiringCache;

public final class AppOpenAdTimeout extends ExpiringCache<AppOpenAd> {
    public final int timeoutMillis;

    public AppOpenAdTimeout() {
        // 14,400,000 ms is four hours.
        this.timeoutMillis = 14400000;
    }

    @Override
    public final int getExpiryMillis() {
        return timeoutMillis;
    }
}
