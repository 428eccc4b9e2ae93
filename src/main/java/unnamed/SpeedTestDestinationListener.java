/*
 * Sets the toolbar title to each navigation destination's label as the speed test moves between
 * pages.
 */
package unnamed;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.torteren.junk.cleaner.appszone.presentation.activity.speed_test.SpeedTestActivity;

/**
 * Keeps the speed test's toolbar title on the page shown.
 */
public final class SpeedTestDestinationListener implements NavController.OnDestinationChangedListener {
    public final SpeedTestActivity activity;

    public SpeedTestDestinationListener(SpeedTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        ActionBar actionBar = activity.getSupportActionBar();
        // Skipped when the activity has no support action bar; a destination without a label sets
        // a null title.
        if (actionBar != null) {
            actionBar.setTitle(destination.getLabel());
        }
    }
}
