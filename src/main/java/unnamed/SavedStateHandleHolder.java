package unnamed;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Keeps the activity's view-model creation extras for the life of its retained component. Built
 * with the extras it was created with; only a ComponentActivity has extras, so a null start marks
 * an activity that is not one. The activity clears extras when it is destroyed.
 */
public final class SavedStateHandleHolder {
    /**
     * Not final, so it can be cleared when the activity is destroyed.
     */
    public CreationExtras extras;
    public final boolean isComponentActivity;

    public SavedStateHandleHolder(CreationExtras extras) {
        this.extras = extras;
        // Fixed at construction; clearing extras later does not change isComponentActivity.
        this.isComponentActivity = extras != null;
    }
}
