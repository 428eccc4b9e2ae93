/*
 * One listener type serves all the welcome buttons; the kind given at construction picks what a
 * click does.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.torteren.junk.cleaner.appszone.presentation.activity.PrivacyPolicyActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.WelcomeActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.main.MainActivity;

/**
 * Buttons of the welcome screen: 0 start, 1 privacy policy, 2 terms, 3 the app's system settings,
 * 4 the usage access permission.
 */
public final class WelcomeClickListener implements View.OnClickListener {
    public final WelcomeActivity activity;
    public final int kind;

    public WelcomeClickListener(WelcomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // The welcome is shown once: starting marks the first run done.
                activity.getSharedPreferences().completeFirstRun();
                activity.startActivity(new Intent(activity, MainActivity.class));
                // Finishing takes the welcome off the back stack, so Back from the main screen
                // does not return to it.
                activity.finish();
                break;
            case 1:
            // Privacy policy and terms both open the same screen.
            case 2:
                activity.startActivity(new Intent(activity, PrivacyPolicyActivity.class));
                break;
            case 3:
                // The package URI names this app, so the system opens this app's own details page.
                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:" + activity.getPackageName())));
                break;
            // Also catches any kind above 3; the outcome comes back through the activity's
            // launcher.
            default:
                activity.usageAccessLauncher.launch(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
        }
    }
}
