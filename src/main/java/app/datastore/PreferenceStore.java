package app.datastore;

import android.content.Context;

import async.Continuation;

public interface PreferenceStore {
    void init(Context context);

    Object getInt(String key, int defaultValue, Continuation<? super Integer> continuation);

    void putInt(String key, int value);

    Object getString(String key, String defaultValue, Continuation<? super String> continuation);

    void putString(String key, String value);

    BooleanPreferenceFlow getPreference(String key);

    Object getBoolean(String key, boolean defaultValue, Continuation<? super Boolean> continuation);

    void putBoolean(String key, boolean value);
}
