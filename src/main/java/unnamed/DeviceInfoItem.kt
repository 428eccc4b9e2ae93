package unnamed

import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable

/**
 * One row of a device-info tab: the shown title, the string id it came from (so the title can be
 * localized again) and the value. The tab icon travels with the row only in memory.
 */
data class DeviceInfoItem(val title: String, val titleRes: Int, val value: String?) : Parcelable {

    /** Icon of the tab the row belongs to; not written to the parcel. */
    @JvmField
    var icon: Drawable? = null

    /**
     * Reads the fields in the order writeToParcel writes them. A null title comes back as an empty
     * string.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readInt(), parcel.readString())

    /**
     * icon is not a constructor property. It is neither parcelled nor part of equals or copy, so
     * rows that differ only by icon compare equal in the diff.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(titleRes)
        parcel.writeString(value)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceInfoItem> = object : Parcelable.Creator<DeviceInfoItem> {
            override fun createFromParcel(parcel: Parcel): DeviceInfoItem = DeviceInfoItem(parcel)
            override fun newArray(size: Int): Array<DeviceInfoItem?> = arrayOfNulls(size)
        }

        /** A copy of the row carrying the given tab icon. */
        @JvmStatic
        fun withDetail(item: DeviceInfoItem, icon: Drawable?): DeviceInfoItem = item.copy().also { it.icon = icon }
    }
}
