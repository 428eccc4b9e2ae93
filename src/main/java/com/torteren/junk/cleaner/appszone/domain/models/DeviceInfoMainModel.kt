/*
 * Holds a named group of device info items, with a string resource id and a drawable resource id,
 * that can be sent between components as a Parcelable. The secondary constructor and writeToParcel
 * must keep the same field order.
 */
package com.torteren.junk.cleaner.appszone.domain.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import unnamed.DeviceInfoItem
import unnamed.DeviceInfoMainModelCreator

@Keep
data class DeviceInfoMainModel(val name: String = "", @StringRes val nameResId: Int = 0, @DrawableRes val icon: Int = 0, val list: List<DeviceInfoItem> = listOf()) : Parcelable {

    /**
     * Reads name, name resource id, icon and the item list in the order writeToParcel writes them.
     * Reordering either side without the other would misread the data.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.createTypedArrayList(DeviceInfoItem.CREATOR)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(nameResId)
        parcel.writeInt(icon)
        parcel.writeTypedList(list)
    }

    /**
     * Returns 0 because no special contents, such as file descriptors, are flagged.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = DeviceInfoMainModelCreator()
    }
}
