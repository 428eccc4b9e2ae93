/*
 * Handles two callbacks for the splash screen. An activity result only sends the activity back to
 * checkWebView(true). A consent form closing may pass consent and tracking flags to two ad SDKs,
 * and then starts junk loading on the activity in every case.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.ump.FormError;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.torteren.junk.cleaner.appszone.presentation.activity.SplashActivity;
import com.vungle.ads.VunglePrivacySettings;

public final class ConsentCallback implements ActivityResultCallback<ActivityResult>, FormDismissListener {
    public final SplashActivity activity;

    public ConsentCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        ActivityResult activityResultData = result;
        int i = SplashActivity.DEFAULT;
        // Throws NullPointerException on a null result; no other part of the result is read.
        activityResultData.getClass();
        this.activity.checkWebView(true);
    }

    @Override
    public void onFormDismissed(FormError formError) {
        int i = SplashActivity.DEFAULT;
        SplashActivity splashActivity = this.activity;
        // Partner SDKs get consent flags only when the form closed without error and consent lets
        // ads be requested; otherwise their settings are left untouched.
        if (formError == null && splashActivity.googleMobileAdsConsentManager.canRequestAds()) {
            VunglePrivacySettings.setGDPRStatus(true, "v1.0.0");
            VunglePrivacySettings.setCCPAStatus(true);
            com.mbridge.msdk.system.a mBridgeSDK = MBridgeSDKFactory.getMBridgeSDK();
            mBridgeSDK.setConsentStatus(splashActivity, 1);
            mBridgeSDK.setDoNotTrackStatus(splashActivity, false);
        }
        // Runs whether or not the form reported an error and whether or not ads may be requested,
        // so loading does not depend on the consent outcome.
        splashActivity.startJunkLoading();
    }
}
