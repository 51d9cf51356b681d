/*
 * Describes one carousel page of the onboarding intro: three text lines and an image id, with
 * value equality and Parcelable support. The parcel holds the image id first, then h1, h2 and h3,
 * even though the constructor takes h1 before the image id.
 */
package app.onboarding2

import android.os.Parcel
import android.os.Parcelable

class IntroScreenItem(
    val h1: String,
    val imageId: Int,
    val h2: String,
    val h3: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IntroScreenItem) return false

        if (imageId != other.imageId) return false
        if (h1 != other.h1) return false
        if (h2 != other.h2) return false
        if (h3 != other.h3) return false

        return true
    }

    override fun hashCode(): Int {
        var result = imageId.hashCode()
        result = 31 * result + h1.hashCode()
        result = 31 * result + h2.hashCode()
        result = 31 * result + h3.hashCode()
        return result
    }

    override fun toString(): String {
        return "IntroScreenItem(imageId=$imageId, h1=$h1, h2=$h2, h3=$h3)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(imageId)
        parcel.writeString(h1)
        parcel.writeString(h2)
        parcel.writeString(h3)
    }

    class IntroScreenItemCreator : Parcelable.Creator<IntroScreenItem> {
        override fun createFromParcel(parcel: Parcel): IntroScreenItem {
            // Reads in write order, then reorders for the constructor: listT, listTT and listTTTT
            // become h1, h2 and h3. If writeToParcel changes order and this does not, texts get
            // swapped, and items nested in AppIntroData read past their bounds.
            val imageId = parcel.readInt()
            val listT = parcel.readString()!!
            val listTT = parcel.readString()!!
            val listTTTT = parcel.readString()!!
            return IntroScreenItem(listT, imageId, listTT, listTTTT)
        }

        override fun newArray(size: Int): Array<IntroScreenItem?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IntroScreenItem> = IntroScreenItemCreator()
    }
}
