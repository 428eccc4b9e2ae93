package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.torteren.junk.cleaner.appszone.presentation.activity.speed_test.components.STServer;

/**
 * Parcel creator; the array from newArray is typed as STServer so callers can cast it.
 */
public class STServerCreator implements Parcelable.Creator {

    @Override
    public STServer createFromParcel(Parcel parcel) {
        return new STServer(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        // The array is typed as STServer, so a caller's cast to STServer[] succeeds.
        return new STServer[i];
    }
}
