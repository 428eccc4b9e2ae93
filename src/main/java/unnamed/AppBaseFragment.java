package unnamed;

/**
 * Base of the tools page: the app's settings and connectivity under the names it uses.
 */
public abstract class AppBaseFragment extends BaseFragment {

    /**
     * Returns the same object as appPreferences(); only the name differs.
     */
    public final AppPreferences prefs() {
        return appPreferences();
    }

    public final ConnectivityRepository internet() {
        return internetController();
    }
}
