/*
 * Encodes a ClientMetrics value by writing its log requests under the single key clientMetrics.
 * That key is built by the of factory and carries no explicit protobuf field number.
 */
package app.metrics2;

import java.io.IOException;

public final class ClientMetricsEncoder implements ra.Continuation {
    public static final ClientMetricsEncoder instance;
    public static final ra.GeoWeatherSource clientMetricsKey = ra.GeoWeatherSource
            .of("clientMetrics");

    static {
        instance = new ClientMetricsEncoder();
    }

    @Override
    public void encode(Object obj, Object obj2) throws IOException {
        ClientMetrics clientMetrics = (ClientMetrics) obj;
        ((ra.ObjectEncoderContext) obj2).add(clientMetricsKey, clientMetrics.getLogRequests());
    }

}
