/*
 * Parcelable creator that rebuilds an STProvider from a Parcel and allocates STProvider arrays of
 * the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.torteren.junk.cleaner.appszone.presentation.activity.speed_test.components.STProvider;

public class STProviderCreator implements Parcelable.Creator {

    @Override
    public STProvider createFromParcel(Parcel parcel) {
        return new STProvider(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new STProvider[i];
    }
}
