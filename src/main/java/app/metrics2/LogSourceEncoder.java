/*
 * Encodes a y5.LogSourceMetrics entry. Its log source goes under field 1 and its dropped-event
 * data under field 2, both through the generic add. A shared instance is created once in the
 * static block.
 */
package app.metrics2;

import java.io.IOException;

public final class LogSourceEncoder implements ra.Continuation {
    public static final LogSourceEncoder instance;
    public static final ra.GeoWeatherSource logSourceKey = new ra.GeoWeatherSource("logSource",
            androidx.constraintlayout.core.b_2.g(androidx.constraintlayout.core.a_2
                    .f(ua.Protobuf.class,
                            new ua.ProtobufAnnotation(1,
                                    ua.Protobuf.IntEncoding.DEFAULT))));
    public static final ra.GeoWeatherSource logEventDroppedKey = new ra.GeoWeatherSource("logEventDropped",
            androidx.constraintlayout.core.b_2.g(androidx.constraintlayout.core.a_2
                    .f(ua.Protobuf.class,
                            new ua.ProtobufAnnotation(2,
                                    ua.Protobuf.IntEncoding.DEFAULT))));

    static {
        instance = new LogSourceEncoder();
    }

    @Override
    public void encode(Object obj, Object obj2) throws IOException {
        // Both casts throw ClassCastException if another value type or context type is passed.
        y5.LogSourceMetrics logSourceMetrics = (y5.LogSourceMetrics) obj;
        ra.ObjectEncoderContext objectEncoderContext = (ra.ObjectEncoderContext) obj2;
        objectEncoderContext.add(logSourceKey, logSourceMetrics.logSource);
        objectEncoderContext.add(logEventDroppedKey, logSourceMetrics.logEventDropped);
    }
}
