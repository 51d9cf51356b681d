/*
 * Holds one immutable name string set at construction.
 */
package ch.android.launcher.iconpack;

public final class IconPackItem {
    public final String name;

    public IconPackItem(String name, String pkg) {
        this.name = name;
    }
}
