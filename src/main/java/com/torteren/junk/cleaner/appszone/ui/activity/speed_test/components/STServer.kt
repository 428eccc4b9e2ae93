/*
 * Holds one speed-test server entry as five nullable strings plus a distance, and makes it
 * Parcelable. The parcel constructor reads the values in the same order that writeToParcel writes
 * them.
 */
package com.torteren.junk.cleaner.appszone.ui.activity.speed_test.components

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import me.PremiumProductHelper

@Keep
data class STServer(
    val url: String?,
    val lat: String?,
    val lon: String?,
    val name: String?,
    val sponsor: String?
) : Parcelable {
    /**
     * This is declared outside the primary constructor, so the data class's equals, hashCode, copy
     * and toString all ignore it.
     */
    var distance = 0
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
        // It is read after the five strings because writeToParcel writes it last.
        distance = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(lat)
        parcel.writeString(lon)
        parcel.writeString(name)
        parcel.writeString(sponsor)
        parcel.writeInt(distance)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = PremiumProductHelper()
    }
}
