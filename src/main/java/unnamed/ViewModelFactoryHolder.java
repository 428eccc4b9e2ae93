package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Lives in the activity's ViewModelStore, so it survives configuration changes; holds the
 * activity's SavedStateHandleHolder across them.
 */
public final class ViewModelFactoryHolder extends ViewModel {
    public final SavedStateHandleHolder savedStateHandleHolder;

    public ViewModelFactoryHolder(CreationExtras extras) {
        // Made once when the view model is created, so it lasts as long as the store keeps this
        // view model.
        this.savedStateHandleHolder = new SavedStateHandleHolder(extras);
    }
}
