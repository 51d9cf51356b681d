package app.aqi;

import di.CacheKey;

/**
 * Air quality levels with their PM and AQI ranges.
 */
public enum AqiLevel {
    /**
     * Good, 0-12.0
     */
    GOOD(new CacheKey<>(0.0, 12.0), new CacheKey<>(0, 50)),
    /**
     * Moderate, 12.1-35.4
     */
    MODERATE(new CacheKey<>(12.1, 35.4), new CacheKey<>(51, 100)),
    /**
     * Unhealthy for sensitive group, 35.3-55.4
     */
    UNHEALTHY_FOR_SENSITIVE_GROUP(new CacheKey<>(35.3, 55.4), new CacheKey<>(101, 150)),
    /**
     * Unhealthy, 55.5-150.4
     */
    UNHEALTHY(new CacheKey<>(55.5, 150.4), new CacheKey<>(151, 200)),
    /**
     * Very unhealthy, 150.5-250.4
     */
    VERY_UNHEALTHY(new CacheKey<>(150.5, 250.4), new CacheKey<>(201, 300)),
    /**
     * Hazardous, 250.5-500.4
     */
    HAZARDOUS(new CacheKey<>(250.5, 500.4), new CacheKey<>(301, 500));
    /**
     * Empty holder with no members.
     */
    public static final AqiLevelCompanion Companion = new AqiLevelCompanion();
    /**
     * Each level pairs a PM range of doubles with an AQI range of integers, e.g. MODERATE maps PM
     * 12.1 to 35.4 onto AQI 51 to 100.
     */
    private final CacheKey<Double, Double> pmRange;
    private final CacheKey<Integer, Integer> aqiRange;

    AqiLevel(CacheKey<Double, Double> pmRange, CacheKey<Integer, Integer> aqiRange) {
        this.pmRange = pmRange;
        this.aqiRange = aqiRange;
    }

    /**
     * Both getters return the stored pair, not a copy made here.
     */
    public CacheKey<Integer, Integer> getAqiRange() {
        return this.aqiRange;
    }

    public CacheKey<Double, Double> getPmRange() {
        return this.pmRange;
    }

    public static final class AqiLevelCompanion {

    }
}
