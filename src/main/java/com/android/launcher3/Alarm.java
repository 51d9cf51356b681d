package com.android.launcher3;

import android.os.Handler;
import android.os.Looper;

/** A one-shot timer on the main thread: setting it again moves the time it goes off. */
public class Alarm implements Runnable {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnAlarmListener mAlarmListener;

    public void setOnAlarmListener(OnAlarmListener alarmListener) {
        mAlarmListener = alarmListener;
    }

    /** Goes off after the given time, unless it is set again or cancelled before. */
    public void setAlarm(long millisecondsInFuture) {
        mHandler.removeCallbacks(this);
        mHandler.postDelayed(this, millisecondsInFuture);
    }

    public void cancelAlarm() {
        mHandler.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (mAlarmListener != null) mAlarmListener.onAlarm(this);
    }
}
