// Stand-in for the Sesame integration library (ninja.sesame.lib.bridge, shipped with the Sesame app's SDK, not served):
// the callback of an integration change.
package ninja.sesame.lib.bridge.v1;

public interface IntegrationOnComplete {
    void onComplete(boolean enabled);
}
