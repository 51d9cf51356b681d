/*
 * One class fills several roles, chosen by the constructor and recorded in kind, with the untyped
 * first and second fields holding different objects in each role. As an upload response handler,
 * it takes the UploadManager from second and claims its pending upload ids. On failure it records
 * failure and backoff times and raises retry counts; on success it deletes the uploaded queue rows
 * in one transaction, then uploads more or reschedules. As an animation callback, it removes the
 * stored completion callback from the listener registry under the registry's lock. In the
 * no-argument role, first and second hold RecurrenceGenerator values that clearExpired drops once
 * they end, and toString prints them.
 */
package com.google.android.apps.nexuslauncher.smartspace;

import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.SystemClock;

import com.google.android.gms.common.internal.Preconditions;

import registry.ListenerRegistry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import measurement.AdViewCache;
import measurement.MeasurementContext;
import measurement.MeasurementLogger;
import measurement.NetworkState;
import measurement.TimeSetting;
import measurement.UploadManager;
import measurement.UploadResponseHandler;

import clock.WallClock;

import tasks.AdCallback;
import tasks.AnimationCallback;
import tasks.CompletionCallback;

import connection.ConnectionHelper;

public final class UploadCallback implements UploadResponseHandler, AnimationCallback {
    /**
     * Role tag set by each constructor: 0 no-argument, 1 connection helper and dialog, 2 upload
     * manager and label, 3 registry and callback, 4 target and thread; the methods cast first and
     * second for one specific role, so calling one on another kind fails with ClassCastException.
     */
    public final int kind;
    public Object first;
    public Object second;

    public UploadCallback() {
        this.kind = 0;
        this.first = null;
        this.second = null;
    }

    public UploadCallback(ListenerRegistry listenerRegistry, CompletionCallback completionCallback) {
        this.kind = 3;
        this.first = listenerRegistry;
        this.second = completionCallback;
    }

    public UploadCallback(Object target) {
        this.kind = 4;
        this.first = target;
        // Captures the thread that ran the constructor, next to the target.
        this.second = Thread.currentThread();
    }

    public UploadCallback(UploadManager appMeasurement, String label) {
        this.kind = 2;
        // In this role second holds the manager and first the label, the reverse of the kind 3
        // layout.
        this.second = appMeasurement;
        this.first = label;
    }

    public UploadCallback(ConnectionHelper connectionHelper, AlertDialog alertDialog) {
        this.kind = 1;
        this.second = connectionHelper;
        this.first = alertDialog;
    }

    /**
     * Must run on the manager's worker thread after it has started; the pending id list is taken
     * and set to null up front so the next upload begins with none, and the outer finally clears
     * uploading and calls finishUpload on every path.
     */
    @Override // measurement.UploadResponseHandler
    public final void onUploadResponse(String tag, int i, Throwable error, byte[] responseBody, Map map) {
        UploadManager appMeasurement = (UploadManager) this.second;
        appMeasurement.getScheduler().checkOnWorkerThread();
        appMeasurement.assertStarted();
        try {
            if (responseBody == null) {
                // A null body is treated as empty, so the success log reports a size of 0.
                responseBody = new byte[0];
            }
            ArrayList arrayList = appMeasurement.pendingUploadIds;
            Preconditions.checkNotNull(arrayList);
            appMeasurement.pendingUploadIds = null;
            // Only 200 or 204 with no throwable counts as success; for example 304, or 200 paired
            // with an error, takes the retry path.
            if ((i != 200 && i != 204) || error != null) {
                appMeasurement.getLogger().verbose.logValues(i, "Network upload failed. Will retry later. code, error", error);
                TimeSetting timeSetting = appMeasurement.uploadTimes.lastFailure;
                ((WallClock) appMeasurement.getClock()).getClass();
                timeSetting.set(System.currentTimeMillis());
                // Overload statuses 503 and 429 also stamp the backoff time on top of the failure
                // time.
                if (i == 503 || i == 429) {
                    TimeSetting timeSetting2 = appMeasurement.uploadTimes.lastBackoff;
                    ((WallClock) appMeasurement.getClock()).getClass();
                    timeSetting2.set(System.currentTimeMillis());
                }
                AdViewCache adViewCache = appMeasurement.queueStore;
                UploadManager.requireInitialized(adViewCache);
                // The uploaded rows stay queued; only their retry counts go up.
                adViewCache.incrementRetryCount(arrayList);
                appMeasurement.rescheduleUpload();
                return;
            }
            try {
                TimeSetting timeSetting3 = appMeasurement.uploadTimes.lastSuccess;
                ((WallClock) appMeasurement.getClock()).getClass();
                timeSetting3.set(System.currentTimeMillis());
                // Resetting the failure time to 0 marks the failure streak as over.
                appMeasurement.uploadTimes.lastFailure.set(0L);
                appMeasurement.rescheduleUpload();
                appMeasurement.getLogger().verbose.logValues(i, "Successful upload. Got network response. code, size", responseBody.length);
                AdViewCache adViewCache2 = appMeasurement.queueStore;
                UploadManager.requireInitialized(adViewCache2);
                // All deletes share one transaction; setTransactionSuccessful is reached only if
                // every delete succeeds or is tolerated, so one untolerated error rolls back the
                // whole batch.
                adViewCache2.beginTransaction();
                try {
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        Long l = (Long) it.next();
                        try {
                            AdViewCache adViewCache3 = appMeasurement.queueStore;
                            UploadManager.requireInitialized(adViewCache3);
                            long longValue = l.longValue();
                            adViewCache3.assertWorkerThread();
                            adViewCache3.assertInitialized();
                            SQLiteDatabase database = adViewCache3.getWritableDatabase();
                            try {
                                // Exactly one row must go; a count of 0 (row already gone) is
                                // turned into an SQLiteException.
                                if (database.delete("queue", "rowid=?", new String[]{String.valueOf(longValue)}) != 1) {
                                    throw new SQLiteException("Deleted fewer rows from queue than expected");
                                }
                            } catch (SQLiteException e) {
                                MeasurementLogger measurementLogger = ((MeasurementContext) adViewCache3.context).logger;
                                MeasurementContext.requireComponent(measurementLogger);
                                measurementLogger.error.logValue(e, "Failed to delete a bundle in a queue table");
                                throw e;
                            }
                        } catch (SQLiteException e2) {
                            // A failed delete is ignored only when its id appears in
                            // toleratedDeleteIds; otherwise it is rethrown, ending the loop and
                            // the transaction.
                            ArrayList arrayList2 = appMeasurement.toleratedDeleteIds;
                            if (arrayList2 == null || !arrayList2.contains(l)) {
                                throw e2;
                            }
                        }
                    }
                    AdViewCache adViewCache4 = appMeasurement.queueStore;
                    UploadManager.requireInitialized(adViewCache4);
                    adViewCache4.setTransactionSuccessful();
                } finally {
                    AdViewCache adViewCache5 = appMeasurement.queueStore;
                    UploadManager.requireInitialized(adViewCache5);
                    adViewCache5.endTransaction();
                }
                appMeasurement.toleratedDeleteIds = null;
                NetworkState networkState = appMeasurement.networkState;
                UploadManager.requireInitialized(networkState);
                // With a connection and more queued data the next upload starts at once; otherwise
                // the scheduled time is cleared to -1 and the schedule recomputed.
                if (networkState.isNetworkConnected() && appMeasurement.hasQueuedData()) {
                    appMeasurement.uploadData();
                } else {
                    appMeasurement.scheduledUploadTime = -1L;
                    appMeasurement.rescheduleUpload();
                }
                // Zero lifts any upload disable set by an earlier database error.
                appMeasurement.uploadDisabledTime = 0L;
            } catch (SQLiteException e3) {
                appMeasurement.getLogger().error.logValue(e3, "Database error while trying to delete uploaded bundles");
                ((WallClock) appMeasurement.getClock()).getClass();
                // Uploads are disabled by storing elapsed realtime, not the wall-clock time used
                // for the success and failure stamps.
                appMeasurement.uploadDisabledTime = SystemClock.elapsedRealtime();
                appMeasurement.getLogger().verbose.logValue(appMeasurement.uploadDisabledTime, "Disable upload, time");
            }
        } finally {
            // Runs on every exit, including the early return and rethrown exceptions.
            appMeasurement.uploading = false;
            appMeasurement.finishUpload();
        }
    }

    /**
     * Valid only in the no-argument role; null passes the cast, but any non-generator object
     * throws.
     */
    public final boolean hasSecond() {
        return ((RecurrenceGenerator) this.second) != null;
    }

    /**
     * Each generator is cleared only when the current time is strictly past its end time; with end
     * time 1000, time 1001 clears it and time 1000 keeps it.
     */
    public final void clearExpired() {
        if (hasFirst()) {
            RecurrenceGenerator recurrenceGenerator = (RecurrenceGenerator) this.first;
            recurrenceGenerator.getClass();
            if (System.currentTimeMillis() > recurrenceGenerator.getEndTime()) {
                this.first = null;
            }
        }
        if (hasSecond()) {
            RecurrenceGenerator recurrenceGenerator2 = (RecurrenceGenerator) this.second;
            recurrenceGenerator2.getClass();
            if (System.currentTimeMillis() > recurrenceGenerator2.getEndTime()) {
                this.second = null;
            }
        }
    }

    public final boolean hasFirst() {
        return ((RecurrenceGenerator) this.first) != null;
    }

    @Override // tasks.AnimationCallback
    public final void onComplete(AdCallback adCallback) {
        // The AdCallback argument is not used; the removal is done under the registry's lock
        // object.
        ListenerRegistry listenerRegistry = (ListenerRegistry) this.first;
        CompletionCallback completionCallback = (CompletionCallback) this.second;
        Object obj = listenerRegistry.lock;
        synchronized (obj) {
            listenerRegistry.listeners.remove(completionCallback);
        }
    }

    @Override // java.lang.Object
    public final String toString() {
        // Only kind 0 gets the custom form, printing second before first; other kinds fall back to
        // Object's string.
        switch (this.kind) {
            case 0:
                return "{" + ((RecurrenceGenerator) this.second) + "," + ((RecurrenceGenerator) this.first) + "}";
            default:
                return super.toString();
        }
    }
}
