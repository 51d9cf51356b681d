// Stand-in for the Sesame integration library (ninja.sesame.lib.bridge, shipped with the Sesame app's SDK, not served):
// the library's public entry; its work is done by the library code in the tree (app.shortcut.SesameBridge).
package ninja.sesame.lib.bridge.v1;

import android.content.Context;
import android.content.Intent;

public final class SesameFrontend {
    /** Connects to the Sesame app and keeps it told of this launcher's shortcuts. */
    public static void init(Context context, SesameInitOnComplete callback) {
        app.shortcut.SesameBridge.init(context, callback);
    }

    /** Whether the integration is on (the flag the library keeps, restored from its prefs by init). */
    public static boolean getIntegrationState(Context context) {
        return app.shortcut.IntegrationState.enabled;
    }

    /** Turns the integration on or off and has the Sesame app confirm it. */
    public static void setIntegrationState(Context context, boolean enabled) {
        app.shortcut.SesameBridge.setIntegrationEnabled(context, enabled, null);
    }

    /** The version of the library. */
    public static String getVersion() {
        return "1.1";
    }

    /** Opens the Sesame app's page for this launcher's integration. */
    public static Intent createConfigIntegrationIntent() {
        return new Intent("ninja.sesame.app.action.CONFIG_INTEGRATION")
                .setPackage("ninja.sesame.app.edge")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
