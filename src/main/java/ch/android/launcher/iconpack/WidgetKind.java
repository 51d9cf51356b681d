/*
 * Lists three widget kinds: calendar, clock and weather.
 */
package ch.android.launcher.iconpack;

public enum WidgetKind {
    CALENDAR,
    CLOCK,
    WEATHER
}
