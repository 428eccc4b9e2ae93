/*
 * Fragment base that hands out a FragmentScopedContext wrapping the host context and fills its
 * service fields from the singleton component on attach. Both onAttach overloads build the wrapper
 * once and then call inject, which a flag limits to a single run. onGetLayoutInflater wraps the
 * inflater's context the same way, so inflated views see a fragment-scoped context too. inject
 * casts this to SettingsFragment, so it only runs on that subclass.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.MainCoroutineDispatcher;

public abstract class InjectableFragment extends BaseFragment {
    /**
     * Created lazily by initComponentManager and kept from then on; getContext returns it in place
     * of the base context.
     */
    public FragmentScopedContext componentManager;

    // The services the settings page uses, injected on attach
    public AppPreferences appPreferences;
    public ConnectivityRepository connectivityRepository;
    public NotificationChannels notificationChannels;
    public JunkNotificationHelper junkNotificationHelper;
    public AppRepository appRepository;
    public InterstitialAdManager interstitialAdManager;
    public MainCoroutineDispatcher mainDispatcher;
    public BillingManager billingManager;
    public CoroutineScope appScope;

    /**
     * Set from ContextFixes when the wrapper is built; while true, getContext returns the wrapper
     * even when the base context is null.
     */
    public boolean disableGetContext = false;
    /**
     * Guards inject so that a second attach, or both onAttach overloads running, does not fetch
     * the services again.
     */
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Before attach the base context is null, so null is returned unless the fix flag is set.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        initComponentManager();
        return this.componentManager;
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            FragmentComponentImpl hiltObject = (FragmentComponentImpl) ((SettingsFragmentInjector) getComponent());
            ((SettingsFragment)this).appPreferences = (AppPreferences) hiltObject.singletonComponent.appPreferencesProvider.get();
            ((SettingsFragment)this).connectivityRepository = (ConnectivityRepository) hiltObject.singletonComponent.connectivityRepositoryProvider.get();
            // This provider and the two below are called, but their results are not stored in any
            // field.
            hiltObject.singletonComponent.componentRegistryProvider.get();
            ((SettingsFragment)this).notificationChannels = (NotificationChannels) hiltObject.singletonComponent.notificationChannelsProvider.get();
            ((SettingsFragment)this).junkNotificationHelper = (JunkNotificationHelper) hiltObject.singletonComponent.junkNotificationHelperProvider.get();
            ((SettingsFragment)this).appRepository = (AppRepository) hiltObject.singletonComponent.appRepositoryProvider.get();
            hiltObject.singletonComponent.threadPoolHolderProvider.get();
            ((SettingsFragment)this).interstitialAdManager = (InterstitialAdManager) hiltObject.singletonComponent.interstitialAdManagerProvider.get();
            ((SettingsFragment)this).mainDispatcher = (MainCoroutineDispatcher) hiltObject.singletonComponent.mainDispatcherProvider.get();
            hiltObject.singletonComponent.databaseHolderProvider.get();

            ((SettingsFragment)this).billingManager = (BillingManager) hiltObject.singletonComponent.billingManagerProvider.get();
            ((SettingsFragment)this).appScope = (CoroutineScope) hiltObject.singletonComponent.scopeProvider.get();
        }
    }

    public final void initComponentManager() {
        // Runs once; the flag is read from the same base context the wrapper was built on.
        if (this.componentManager == null) {
            this.componentManager = new FragmentScopedContext(super.getContext(), this);
            this.disableGetContext = ContextFixes.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        FragmentScopedContext current = this.componentManager;
        // A fragment with no wrapper yet passes; otherwise the wrapper's activity must be the one
        // now being attached, so re-attaching to a different activity fails the check.
        boolean sameContext = current == null || ContextUnwrapper.findActivity(current) == activity;
        StateChecks.check(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentManager();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initComponentManager();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The clone uses a wrapper around the original inflater, so views inflated through it get
        // a fragment-scoped context.
        return inflater.cloneInContext(new FragmentScopedContext(inflater, this));
    }
}
