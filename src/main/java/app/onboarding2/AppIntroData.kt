/*
 * Holds the onboarding intro's two link strings and its carousel items, with value equality and
 * Parcelable support. writeToParcel and IntroDataCreator must keep the same order: both links,
 * then the item count, then each item in list order.
 */
package app.onboarding2

import android.os.Parcel
import android.os.Parcelable

class AppIntroData(
    val ppLink: String,
    val tpLink: String,
    carouselData: ArrayList<IntroScreenItem>
) : Parcelable {
    /**
     * The constructor takes an ArrayList, which createFromParcel supplies, and the property
     * exposes it as a read-only List without copying it.
     */
    val carouselData: List<IntroScreenItem> = carouselData

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppIntroData) return false

        if (ppLink != other.ppLink) return false
        if (tpLink != other.tpLink) return false
        if (carouselData != other.carouselData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ppLink.hashCode()
        result = 31 * result + tpLink.hashCode()
        result = 31 * result + carouselData.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppIntroData(ppLink=$ppLink, tpLink=$tpLink, carouselData=$carouselData)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ppLink)
        parcel.writeString(tpLink)
        parcel.writeInt(carouselData.size)
        // Items are written inline by their own writeToParcel with no per-item marker, so reading
        // them back relies on the size written just before. An empty list writes only 0.
        carouselData.forEach { it.writeToParcel(parcel, flags) }
    }

    class IntroDataCreator : Parcelable.Creator<AppIntroData> {
        override fun createFromParcel(parcel: Parcel): AppIntroData {
            val ppLink = parcel.readString()!!
            // Both links are non-null Strings when written, so a null read here means the parcel
            // is out of step, and !! then throws NullPointerException.
            val tpLink = parcel.readString()!!
            val size = parcel.readInt()
            val introDataList = ArrayList<IntroScreenItem>(size)
            repeat(size) {
                introDataList.add(IntroScreenItem.CREATOR.createFromParcel(parcel))
            }
            return AppIntroData(ppLink, tpLink, introDataList)
        }

        override fun newArray(size: Int): Array<AppIntroData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppIntroData> = IntroDataCreator()
    }
}
