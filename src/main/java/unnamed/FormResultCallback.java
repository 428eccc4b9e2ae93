package unnamed;

import com.google.android.ump.FormError;

/**
 * Told when consent gathering has finished: error is null when the consent information was
 * updated and any required form was completed.
 */
public interface FormResultCallback {
    /**
     * Check error for null before reading its code or message.
     */
    void onConsentFormResult(FormError error);
}
