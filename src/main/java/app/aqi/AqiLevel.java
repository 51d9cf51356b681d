/*
 * Defines six ordered air quality levels. Each level pairs a PM concentration band, held as a pair
 * of doubles, with an AQI index band, held as a pair of integers. The PM bands rise in order and
 * leave small gaps between neighbours, such as 12.0 to 12.1.
 */
package app.aqi;

import kotlin.Pair;

/**
 * Air quality levels with their PM and AQI ranges.
 */
public enum AqiLevel {
    /**
     * Good, 0-12.0
     */
    GOOD(new Pair<>(0.0, 12.0), new Pair<>(0, 50)),
    /**
     * Moderate, 12.1-35.4
     */
    MODERATE(new Pair<>(12.1, 35.4), new Pair<>(51, 100)),
    /**
     * Unhealthy for sensitive group, 35.5-55.4
     */
    UNHEALTHY_FOR_SENSITIVE_GROUP(new Pair<>(35.5, 55.4), new Pair<>(101, 150)),
    /**
     * Unhealthy, 55.5-150.4
     */
    UNHEALTHY(new Pair<>(55.5, 150.4), new Pair<>(151, 200)),
    /**
     * Very unhealthy, 150.5-250.4
     */
    VERY_UNHEALTHY(new Pair<>(150.5, 250.4), new Pair<>(201, 300)),
    /**
     * Hazardous, 250.5-500.4
     */
    HAZARDOUS(new Pair<>(250.5, 500.4), new Pair<>(301, 500));
    public static final AqiLevelCompanion Companion = new AqiLevelCompanion();
    private final Pair<Double, Double> pmRange;
    /**
     * AQI bands are contiguous integers: 0-50, 51-100, 101-150 and so on, up to 301-500 for
     * HAZARDOUS.
     */
    private final Pair<Integer, Integer> aqiRange;

    AqiLevel(Pair<Double, Double> pmRange, Pair<Integer, Integer> aqiRange) {
        this.pmRange = pmRange;
        this.aqiRange = aqiRange;
    }

    public Pair<Integer, Integer> getAqiRange() {
        return this.aqiRange;
    }

    public Pair<Double, Double> getPmRange() {
        return this.pmRange;
    }

    public static final class AqiLevelCompanion {

    }
}
