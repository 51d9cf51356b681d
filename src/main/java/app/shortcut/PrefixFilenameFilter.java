/*
 * A filename filter that accepts only non-null names starting with a fixed prefix;
 * deleteStaleIcons uses it to limit deletion to one package's files.
 */
package app.shortcut;

import java.io.File;
import java.io.FilenameFilter;

public final class PrefixFilenameFilter implements FilenameFilter {

    public final String prefix;

    public PrefixFilenameFilter(String prefix) {
        this.prefix = prefix;
    }

    @Override public final boolean accept(File dir, String name) {
        return name != null && name.startsWith(prefix);
    }
}
