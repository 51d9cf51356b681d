/*
 * Writes a y5.EventsDropped into the encoder context. The dropped count goes in as a long under
 * field 1, and the reason goes through the generic add under field 3.
 */
package app.metrics2;

import java.io.IOException;

public final class EventsDroppedEncoder implements ra.Continuation {
    public static final EventsDroppedEncoder instance;
    public static final ra.GeoWeatherSource eventsDroppedCountKey = new ra.GeoWeatherSource("eventsDroppedCount",
            androidx.constraintlayout.core.b_2.g(androidx.constraintlayout.core.a_2
                    .f(ua.Protobuf.class,
                            new ua.ProtobufAnnotation(1,
                                    ua.Protobuf.IntEncoding.DEFAULT))));
    /**
     * The reason uses field number 3, so number 2 is unused by this encoder. Changing either
     * number changes the encoded field tags.
     */
    public static final ra.GeoWeatherSource reasonKey = new ra.GeoWeatherSource("reason",
            androidx.constraintlayout.core.b_2.g(androidx.constraintlayout.core.a_2
                    .f(ua.Protobuf.class,
                            new ua.ProtobufAnnotation(3,
                                    ua.Protobuf.IntEncoding.DEFAULT))));

    static {
        instance = new EventsDroppedEncoder();
    }

    @Override
    public void encode(Object obj, Object obj2) throws IOException {
        // The first argument must be a y5.EventsDropped and the second an ra.ObjectEncoderContext;
        // otherwise the cast throws ClassCastException.
        y5.EventsDropped eventsDropped = (y5.EventsDropped) obj;
        ra.ObjectEncoderContext objectEncoderContext = (ra.ObjectEncoderContext) obj2;
        objectEncoderContext.addLong(eventsDroppedCountKey, eventsDropped.eventsDroppedCount);
        objectEncoderContext.add(reasonKey, eventsDropped.reason);
    }
}
