package com.yayandroid.locationmanager.helper.logging;

import android.util.Log;

/**
 * Default logger class, logs error messages by default
 */
public class DefaultLogger implements Logger {

    @Override
    public void logE(String tag, String message) {
        Log.e(tag, message); // Only this one, other methods are not implemented
    }

    /**
     * Verbose, debug, info and warning calls are dropped. Only logE reaches Logcat, so another
     * Logger is needed to see the rest.
     */
    @Override
    public void logV(String tag, String message) {
    }

    @Override
    public void logD(String tag, String message) {
    }

    @Override
    public void logI(String tag, String message) {
    }

    @Override
    public void logW(String tag, String message) {
    }
}
