/*
 * Watches a system setting and reports do-not-disturb state to a callback on the main thread. Each
 * change reads Settings.Global "zen_mode" and calls the listener with true when it is non-zero.
 */
package app.zenmode;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class ZenModeObserver extends ContentObserver {

    public final Function1<Boolean, Unit> listener;
    public final ContentResolver contentResolver;

    public ZenModeObserver(ContentResolver contentResolver, ZenModeCallback listener) {
        // The Handler on the main looper makes onChange, and so the listener, run on the main
        // thread.
        super(new Handler(Looper.getMainLooper()));
        this.contentResolver = contentResolver;
        this.listener = listener;
    }

    @Override
    public void onChange(boolean selfChange) {
        Function1<Boolean, Unit> callback = listener;

        try {
            callback.invoke(Settings.Global.getInt(contentResolver, "zen_mode") != 0);
        }
        catch (Settings.SettingNotFoundException e) {
            // A missing setting is reported as false, meaning do-not-disturb is off.
            callback.invoke(false);
        }
    }
}
