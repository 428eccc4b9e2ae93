package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.torteren.junk.cleaner.appszone.presentation.activity.PremiumActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity;

/**
 * An app-wide object every screen receives (BaseActivity.helper2); it holds no state.
 */
public final class Helper {

    /**
     * Where the onboarding goes once it is done. In the start flow (from the splash or the
     * language screen) it opens the premium offer on a first run with the first-run flag set, or
     * for free users when that flag is set, and otherwise the main screen; the first run then
     * counts as done. Opened from elsewhere, the caller just closes and the user is back where
     * they were.
     */
    public static void openNextScreen(Activity activity, boolean fromSplash) {
        if (!fromSplash) {
            return;
        }
        AppPreferences preferences = new AppPreferences(activity);
        // && binds tighter than ||, so the premium offer shows on a first run with
        // premiumOnFirstRun, or for any non-premium user with premiumForFreeUsers.
        if (preferences.isFirstRun() && RemoteFlags.premiumOnFirstRun
                || RemoteFlags.premiumForFreeUsers && !preferences.isPremium()) {
            activity.startActivity(new Intent(activity, PremiumActivity.class).putExtra("isFromSplash", true));
        } else {
            activity.startActivity(new Intent(activity, MainActivity.class));
        }
        // The first run is marked done only after the screen is chosen, so the check above still
        // sees the first run.
        if (preferences.isFirstRun()) {
            preferences.completeFirstRun();
        }
    }
}
