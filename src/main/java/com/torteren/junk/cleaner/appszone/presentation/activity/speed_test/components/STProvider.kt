/*
 * Carries a provider's isp, name and coordinates as nullable strings and moves them through a
 * Parcel, with the companion acting as the Parcelable creator.
 */
package com.torteren.junk.cleaner.appszone.presentation.activity.speed_test.components

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import unnamed.STProviderCreator

@Keep
data class STProvider(val isp:String?,val providername:String?,val lat:String?,val lon:String?):Parcelable {
    companion object CREATOR : STProviderCreator()

    /**
     * Reads the strings in the same order that writeToParcel writes them, so reordering either
     * side swaps fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(isp)
        parcel.writeString(providername)
        parcel.writeString(lat)
        parcel.writeString(lon)
    }

}
