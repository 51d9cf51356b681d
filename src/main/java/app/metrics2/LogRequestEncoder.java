/*
 * Encodes a y5.LogRequest as four values: window, per-source metrics, global metrics and app
 * namespace, under protobuf field numbers 1 through 4 in that order. Each value goes through the
 * generic add rather than addLong. A single shared instance is created in the static block.
 */
package app.metrics2;

import java.io.IOException;

public final class LogRequestEncoder implements ra.Continuation {
    public static final LogRequestEncoder instance;
    public static final ra.GeoWeatherSource windowKey = new ra.GeoWeatherSource("window",
            androidx.constraintlayout.core.b_2.g(androidx.constraintlayout.core.a_2
                    .f(ua.Protobuf.class,
                            new ua.ProtobufAnnotation(1,
                                    ua.Protobuf.IntEncoding.DEFAULT))));
    public static final ra.GeoWeatherSource logSourceMetricsKey = new ra.GeoWeatherSource("logSourceMetrics",
            androidx.constraintlayout.core.b_2.g(androidx.constraintlayout.core.a_2
                    .f(ua.Protobuf.class,
                            new ua.ProtobufAnnotation(2,
                                    ua.Protobuf.IntEncoding.DEFAULT))));
    public static final ra.GeoWeatherSource globalMetricsKey = new ra.GeoWeatherSource("globalMetrics",
            androidx.constraintlayout.core.b_2.g(androidx.constraintlayout.core.a_2
                    .f(ua.Protobuf.class,
                            new ua.ProtobufAnnotation(3,
                                    ua.Protobuf.IntEncoding.DEFAULT))));
    public static final ra.GeoWeatherSource appNamespaceKey = new ra.GeoWeatherSource("appNamespace",
            androidx.constraintlayout.core.b_2.g(androidx.constraintlayout.core.a_2
                    .f(ua.Protobuf.class,
                            new ua.ProtobufAnnotation(4,
                                    ua.Protobuf.IntEncoding.DEFAULT))));

    static {
        instance = new LogRequestEncoder();
    }

    @Override
    public void encode(Object obj, Object obj2) throws IOException {
        // The casts fix the calling contract: the first argument must be a y5.LogRequest and the
        // second an ra.ObjectEncoderContext, or ClassCastException is thrown.
        y5.LogRequest logRequest = (y5.LogRequest) obj;
        ra.ObjectEncoderContext objectEncoderContext = (ra.ObjectEncoderContext) obj2;
        // Fields are written in ascending field-number order. A new key needs a number other than
        // 1 to 4 so it does not clash with the existing tags.
        objectEncoderContext.add(windowKey, logRequest.window);
        objectEncoderContext.add(logSourceMetricsKey, logRequest.logSourceMetrics);
        objectEncoderContext.add(globalMetricsKey, logRequest.globalMetrics);
        objectEncoderContext.add(appNamespaceKey, logRequest.appNamespace);
    }
}
