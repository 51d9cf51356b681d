/*
 * Holds a package name and an initially empty, untyped list of icons for callers to fill.
 */
package ch.android.launcher.iconpack;

import java.util.ArrayList;

public final class IconCategory {
    public final String packageName;
    public final ArrayList icons;

    public IconCategory(String name, String pkg) {
        this.packageName = pkg;
        this.icons = new ArrayList();
    }
}
