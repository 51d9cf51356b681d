/*
 * Holds an image id and two text lines for the set-as-default onboarding screen, with value
 * equality and Parcelable support. Fields go into the parcel as image id, h1, h2.
 */
package app.onboarding2

import android.os.Parcel
import android.os.Parcelable

class SetAsDefaultScreenData(
    val imageId: Int,
    val h1: String,
    val h2: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SetAsDefaultScreenData) return false

        if (imageId != other.imageId) return false
        if (h1 != other.h1) return false
        if (h2 != other.h2) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same three fields as equals, so equal objects hash alike.
        var result = imageId.hashCode()
        result = 31 * result + h1.hashCode()
        result = 31 * result + h2.hashCode()
        return result
    }

    override fun toString(): String {
        return "SetAsDefaultScreenData(imageId=$imageId, h1=$h1, h2=$h2)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(imageId)
        parcel.writeString(h1)
        parcel.writeString(h2)
    }

    class SetAsDefaultScreenDataCreator : Parcelable.Creator<SetAsDefaultScreenData> {
        override fun createFromParcel(parcel: Parcel): SetAsDefaultScreenData {
            // Arguments are evaluated left to right, so the reads happen in write order and map
            // straight onto the constructor's parameter order. A null string read throws
            // NullPointerException through !!.
            return SetAsDefaultScreenData(
                parcel.readInt(), parcel.readString()!!,parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SetAsDefaultScreenData?> {
            return arrayOfNulls(size)
        }
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<SetAsDefaultScreenData> = SetAsDefaultScreenDataCreator()
    }
}
