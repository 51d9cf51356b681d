/*
 * Bundles the intro, set-as-default and fallback screen data for the whole onboarding flow.
 * Equality and hash code defer to the three parts. Parceling writes the parts one after another
 * with no separators or length prefix.
 */
package app.onboarding2

import android.os.Parcel
import android.os.Parcelable

class OnBoardingData(
    val introData: AppIntroData,
    val setDefaultData: SetAsDefaultScreenData,
    val fallBackData: FallBackScreenData
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnBoardingData) return false

        if (introData != other.introData) return false
        if (setDefaultData != other.setDefaultData) return false
        if (fallBackData != other.fallBackData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = introData.hashCode()
        result = 31 * result + setDefaultData.hashCode()
        result = 31 * result + fallBackData.hashCode()
        return result
    }

    override fun toString(): String {
        return "OnBoardingData(introData=$introData, setDefaultData=$setDefaultData, fallBackData=$fallBackData)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This order must match createFromParcel: intro, set-as-default, fallback. Each part's
        // reader consumes exactly what its writer wrote, which is what lets the next part start at
        // the right position.
        introData.writeToParcel(parcel, flags)
        setDefaultData.writeToParcel(parcel, flags)
        fallBackData.writeToParcel(parcel, flags)
    }

    class OnBoardingDataCreator : Parcelable.Creator<OnBoardingData> {
        override fun createFromParcel(parcel: Parcel): OnBoardingData {
            // Kotlin evaluates these arguments left to right, so the three creators read from the
            // parcel in the same order writeToParcel wrote.
            return OnBoardingData(
                AppIntroData.CREATOR.createFromParcel(parcel),
                SetAsDefaultScreenData.CREATOR.createFromParcel(parcel),
                FallBackScreenData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<OnBoardingData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnBoardingData> = OnBoardingDataCreator()
    }
}
