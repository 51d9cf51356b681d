/*
 * Encodes a y5.StorageMetrics by writing its single nested storageMetrics value under field 1 with
 * the default integer encoding.
 */
package app.metrics2;

import java.io.IOException;

public final class StorageMetricsEncoder implements ra.Continuation {
    public static final StorageMetricsEncoder instance;
    public static final ra.GeoWeatherSource storageMetricsKey = new ra.GeoWeatherSource("storageMetrics",
            androidx.constraintlayout.core.b_2.g(androidx.constraintlayout.core.a_2
                    .f(ua.Protobuf.class,
                            new ua.ProtobufAnnotation(1,
                                    ua.Protobuf.IntEncoding.DEFAULT))));

    static {
        instance = new StorageMetricsEncoder();
    }

    @Override
    public void encode(Object obj, Object obj2) throws IOException {
        // The casts throw ClassCastException for any other value type or context type.
        y5.StorageMetrics storageMetrics = (y5.StorageMetrics) obj;
        ((ra.ObjectEncoderContext) obj2).add(storageMetricsKey,
                storageMetrics.storageMetrics);
    }
}
