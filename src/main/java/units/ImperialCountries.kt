package units

/** Country codes whose people read temperatures in °F: the weather is shown in imperial units there. */
object ImperialCountries {
    @JvmField
    val codes = listOf("US", "BS", "BZ", "KY", "LR", "PW", "FM", "MH")
}
