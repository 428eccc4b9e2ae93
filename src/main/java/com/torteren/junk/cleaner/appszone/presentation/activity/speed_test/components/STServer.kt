/*
 * Carries a server's URL, coordinates, name and sponsor, plus a mutable distance, and moves all
 * six values through a Parcel in one fixed order.
 */
package com.torteren.junk.cleaner.appszone.presentation.activity.speed_test.components

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import unnamed.STServerCreator

@Keep
data class STServer(
    val url: String?,
    val lat: String?,
    val lon: String?,
    val name: String?,
    val sponsor: String?
) : Parcelable {
    var distance: Int = 0

    companion object CREATOR : STServerCreator()

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
        /**
         * distance is declared in the body, not the constructor, so it is read after the five
         * strings, matching its last place in writeToParcel. Data classes also leave it out of
         * equals, hashCode and copy.
         */
        distance = parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(lat)
        parcel.writeString(lon)
        parcel.writeString(name)
        parcel.writeString(sponsor)
        parcel.writeInt(distance)
    }


}
