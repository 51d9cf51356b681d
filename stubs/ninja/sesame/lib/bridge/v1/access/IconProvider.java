// Stand-in for the Sesame integration library (ninja.sesame.lib.bridge, shipped with the Sesame app's SDK, not served):
// the library's provider of the shortcut icons it caches; a(file) is the icon's content URI.
package ninja.sesame.lib.bridge.v1.access;

import android.net.Uri;

import java.io.File;

public class IconProvider {
    public static Uri a(File file) {
        return new Uri.Builder().scheme("content").authority(app.shortcut.IntegrationUris.iconPrefix)
                .appendPath(file.getName()).build();
    }
}
