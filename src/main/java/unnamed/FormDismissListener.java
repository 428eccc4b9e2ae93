package unnamed;

import com.google.android.ump.FormError;

/** Told when the consent form has been dismissed; error is null when it closed normally. */
public interface FormDismissListener {
    /**
     * Check formError for null before reading its message.
     */
    void onFormDismissed(FormError formError);
}
