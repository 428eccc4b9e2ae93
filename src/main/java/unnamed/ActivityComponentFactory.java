package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Creates the activity's retained holder (ViewModelFactoryHolder) in its ViewModelStore, with the
 * creation extras the store passes in. kind is unused beyond 0.
 */
public final class ActivityComponentFactory implements ViewModelProvider.Factory {
    public final BaseActivity activity;
    /**
     * Stored but never read by create.
     */
    public final int kind;

    public ActivityComponentFactory(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass, @NonNull CreationExtras extras) {
        // Every requested class gets a ViewModelFactoryHolder; any other modelClass makes the
        // unchecked cast fail with ClassCastException at the caller.
        return (T) new ViewModelFactoryHolder(extras);
    }
}
