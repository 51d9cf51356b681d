/*
 * Carries a parsed deep link between Android components as a Parcelable, written and read field by
 * field by hand.
 */
package deeplink

import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

internal data class DeeplinkPayload(
    val urlType: String?,
    val deepLinkUrl: String,
    val deepLinkUri: Uri,
    val featureType: String?,
    val bundle: Bundle?
) : Parcelable {

    override fun describeContents() = 0
    /**
     * The write order must match createFromParcel exactly: urlType, deepLinkUrl, deepLinkUri,
     * featureType, then bundle.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(urlType)
        out.writeString(deepLinkUrl)
        out.writeParcelable(deepLinkUri, flags)
        out.writeString(featureType)
        out.writeBundle(bundle)
    }

    /**
     * Named CREATOR because Android looks up a static field of that name to rebuild Parcelable
     * classes.
     */
    companion object CREATOR : Parcelable.Creator<DeeplinkPayload> {
        /**
         * deepLinkUrl and deepLinkUri are cast to non-null, so a parcel holding null in either
         * slot throws on read.
         */
        override fun createFromParcel(parcel: Parcel) =
            DeeplinkPayload(
                urlType = parcel.readString(),
                deepLinkUrl = parcel.readString() as String,
                deepLinkUri = parcel.readParcelable<Uri>(DeeplinkPayload::class.java.classLoader) as Uri,
                featureType = parcel.readString(),
                bundle = parcel.readBundle(DeeplinkPayload::class.java.classLoader)
            )

        override fun newArray(size: Int) = arrayOfNulls<DeeplinkPayload>(size)
    }
}
