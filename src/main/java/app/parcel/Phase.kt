/*
 * Models three fixed phases as singleton objects under a sealed class, each with a hand-written
 * Parcelable implementation. Writing puts one int into the parcel. Each CREATOR reads one int
 * back, ignores it and returns its singleton, so unparcelling keeps object identity and a when
 * over Phase stays exhaustive. The Int constructor argument is not stored.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable

sealed class Phase(phase: Int) : Parcelable {
    object PhaseOne : Phase(1) {
        @JvmField
        val CREATOR: Parcelable.Creator<PhaseOne> = PhaseOneCreator()

        class PhaseOneCreator : Parcelable.Creator<PhaseOne> {
            override fun createFromParcel(source: Parcel): PhaseOne {
                // Consumed only to keep the read position in step with the one int that was
                // written.
                source.readInt()
                return PhaseOne
            }
            override fun newArray(size: Int) = arrayOfNulls<PhaseOne?>(size)
        }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    object PhaseTwo : Phase(2) {
        @JvmField
        val CREATOR: Parcelable.Creator<PhaseTwo> = PhaseTwoCreator()

        class PhaseTwoCreator : Parcelable.Creator<PhaseTwo> {
            override fun createFromParcel(source: Parcel): PhaseTwo {
                source.readInt()
                return PhaseTwo
            }
            override fun newArray(size: Int) = arrayOfNulls<PhaseTwo?>(size)
        }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    object PhaseThree : Phase(3) {
        @JvmField
        val CREATOR: Parcelable.Creator<PhaseThree> = PhaseThreeCreator()

        class PhaseThreeCreator : Parcelable.Creator<PhaseThree> {
            override fun createFromParcel(source: Parcel): PhaseThree {
                source.readInt()
                return PhaseThree
            }
            override fun newArray(size: Int) = arrayOfNulls<PhaseThree?>(size)
        }

        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }
}
