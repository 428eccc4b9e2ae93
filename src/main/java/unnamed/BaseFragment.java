package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base of the app's fragments: the host activity, the app-wide services (from the application's
 * component) and the view-model factory that builds the component's view models. A fragment that
 * injects fields of its own overrides inject, which runs when it is attached.
 */
public abstract class BaseFragment extends Fragment {

    // Native ad slot, as BaseActivity2's
    public LinearLayout adContainer;
    /**
     * loadNativeAd stores these values so that loadAd can run again later with the same slot.
     */
    public int adPlacement;
    public String adKey = "";
    public boolean adEnabled;
    public boolean reloadOnResume;
    public boolean compactLayout;
    public boolean showCloseButton;
    public boolean retryOnFail;
    public boolean fullScreen;
    public boolean adPending;
    public boolean adLoading;

    public FragmentActivity getHostActivity() {
        return requireActivity();
    }

    public final FragmentActivity hostActivity() {
        return requireActivity();
    }

    /**
     * The application's component.
     */
    public final AppComponentImpl appComponent() {
        // The fragment must be attached here, or requireActivity throws.
        return ActivityComponentImpl.appComponentOf(requireActivity().getApplication());
    }

    /**
     * This fragment's component: the app-wide bindings under singletonComponent.
     */
    public Object getComponent() {
        // Each call builds a new component. Its bindings still come from the single app component.
        return new FragmentComponentImpl(appComponent());
    }

    public void inject() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // inject runs after super.onAttach, so the host activity and the app component are already
        // reachable inside it.
        inject();
    }

    public final AppPreferences appPreferences() {
        return appComponent().appPreferencesProvider.get();
    }

    public final ConnectivityRepository internetController() {
        return appComponent().connectivityRepositoryProvider.get();
    }

    public final AppRepository nativeAdController() {
        return appComponent().appRepositoryProvider.get();
    }

    public final InterstitialAdManager interstitialManager() {
        return appComponent().interstitialAdManagerProvider.get();
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        AppComponentImpl app = appComponent();
        // View models listed in the component's keys are built from the app component. Any other
        // class falls back to the default factory.
        return new HiltViewModelFactory(app.getHiltInternalFactoryFactory().viewModelKeys,
                super.getDefaultViewModelProviderFactory(), app);
    }

    /**
     * Shows a native ad in container: with ads removed, turned off for this slot or paid for, the
     * container is hidden and emptied; otherwise a shimmer fills it while the ad loads. The ad
     * arguments are those of BaseActivity2.setAdConfig.
     */
    public final void loadNativeAd(int placement, String key, boolean enabled, boolean reloadOnResume,
                                   boolean compactLayout, boolean showCloseButton, LinearLayout container,
                                   boolean retryOnFail, boolean fullScreen) {
        this.adPlacement = placement;
        this.adKey = key;
        this.adEnabled = enabled;
        this.reloadOnResume = reloadOnResume;
        this.compactLayout = compactLayout;
        this.showCloseButton = showCloseButton;
        this.adContainer = container;
        this.retryOnFail = retryOnFail;
        this.fullScreen = fullScreen;
        // adPending records that an ad was requested. loadAd does nothing until it is set.
        this.adPending = true;
        loadAd();
    }

    /**
     * This does the same as loadNativeAd with the same arguments.
     */
    public final void showNativeAd(int placement, String key, boolean enabled, boolean reloadOnResume,
                                   boolean compactLayout, boolean showCloseButton, LinearLayout container,
                                   boolean retryOnFail, boolean fullScreen) {
        loadNativeAd(placement, key, enabled, reloadOnResume, compactLayout, showCloseButton, container, retryOnFail, fullScreen);
    }

    public final void loadAd() {
        try {
            // Before a request, or once detached, nothing happens, because requireActivity would
            // throw.
            if (!adPending || !isAdded()) {
                return;
            }
            LinearLayout container = adContainer;
            // Any one of these conditions hides the slot. Removing the views also drops a shimmer
            // left from an earlier load.
            if (AdPlacements.adsRemoved || container == null || !adEnabled || appPreferences().isSubscribed()) {
                if (container != null) {
                    container.setVisibility(View.GONE);
                    container.removeAllViews();
                }
                return;
            }
            // adLoading stops a second call from starting another load while one is running. It
            // clears only when the ad callback runs.
            if (!adLoading) {
                adLoading = true;
                FragmentActivity activity = requireActivity();
                AppRepository.addShimmerAdLayout(container, compactLayout, showCloseButton, reloadOnResume, activity);
                nativeAdController().showAd(adPlacement, showCloseButton, adKey, reloadOnResume, activity, adEnabled,
                        container, retryOnFail, fullScreen, ad -> {
                            adLoading = false;
                            return null;
                        });
            }
        } catch (Exception ignored) {
        }
    }
}
