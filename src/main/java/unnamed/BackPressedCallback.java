package unnamed;

import androidx.activity.OnBackPressedCallback;

/**
 * The base activity's back handler: hands every back press to the screen's handleBackPressed.
 */
public final class BackPressedCallback extends OnBackPressedCallback {
    public final BaseActivity activity;

    public BackPressedCallback(BaseActivity activity) {
        // The callback is enabled from the start. While it is registered, every back press goes to
        // handleBackPressed.
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        activity.handleBackPressed();
    }
}
