package unnamed;

import androidx.activity.ComponentActivity;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Common base of the hand-written components. The application component (AppComponentImpl) and
 * each activity's component (ActivityComponentImpl) both reach the one set of app-wide bindings
 * through singletonComponent (also named componentImpl). kind 1 marks the application's own
 * component, 2 an activity component.
 */
public class AppComponent {
    /**
     * Set once in the constructor.
     */
    public final int kind;

    /**
     * attach and the AppComponentImpl constructor set singletonComponent and componentImpl to the
     * same object.
     */
    public AppComponentImpl singletonComponent;

    public AppComponentImpl componentImpl;

    /**
     * The activity an activity component belongs to; null for the application component.
     */
    public ComponentActivity activity;

    /**
     * Activity-scoped binding: the in-app update manager for this activity.
     */
    public ObjectProvider<AppUpdateManagerHolder> appUpdateManagerProvider;

    public AppComponent(int kind) {
        this.kind = kind;
    }

    /**
     * Binds the activity-scoped providers once activity and app component are known.
     */
    public final void attach(ComponentActivity activity, AppComponentImpl app) {
        // Must run before appUpdateManagerProvider is read; until then it is null.
        this.activity = activity;
        this.singletonComponent = app;
        this.componentImpl = app;
        // The lambda keeps this activity, so each activity component gets its own update manager,
        // built on first use.
        this.appUpdateManagerProvider = SingleInstanceProvider.wrap(() -> new AppUpdateManagerHolder(AppUpdateManagerFactory.create(activity)));
    }

    /**
     * The view models the component builds itself (their constructors take bindings), keyed by
     * class to their id in ComponentProvider2's view-model table; any other view model goes to
     * the default factory.
     */
    public final InternalFactoryFactory getHiltInternalFactoryFactory() {
        // LinkedHashMap keeps insertion order, so the keys iterate as listed.
        Map<Class<?>, Integer> keys = new LinkedHashMap<>();
        // Each id must match its case in ComponentProvider2's view-model table; a mismatched id
        // builds a different view model.
        keys.put(BatteryViewModel.class, 0);
        keys.put(FilterStateViewModel.class, 1);
        keys.put(DeviceInfoState.class, 2);
        keys.put(DuplicateViewModel.class, 3);
        keys.put(CleanJob.class, 4);
        keys.put(MonitorJob.class, 5);
        keys.put(HomeViewModel.class, 6);
        keys.put(IdleJob.class, 7);
        keys.put(AppCacheJob.class, 8);
        keys.put(PreferenceJob.class, 9);
        keys.put(JunkViewModel.class, 10);
        keys.put(WhatsappActionHandler.class, 11);
        // A new map on every call; a factory made earlier keeps its own map.
        return new InternalFactoryFactory(keys, singletonComponent);
    }
}
