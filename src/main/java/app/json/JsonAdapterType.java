/*
 * Names two JSON adapter choices, MOSHI and GSON.
 */
package app.json;

public enum JsonAdapterType {
    MOSHI,
    GSON
}
