// Stand-in for the Sesame integration library (ninja.sesame.lib.bridge, shipped with the Sesame app's SDK, not served):
// the library's public entry; its work is done by the library code in the tree (app.shortcut.SesameBridge).
package ninja.sesame.lib.bridge.v1;

import android.content.Context;

public final class SesameFrontend {
    /** Connects to the Sesame app and keeps it told of this launcher's shortcuts. */
    public static void init(Context context, SesameInitOnComplete callback) {
        app.shortcut.SesameBridge.init(context, callback);
    }
}
