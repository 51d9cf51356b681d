package zenith

/** The sun's zenith angle, in degrees, that marks a sunrise or sunset. */
enum class SolarZenith(val degrees: Double) {
    ASTRONOMICAL(108.0),
    NAUTICAL(102.0),
    CIVIL(96.0),
    STANDARD(90.8333)
}
