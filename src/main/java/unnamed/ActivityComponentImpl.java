package unnamed;

import android.app.Application;

import androidx.activity.ComponentActivity;

/**
 * An activity's component. It offers the app-wide bindings through appComponent (also named
 * singletonComponent and componentImpl, the application's AppComponentImpl) and the
 * activity-scoped ones (appUpdateManagerProvider). It implements every injector interface a screen
 * casts its component to.
 */
public class ActivityComponentImpl extends AppComponent implements GeneratedComponentHolder,
        AppComponentHolder, ComponentProvider, DependencyInjector, ActivityEntryPoint,
        BaseActivity2Injector, PremiumActivityInjector, LanguageActivityInjector,
        PrivacyPolicyActivityInjector, WACleanActivityInjector, LargeFileActivityInjector,
        ProcessManagerActivityInjector, AppReportInjector, WelcomeActivityInjector,
        TemperatureMonitorActivityInjector, SpeedTestActivityInjector, SpeakerCleanActivityComponent,
        DeviceInformationActivityComponent, SubscriptionComponent {

    public final AppComponentImpl appComponent;

    public ActivityComponentImpl(ComponentActivity activity) {
        super(2);
        this.appComponent = appComponentOf(activity.getApplication());
        // attach runs after appComponent is assigned, so it receives the application's component
        // rather than an unset field.
        attach(activity, this.appComponent);
    }

    /**
     * The application's component; the application must be the manifest's MyBaseApp (any
     * ComponentProvider3).
     */
    public static AppComponentImpl appComponentOf(Application application) {
        // Any other Application class fails here with IllegalStateException, before any binding is
        // read.
        if (!(application instanceof ComponentProvider3)) {
            throw new IllegalStateException("Application " + application + " provides no component");
        }
        // The cast throws ClassCastException if the provider's component is not an
        // AppComponentImpl.
        return (AppComponentImpl) ((ComponentProvider3) application).getComponent();
    }
}
