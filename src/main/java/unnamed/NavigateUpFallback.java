package unnamed;

import androidx.navigation.ui.AppBarConfiguration;

/**
 * Up from the speed test's top page is not handled by the toolbar; the activity's own up
 * handling takes it.
 */
public final class NavigateUpFallback implements AppBarConfiguration.OnNavigateUpListener {
    @Override
    public boolean onNavigateUp() {
        // Returning false leaves up navigation to the activity.
        return false;
    }
}
