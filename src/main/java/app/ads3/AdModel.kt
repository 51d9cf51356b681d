/*
 * Value object naming an ad unit, its source and its event source. Equality and hashing cover all
 * three fields.
 */
package app.ads3

class AdModel(val adUnitId: String, val adSource: String, val eventSource: String?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdModel) return false

        if (adUnitId != other.adUnitId) return false
        if (adSource != other.adSource) return false
        if (eventSource != other.eventSource) return false

        return true
    }

    override fun hashCode(): Int {
        var result = adUnitId.hashCode()
        result = 31 * result + adSource.hashCode()
        // A null eventSource hashes to 0 through Kotlin's nullable hashCode, so it does not throw.
        result = 31 * result + eventSource.hashCode()
        return result
    }

    override fun toString(): String {
        return "AdModel(adUnitId=$adUnitId, adSource=$adSource, eventSource=$eventSource)"
    }


}
