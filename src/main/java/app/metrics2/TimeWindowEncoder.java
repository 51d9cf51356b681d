/*
 * Encodes a y5.TimeWindow as two long fields, start under field number 1 and end under field
 * number 2. One shared instance is created in the static block.
 */
package app.metrics2;

import java.io.IOException;

public final class TimeWindowEncoder implements ra.Continuation {
    public static final TimeWindowEncoder instance;
    public static final ra.GeoWeatherSource startMsKey = new ra.GeoWeatherSource("startMs",
            androidx.constraintlayout.core.b_2.g(androidx.constraintlayout.core.a_2
                    .f(ua.Protobuf.class,
                            new ua.ProtobufAnnotation(1,
                                    ua.Protobuf.IntEncoding.DEFAULT))));
    public static final ra.GeoWeatherSource endMsKey = new ra.GeoWeatherSource("endMs",
            androidx.constraintlayout.core.b_2.g(androidx.constraintlayout.core.a_2
                    .f(ua.Protobuf.class,
                            new ua.ProtobufAnnotation(2,
                                    ua.Protobuf.IntEncoding.DEFAULT))));

    static {
        instance = new TimeWindowEncoder();
    }

    @Override
    public void encode(Object obj, Object obj2) throws IOException {
        // The first argument must be a y5.TimeWindow and the second an ra.ObjectEncoderContext, or
        // the cast throws ClassCastException.
        y5.TimeWindow timeWindow = (y5.TimeWindow) obj;
        ra.ObjectEncoderContext objectEncoderContext = (ra.ObjectEncoderContext) obj2;
        // Start is written before end. No ordering check is made, so an end value below the start
        // is encoded as given.
        objectEncoderContext.addLong(startMsKey, timeWindow.startMs);
        objectEncoderContext.addLong(endMsKey, timeWindow.endMs);
    }
}
