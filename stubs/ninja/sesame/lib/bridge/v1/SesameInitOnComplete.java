// Stand-in for the Sesame integration library (ninja.sesame.lib.bridge, shipped with the Sesame app's SDK, not served):
// the callback of a connection to the Sesame app.
package ninja.sesame.lib.bridge.v1;

public interface SesameInitOnComplete {
    void onConnect();

    void onDisconnect();
}
