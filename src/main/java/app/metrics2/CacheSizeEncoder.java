/*
 * Writes a y5.CacheSize into an ra.ObjectEncoderContext as two long fields. Each key pairs a field
 * name with a protobuf annotation that carries a field number, 1 or 2, and the default integer
 * encoding, built through the b_2 and a_2 helpers. One shared instance is created in the static
 * block.
 */
package app.metrics2;

import java.io.IOException;

public final class CacheSizeEncoder implements ra.Continuation {
    public static final CacheSizeEncoder instance;
    /**
     * The protobuf annotation uses field number 1. Each key in this message needs its own number.
     */
    public static final ra.GeoWeatherSource currentCacheSizeBytesKey = new ra.GeoWeatherSource("currentCacheSizeBytes",
            androidx.constraintlayout.core.b_2.g(androidx.constraintlayout.core.a_2
                    .f(ua.Protobuf.class,
                            new ua.ProtobufAnnotation(1,
                                    ua.Protobuf.IntEncoding.DEFAULT))));
    public static final ra.GeoWeatherSource maxCacheSizeBytesKey = new ra.GeoWeatherSource("maxCacheSizeBytes",
            androidx.constraintlayout.core.b_2.g(androidx.constraintlayout.core.a_2
                    .f(ua.Protobuf.class,
                            new ua.ProtobufAnnotation(2,
                                    ua.Protobuf.IntEncoding.DEFAULT))));

    static {
        instance = new CacheSizeEncoder();
    }

    @Override
    public void encode(Object obj, Object obj2) throws IOException {
        // Both casts throw ClassCastException if the caller passes another value type or context
        // type.
        y5.CacheSize cacheSize = (y5.CacheSize) obj;
        ra.ObjectEncoderContext objectEncoderContext = (ra.ObjectEncoderContext) obj2;
        objectEncoderContext.addLong(currentCacheSizeBytesKey, cacheSize.currentCacheSizeBytes);
        objectEncoderContext.addLong(maxCacheSizeBytesKey, cacheSize.maxCacheSizeBytes);
    }
}
