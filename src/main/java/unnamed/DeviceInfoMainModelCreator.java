/*
 * Rebuilds a device-info tab from a parcel through the model's Parcel constructor, so the read
 * order is whatever that constructor expects.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.torteren.junk.cleaner.appszone.domain.models.DeviceInfoMainModel;

/**
 * Parcel creator of one device-info tab.
 */
public final class DeviceInfoMainModelCreator implements Parcelable.Creator<DeviceInfoMainModel> {

    @Override
    public DeviceInfoMainModel createFromParcel(Parcel parcel) {
        return new DeviceInfoMainModel(parcel);
    }

    @Override
    public DeviceInfoMainModel[] newArray(int size) {
        // Elements start out null.
        return new DeviceInfoMainModel[size];
    }
}
