/*
 * Connects this app to the service of package ninja.sesame.app.edge and keeps that link alive.
 * init loads the enabled flag, starts a blank activity in that package, binds its SesameConnect
 * service and registers a LauncherApps listener. SesameServiceConnection stores the binder proxy
 * in the static service field, which isConnected, queryShortcuts, refreshPackages and the tasks
 * all read, and schedules init again after a connection is lost. Shortcut syncs run as
 * ShortcutSyncTask on a single-thread executor, so they apply in the order they are queued. Calls
 * that read or send shortcuts are skipped while IntegrationState.enabled is false.
 */
package app.shortcut;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.UserHandle;
import android.text.TextUtils;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.StyleRes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import app.sesame.SesameConnect;
import ninja.sesame.lib.bridge.v1.IntegrationOnComplete;
import ninja.sesame.lib.bridge.v1.SearchResults;
import ninja.sesame.lib.bridge.v1.SesameInitOnComplete;
import ninja.sesame.lib.bridge.v1.SuggestOnComplete;
import ninja.sesame.lib.bridge.v1.access.IntegrationActivity;
import ninja.sesame.lib.bridge.v1_2.LookFeelOnChange;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class SesameBridge {

    public static final AtomicInteger requestCount = new AtomicInteger(0);
    /**
     * Replaced with a new object on each init call; its callbacks set and clear service.
     */
    @Nullable public static SesameServiceConnection connection = null;
    /**
     * Binder proxy for the remote service: null until onServiceConnected, and null again after a
     * disconnect, a dead binding or a null binding.
     */
    @Nullable public static SesameConnect service = null;

    /**
     * Runs the shortcut sync tasks one after another.
     */
    public static final ExecutorService serialExecutor = Executors.newSingleThreadExecutor();

    /**
     * A pool of six worker threads, each marked as a daemon.
     */
    public static final ExecutorService poolExecutor = Executors.newFixedThreadPool(6,
        new ThreadFactory() {
        @Override public final Thread newThread(@NonNull Runnable runnable) {
            Thread thread = new Thread(runnable);
            thread.setDaemon(true);
            return thread;
        }
    });
    /**
     * Held so that a repeated init can unregister the previous listener before it registers a new
     * one.
     */
    @Nullable public static PackageChangeListener packageListener;

    /**
     * Returns an empty list when not connected, when integration is disabled, or when the remote
     * search throws; otherwise returns the list the service gives for query, limited by num.
     */
    @NonNull public static List queryShortcuts(int num, @Nullable String query,
        boolean includeDyn) {
        List r = new ArrayList<>();

        if (!isConnected() || !IntegrationState.enabled) return r;
        try {
            String[] types;
            // includeDyn adds tempDeepLink to the searched types; SuggestTask passes false, so
            // suggestions search only deepLink and contact.
            if (includeDyn)
                types = new String[] { "deepLink", "tempDeepLink", "contact" };
            else
                types = new String[] { "deepLink", "contact" };
            r = service.searchShortcuts(query, types, num);

        } catch (Throwable e) {
            SesameLog.logException(e);
        }

        return r;
    }

    /**
     * Stores the layout, style and view ids of the dialog shown after integration.
     */
    public static void saveDialogParams(@NonNull Context ctx, @LayoutRes int lay, @StyleRes int sty,
            @IdRes int title, @IdRes int message) {
        try {
            // The four ids are stored as one comma-joined string in the order layout, style,
            // title, message; for example 10, 20, 30 and 40 become 10,20,30,40.
            String prefValue = lay + "," + sty + "," + title + "," + message;
            // Reuses, or lazily creates, the same cached preferences and editor as
            // IntegrationPrefs; commit writes synchronously.
            if (IntegrationPrefs.prefsEditor == null) {
                if (IntegrationPrefs.prefs == null)
                    IntegrationPrefs.prefs = ctx.getSharedPreferences(IntegrationPrefs.PREFS_NAME, Context.MODE_PRIVATE);
                IntegrationPrefs.prefsEditor = IntegrationPrefs.prefs.edit();
            }
            //noinspection ApplySharedPref
            IntegrationPrefs.prefsEditor.putString("customIntegrationDialogParams", prefValue)
                .commit();

        } catch (Throwable e) {
            SesameLog.logException(e);
        }
    }

    /**
     * Does nothing when disconnected or disabled. Otherwise it queues a sync for pkg, or for all
     * packages when pkg is null or empty, on the serial executor, so syncs never overlap.
     */
    public static void loadShortcuts(@NonNull Context ctx, @Nullable String pkg) {
        if (!isConnected() || !IntegrationState.enabled) {
            return;
        }
        new ShortcutSyncTask(ctx, pkg).executeOnExecutor(serialExecutor);
    }

    /**
     * Each step has its own try block, so a missing activity or a failed bind does not stop the
     * later steps. The callback is called here only when bindService returns false; otherwise it
     * is handed to SesameServiceConnection.
     */
    public static void init(@NonNull Context ctx, @Nullable SesameInitOnComplete callback) {
        try {
            // The application context outlives any calling activity, and the connection and
            // listener built below keep a reference to it.
            ctx = ctx.getApplicationContext();
            // For example, package com.example gives com.example.sesame-lib.icons.
            IntegrationUris.iconPrefix = ctx.getPackageName() + ".sesame-lib.icons";

            if (IntegrationPrefs.prefs == null) {
                IntegrationPrefs.prefs = ctx.getSharedPreferences(IntegrationPrefs.PREFS_NAME, Context.MODE_PRIVATE);
            }
            // Defaults to true when the flag was never saved.
            IntegrationState.enabled = IntegrationPrefs.prefs.getBoolean(IntegrationPrefs.KEY_INTEGRATION_ENABLED, true);

            // launch the blank activity of the Sesame app
            try {
                Intent intent = new Intent("com.teslacoilsw.BLANK_ACTIVITY");
                intent.setPackage("ninja.sesame.app.edge");
                // ctx is now the application context, which needs FLAG_ACTIVITY_NEW_TASK to start
                // an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ctx.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // The package is not installed or has no matching activity; the bind below is
                // still attempted.
                SesameLog.log("unable to resolve Intent for %s", "ninja.sesame.app.edge");
            } catch (Throwable e) {
                SesameLog.logException(e);
            }

            // bind to the connection service of the Sesame app
            try {
                connection = new SesameServiceConnection(ctx, callback);
                Intent intent = new Intent();
                ComponentName cn = new ComponentName("ninja.sesame.app.edge", "ninja.sesame.lib.bridge.v1_1.SesameConnect");
                intent.setComponent(cn);
                // BIND_AUTO_CREATE starts the service if needed. A false result means no
                // onServiceConnected will follow, so the callback learns of the failure at once.
                boolean bound = ctx.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                if (!bound && callback != null)
                    callback.onDisconnect();

            } catch (Throwable e) {
                SesameLog.logException(e);
            }

            try {
                LauncherApps la = (LauncherApps) ctx.getSystemService(Context.LAUNCHER_APPS_SERVICE);
                if (la != null) {

                    // Unregistering the previous listener stops repeated init calls, such as
                    // reconnection retries, from stacking duplicate callbacks.
                    if (packageListener != null) try {
                        la.unregisterCallback(packageListener);
                    } catch (Throwable ignored) {}

                    la.registerCallback(packageListener = new PackageChangeListener(ctx));
                }

            } catch (Throwable e) {
                SesameLog.logException(e);
            }

        } catch (Throwable e) {
            SesameLog.logException(e);
        }
    }

    /**
     * Saves the flag to preferences, updates IntegrationState and keeps callback there, then
     * starts IntegrationActivity with the package name and the flag as extras. The callback is not
     * called here.
     */
    public static void setIntegrationEnabled(@NonNull Context ctx, boolean enabled,
        @Nullable IntegrationOnComplete callback) {
        try {
            IntegrationPrefs.saveIntegrationEnabled(ctx, enabled);
            IntegrationState.enabled = enabled;
            IntegrationState.integrationCallback = callback;

            Intent intent = new Intent(ctx, IntegrationActivity.class);
            intent.setAction("ninja.sesame.app.action.ENABLE_INTEGRATION");
            intent.putExtra("package", ctx.getPackageName());
            intent.putExtra("isIntegrationEnabled", enabled);
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(ctx instanceof Activity))
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(intent);

        } catch (Throwable e) {
            SesameLog.logException(e);
        }
    }

    /**
     * Only a null check: it does not test whether the remote process is still alive, so a dead
     * binder counts as connected until a connection callback clears service.
     */
    public static boolean isConnected() {
        try {
            return service != null;

        } catch (Throwable e) {
            SesameLog.logException(e);
            return false;
        }
    }

    public static void refreshPackages() {
        try {
            if (!isConnected() || !IntegrationState.enabled) return;
            // A local copy guards against a connection callback setting service to null between
            // the check and the call.
            SesameConnect cast = service;
            if (cast == null) return;

            System.nanoTime();
            ArrayList<String> refresh = cast.getShortcutIds();
            System.nanoTime();

            // Clearing before adding drops ids that are no longer reported, and the TreeSet keeps
            // the ids sorted and unique. If getShortcutIds throws, the set keeps its previous
            // contents.
            TreeSet<String> saved = IntegrationState.packageNames;
            saved.clear();
            saved.addAll(refresh);

        } catch (Throwable e) {
            SesameLog.logException(e);
        }
    }

    /**
     * Asks Sesame's config provider whether the integration is enabled for this app.
     */
    public static boolean queryIntegrationEnabled(@NonNull Context ctx) {
        // Returns false on any failure (no cursor, no row, a package mismatch or an exception);
        // the cursor is closed in finally in every case.
        Cursor c = null;
        try {
            String pkg = ctx.getPackageName();
            // The provider URI gets a package query parameter set to this app's package name.
            Uri base = IntegrationUris.integrationUri, query = base.buildUpon()
                .appendQueryParameter("package", pkg)
                .build();

            c = ctx.getContentResolver().query(query, null, null, null, null);
            if (c == null || !c.moveToNext())
                return false;

            String cultPkg = c.getString(c.getColumnIndex("package"));

            // Only the first row is read, and it must name this app's package.
            if (!TextUtils.equals(pkg, cultPkg)) {
                SesameLog.log("Sesame returned unexpected integration package: ctxPkg=%s, resultPkg=%s", pkg,
                        cultPkg);
                return false;
            }

            String integrationEnabledStr = c.getString(c.getColumnIndex("enabled"));
            // parseBoolean gives true only for the text true, in any letter case; null or any
            // other text gives false.
            return Boolean.parseBoolean(integrationEnabledStr);

        } catch (Throwable e) {
            SesameLog.logException(e);
            return false;

        } finally {
            try {
                if (c != null && !c.isClosed())
                    c.close();
            } catch (Throwable ignored) {}
        }
    }

    /**
     * Reads this user's dynamic, pinned and manifest shortcuts through LauncherApps, caches their
     * icons and builds relay intent URIs through ShortcutRelay, then sends all three to the
     * service in one bundle. It does this only while connected, enabled and holding shortcut host
     * permission; otherwise it does nothing.
     */
    public static final class ShortcutSyncTask extends AsyncTask<Void, Void, Void> {

        @NonNull public final Context context;
        @Nullable public final String packageName;

        public ShortcutSyncTask(@NonNull Context context, @Nullable String packageName) {
            this.context = context;
            this.packageName = packageName;
        }

        @Override public final Void doInBackground(Void... voids) {
            Context ctx = context;
            String pkg = packageName;
            try {
                LauncherApps la = (LauncherApps) ctx.getSystemService(Context.LAUNCHER_APPS_SERVICE);

                // A snapshot of service, so it cannot turn null between the check and setOptions.
                SesameConnect stub = service;
                if (isConnected() && IntegrationState.enabled && stub != null
                    && la.hasShortcutHostPermission()) {

                    LauncherApps.ShortcutQuery query =
                        new LauncherApps.ShortcutQuery()
                            .setQueryFlags(LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC
                                | LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED
                                | LauncherApps.ShortcutQuery.FLAG_MATCH_MANIFEST);
                    // With no package, the query covers the shortcuts of every package.
                    if (!TextUtils.isEmpty(pkg))
                        query.setPackage(pkg);

                    List<ShortcutInfo> all = la.getShortcuts(query, android.os.Process.myUserHandle());

                    if (all != null) {
                        // intents[i] is built from array[i], so both arrays follow the shortcut
                        // order of this snapshot.
                        ShortcutInfo[] array = all.toArray(new ShortcutInfo[0]);
                        String[] icons = ShortcutRelay.cacheShortcutIcons(ctx, array, pkg);
                        String[] intents;

                        // If any single relay URI fails, all intents are discarded, and then
                        // nothing is sent.
                        try {
                            intents = new String[array.length];
                            for (int i = 0; i < array.length; i++) {
                                ShortcutInfo si = array[i];
                                intents[i] = ShortcutRelay.createRelayUri(ctx, si);
                            }
                        } catch (Throwable e) {
                            SesameLog.logException(e);
                            intents = null;
                        }

                        // A null icon array from the caching step also skips sending.
                        if (icons != null && intents != null) {
                            // send the shortcuts with their icons and intents to Sesame
                            Bundle b = new Bundle();
                            b.putParcelableArray("shortcuts", array);
                            b.putStringArray("icons", icons);
                            b.putStringArray("intents", intents);
                            // pkg is passed through as given, including null.
                            stub.setOptions(b, pkg);
                        }
                    }
                }

            } catch (Throwable e) {
                SesameLog.logException(e);
            }
            return null;
        }
    }

    /**
     * Adds matching shortcuts to results.suggestions in the background, then always hands results
     * to callback in onPostExecute, even when the search was skipped or failed.
     */
    public static final class SuggestTask extends AsyncTask<Void, Void, Void> {

        @NonNull public final SearchResults results;
        @NonNull public final SuggestOnComplete callback;
        public final int limit;

        public SuggestTask(@NonNull SearchResults results, @NonNull SuggestOnComplete callback,
            int limit) {
            this.results = results;
            this.callback = callback;
            // a negative limit means no limit
            this.limit = limit < 0 ? Integer.MAX_VALUE : limit;
        }

        @Override public final Void doInBackground(Void... voids) {
            int max = limit;
            // A limit of 0 skips the search, and the callback still runs with results unchanged. A
            // limit of -1 has already become Integer.MAX_VALUE, so it searches with no cap.
            if (max != 0) {
                try {
                    if (isConnected() && IntegrationState.enabled) {
                        SearchResults res = results;
                        // Searches for results.queryTerm and leaves out tempDeepLink entries.
                        res.suggestions.addAll(queryShortcuts(max, res.queryTerm, false));
                    }
                } catch (Throwable e) {
                    SesameLog.logException(e);
                }
            }
            return null;
        }

        @Override public final void onPostExecute(Void v) {
            try {
                // onPostExecute runs on the main thread, so callback runs there too.
                callback.onComplete(results);
            } catch (Throwable e) {
                SesameLog.logException(e);
            }
        }
    }

    /**
     * Watches package and shortcut changes. When package ninja.sesame.app.edge appears while
     * disconnected, init runs again with no callback. Each added, changed, removed, available or
     * unavailable package is passed to the service's remove call, and a shortcut change triggers a
     * sync for that package.
     */
    public static final class PackageChangeListener extends LauncherApps.Callback {

        @NonNull public final Context context;

        public PackageChangeListener(@NonNull Context context) {
            // Keeps the application context, so the listener holds no reference to a calling
            // activity.
            this.context = context.getApplicationContext();
        }

        @Override public final void onPackageAdded(String pkg, UserHandle userHandle) {
            try {
                // init gets no callback here, so onServiceConnected returns early and starts no
                // sync for this connection.
                if (TextUtils.equals(pkg, "ninja.sesame.app.edge") && !isConnected())
                    SesameBridge.init(context, null);

                if (isConnected() && IntegrationState.enabled) {
                    SesameConnect stub = service;
                    if (stub != null)
                        stub.remove(pkg);
                }

            } catch (Throwable e) {
                SesameLog.logException(e);
            }
        }

        @Override public final void onPackageChanged(final String pkg, UserHandle userHandle) {
            try {
                if (TextUtils.equals(pkg, "ninja.sesame.app.edge") && !isConnected())
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override public final void run() {
                            if (!isConnected())
                                SesameBridge.init(context, null);
                        }
                    }, 16000);

                if (isConnected() && IntegrationState.enabled) {
                    SesameConnect stub = service;
                    if (stub != null)
                        stub.remove(pkg);
                }

            } catch (Throwable e) {
                SesameLog.logException(e);
            }
        }

        @Override public final void onPackageRemoved(String pkg, UserHandle userHandle) {
            try {
                if (isConnected() && IntegrationState.enabled) {
                    SesameConnect stub = service;
                    if (stub != null)
                        stub.remove(pkg);
                }

            } catch (Throwable e) {
                SesameLog.logException(e);
            }
        }

        @Override public final void onPackagesAvailable(String[] pkgs, UserHandle userHandle,
            boolean replacing) {
            try {
                // For example, pkgs [com.a, ninja.sesame.app.edge] while disconnected calls init
                // once; the removal loop below still runs only if service is already set.
                if (Arrays.asList(pkgs).contains("ninja.sesame.app.edge") && !isConnected())
                    SesameBridge.init(context, null);

                SesameConnect stub = service;
                if (isConnected() && IntegrationState.enabled && stub != null) {
                    for (String pkg: pkgs)
                        stub.remove(pkg);
                }

            } catch (Throwable e) {
                SesameLog.logException(e);
            }
        }

        @Override public final void onPackagesUnavailable(String[] pkgs, UserHandle userHandle,
            boolean replacing) {
            try {
                SesameConnect stub = service;
                if (isConnected() && IntegrationState.enabled && stub != null) {
                    for (String pkg: pkgs)
                        stub.remove(pkg);
                }

            } catch (Throwable e) {
                SesameLog.logException(e);
            }
        }

        @Override public final void onShortcutsChanged(@NonNull String pkg,
            @NonNull List<ShortcutInfo> shortcuts, @NonNull UserHandle user) {
            // The shortcuts list is ignored; loadShortcuts queries again for everything in pkg.
            SesameBridge.loadShortcuts(context, pkg);
        }
    }

    /**
     * Publishes the binder proxy to SesameBridge.service and reacts when it is lost: a disconnect
     * retries init after 4000 ms, a dead binding retries after 8000 ms, and a null binding does
     * not retry. Each loss unbinds first, so a retry starts a fresh binding.
     */
    public static final class SesameServiceConnection implements ServiceConnection {

        @NonNull public final Context context;
        @Nullable public final SesameInitOnComplete initCallback;
        @Nullable public LookFeelOnChange lookFeelListener = null;

        public SesameServiceConnection(@NonNull Context context,
            @Nullable SesameInitOnComplete initCallback) {
            this.context = context.getApplicationContext();
            this.initCallback = initCallback;
        }

        @Override public final void onServiceConnected(ComponentName cn, IBinder binder) {
            try {
                SesameConnect stub;
                if (binder == null) {
                    stub = null;
                } else {
                    // queryLocalInterface returns the object itself when the service lives in this
                    // process; otherwise calls go through the Proxy2 wrapper around the binder.
                    IInterface local = binder.queryLocalInterface("ninja.sesame.lib.bridge.v1_1.ISesameConnect");
                    if (local instanceof SesameConnect)
                        stub = (SesameConnect) local;
                    else
                        stub = new SesameConnect.Stub.Proxy2(binder);
                }
                // Set before any callback runs, so onConnect and the sync below see isConnected as
                // true; a null binder leaves service null.
                service = stub;
                SesameInitOnComplete callback = initCallback;
                // With no callback the method stops here, so the flag reload, sync and refresh
                // below run only for connections made with a callback.
                if (callback == null) return;

                if (stub == null) {
                    callback.onDisconnect();
                    return;
                }

                Context ctx = context;
                if (IntegrationPrefs.prefs == null)
                    IntegrationPrefs.prefs = ctx.getSharedPreferences(IntegrationPrefs.PREFS_NAME, Context.MODE_PRIVATE);
                IntegrationState.enabled = IntegrationPrefs.prefs.getBoolean(IntegrationPrefs.KEY_INTEGRATION_ENABLED, true);

                // loadShortcuts only queues the sync, while refreshPackages runs at once on this
                // thread, so packageNames may update before the sync finishes.
                initCallback.onConnect();
                SesameBridge.loadShortcuts(ctx, null);
                SesameBridge.refreshPackages();

            } catch (Throwable e) {
                SesameLog.logException(e);
            }
        }

        @Override public final void onServiceDisconnected(ComponentName cn) {
            try {
                // Unbinding errors are ignored because the binding may already be gone.
                context.unbindService(this);
            } catch (Throwable ignored) {}

            try {
                service = null;
                // The retry reuses initCallback, so a reconnection on this path runs the full
                // setup in onServiceConnected again.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override public final void run() {
                        if (!SesameBridge.isConnected())
                            SesameBridge.init(context, initCallback);
                    }
                }, 4000);

            } catch (Throwable e) {
                SesameLog.logException(e);
            }
        }

        @Override public final void onBindingDied(ComponentName name) {
            try {
                context.unbindService(this);
            } catch (Throwable ignored) {}

            try {
                service = null;
                // The same retry as after a disconnect, with a longer 8000 ms delay.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override public final void run() {
                        if (!SesameBridge.isConnected())
                            SesameBridge.init(context, initCallback);
                    }
                }, 8000);

            } catch (Throwable e) {
                SesameLog.logException(e);
            }
        }

        /**
         * The service returned no binder, so the binding is dropped and no retry is scheduled.
         */
        @Override public final void onNullBinding(ComponentName name) {
            try {
                context.unbindService(this);
            } catch (Throwable ignored) {}

            try {
                service = null;
            } catch (Throwable e) {
                SesameLog.logException(e);
            }
        }
    }

}
