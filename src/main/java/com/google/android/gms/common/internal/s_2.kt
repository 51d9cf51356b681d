package com.google.android.gms.common.internal

import android.os.Parcel
import android.os.Parcelable

/** Telemetry data sent to the logging service: an API version and the method invocations recorded. */
class s_2(val apiVersion: Int, val methodInvocations: List<String>?) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(apiVersion)
        dest.writeStringList(methodInvocations)
    }

    companion object CREATOR : Parcelable.Creator<s_2> {
        override fun createFromParcel(source: Parcel): s_2 = s_2(source.readInt(), source.createStringArrayList())
        override fun newArray(size: Int): Array<s_2?> = arrayOfNulls(size)
    }
}
