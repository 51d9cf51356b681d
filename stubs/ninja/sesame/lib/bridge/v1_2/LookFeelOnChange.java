// Stand-in for the Sesame integration library (ninja.sesame.lib.bridge, shipped with the Sesame app's SDK, not served):
// told when the Sesame app's look and feel changes.
package ninja.sesame.lib.bridge.v1_2;

import android.os.Bundle;

public interface LookFeelOnChange {
    void onChange(Bundle lookFeel);
}
