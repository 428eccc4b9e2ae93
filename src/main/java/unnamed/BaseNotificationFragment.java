package unnamed;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.torteren.junk.cleaner.appszone.R;

/**
 * Base of the notification blocker's pages.
 */
public abstract class BaseNotificationFragment extends BaseFragment {

    /** The app's settings (block-all switch, blocked apps). */
    public final AppPreferences getPreferences() {
        return appPreferences();
    }

    /**
     * The same preferences as getPreferences, under a second name.
     */
    public final AppPreferences getPrefs() {
        return appPreferences();
    }

    /** The apps page gets its block list and its list adapter from the app component. */
    @Override
    public void inject() {
        // Other pages of the blocker get nothing injected here.
        if (this instanceof NotificationBlockerFragment) {
            NotificationBlockerFragment page = (NotificationBlockerFragment) this;
            AppComponentImpl component = appComponent();
            page.setBlockController(component.reminderSourceProvider.get());
            page.setUnBlockedAppsAdapter(component.notificationAppsAdapterProvider.get());
        }
    }

    /** Shows the stored block-all state on the page's switch before its list loads. */
    public void initData() {
        View root = getView();
        // Before the view is created or after it is destroyed there is no switch to set.
        if (root == null) {
            return;
        }
        SwitchCompat blockAll = root.findViewById(R.id.blockAllCheck);
        if (blockAll != null) {
            // The switch shows off when the key was never stored.
            blockAll.setChecked(getPreferences().prefs.getBoolean("BLOCK_ALL_NOTIFICATIONS", false));
        }
    }
}
