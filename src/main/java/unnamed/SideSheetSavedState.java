/*
 * Saved state for a side sheet that adds one int, taken from the behavior's h field, after the
 * superclass state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetSavedState extends CustomSavedState {
    public static final Parcelable.Creator<SideSheetSavedState> CREATOR = new SavedStateCreator(8);
    public final int sheetState;

    public SideSheetSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        this.sheetState = parcel.readInt();
    }

    /**
     * Writes sheetState after the superclass state, matching the order in which the parcel
     * constructor reads them back.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.sheetState);
    }

    public SideSheetSavedState(SideSheetBehavior sideSheetBehavior) {
        super(AbsSavedState.EMPTY_STATE);
        this.sheetState = sideSheetBehavior.h;
    }
}
