/*
 * Holds one request's intent, enabled flag, timestamp and package info as immutable fields, along
 * with a WeatherCondition builder.
 */
package com.google.android.apps.nexuslauncher.smartspace;

import android.content.Intent;
import android.content.pm.PackageInfo;

import app.messages.WeatherCondition;

public final class SmartspaceRequest {
    public final WeatherCondition.WeatherConditionBuilder builder;
    public final boolean enabled;
    public final Intent intent;
    public final PackageInfo packageInfo;
    public final long timestamp;

    public SmartspaceRequest(Intent intent, boolean enabled, long timestamp, PackageInfo packageInfo) {
        // The builder is started from WeatherCondition's default instance rather than supplied by
        // the caller.
        this.builder = WeatherCondition.getDefaultInstance().toBuilder();
        this.enabled = enabled;
        this.intent = intent;
        this.timestamp = timestamp;
        this.packageInfo = packageInfo;
    }
}
