/*
 * Persists the integration-enabled flag in the private preferences file sesame_lib_prefs, through
 * lazily created SharedPreferences and Editor objects held in public static fields that
 * SesameBridge also fills and reuses.
 */
package app.shortcut;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public final class IntegrationPrefs {

    static final String PREFS_NAME = "sesame_lib_prefs";
    static final String KEY_INTEGRATION_ENABLED = "isIntegrationEnabled";

    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;

    public static void saveIntegrationEnabled(@NonNull Context ctx, boolean value) {
        // The editor is created once and then kept; commit below writes synchronously, so the
        // value is stored before this method returns.
        if (prefsEditor == null) {
            if (prefs == null)
                prefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            prefsEditor = prefs.edit();
        }

        //noinspection ApplySharedPref
        prefsEditor.putBoolean(KEY_INTEGRATION_ENABLED, value).commit();
    }
}
