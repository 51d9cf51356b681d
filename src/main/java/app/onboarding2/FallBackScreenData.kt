/*
 * Describes the onboarding fallback screen: a heading, a list of feature strings and an image id,
 * comparable by value and passable through a Parcel. The parcel holds the image id, then the
 * heading, then the features array. The creator reads them in that order and passes them on in the
 * constructor's own order.
 */
package app.onboarding2

import android.os.Parcel
import android.os.Parcelable

class FallBackScreenData(
    val topText: String,
    val featuresList: Array<String>,
    val imageId: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FallBackScreenData) return false

        if (imageId != other.imageId) return false
        if (topText != other.topText) return false
        // Arrays compare by reference with ==, so contentEquals here and contentHashCode below
        // make two screens with the same features equal and hash alike.
        if (!featuresList.contentEquals(other.featuresList)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = imageId.hashCode()
        result = 31 * result + topText.hashCode()
        result = 31 * result + featuresList.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "FallBackScreenData(imageId=$imageId, topText=$topText, featuresList=${featuresList.contentToString()})"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(imageId)
        parcel.writeString(topText)
        parcel.writeStringArray(featuresList)
    }

    class FallBackScreenDataCreator : Parcelable.Creator<FallBackScreenData> {
        override fun createFromParcel(parcel: Parcel): FallBackScreenData {
            val imageId = parcel.readInt()
            val heading = parcel.readString()!!
            val featuresList = parcel.createStringArray()!!

            // The name heading is this creator's own; it becomes topText.
            return FallBackScreenData(heading, featuresList, imageId)
        }

        override fun newArray(size: Int): Array<FallBackScreenData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FallBackScreenData> = FallBackScreenDataCreator()
    }
}
