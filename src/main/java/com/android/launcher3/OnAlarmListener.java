package com.android.launcher3;

/** Hears an {@link Alarm} go off. */
public interface OnAlarmListener {
    void onAlarm(Alarm alarm);
}
