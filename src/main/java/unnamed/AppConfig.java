package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * The Google Mobile Ads consent manager (UMP). Ads may be requested only once consent allows it;
 * every ad manager asks here before loading.
 */
public class AppConfig implements ConsentManager {
    public final ConsentInformation consentInformation;

    public AppConfig(Context context) {
        this.consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    /**
     * Updates the consent information and shows the consent form when it is required. The
     * callback runs once, with the form or update error if there was one.
     */
    public final void gatherConsent(final Activity activity, final FormResultCallback callback) {
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().build();
        // The form is loaded only after the update succeeds. If the update fails, no form is shown
        // and the callback gets the update's error.
        consentInformation.requestConsentInfoUpdate(
                activity,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // formError is null when the form closed without error or was not needed,
                        // so callers must test for null rather than for an error.
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentForm.OnConsentFormDismissedListener() {
                            @Override
                            public void onConsentFormDismissed(FormError formError) {
                                callback.onConsentFormResult(formError);
                            }
                        });
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                        // Each path reaches the callback once, either here or through the
                        // dismissed listener, never both.
                        callback.onConsentFormResult(formError);
                    }
                });
    }

    @Override
    public final boolean canRequestAds() {
        return consentInformation.canRequestAds();
    }

    /** Whether the privacy options entry point must be offered. */
    public final boolean isPrivacyOptionsRequired() {
        // Any status other than REQUIRED reads false, including one not yet known before an
        // update.
        return consentInformation.getPrivacyOptionsRequirementStatus()
                == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
    }

    public final void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, listener);
    }

    /** Whether consent lets this session show ads (the ad managers' check). */
    public final boolean canShowAds() {
        return canRequestAds();
    }

    /**
     * These three names, like canShowAds, all answer the one consent check. No ad kind has its own
     * switch.
     */
    public final boolean isAdEnabled() {
        return canRequestAds();
    }

    public final boolean isEnabled() {
        return canRequestAds();
    }

    public final boolean isNativeAdEnabled() {
        return canRequestAds();
    }
}
