/*
 * App-locker home screen that inflates its layout, checks that every required child view exists
 * and keeps those views in a binding. It then wires a ViewPager2 to the all-apps and locked-apps
 * tabs and to the reset-password and back buttons. The host activity is captured in onAttach, and
 * the binding lives from onCreateView until onDestroyView; the private accessors read it, so they
 * work only while the view exists. On resume a native ad is shown and loaded unless the user is
 * subscribed or the app config disallows ads, and on view creation an analytics event is logged
 * when the fragment is visible.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torteren.junk.cleaner.appszone.R;
import com.torteren.junk.cleaner.appszone.presentation.activity.app_locker.AppLockerActivity;
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp;

import java.util.Objects;

public final class LockHomeFragment extends BaseFragment {

    public LockHomePagerAdapter homePagerAdapter;
    public AppLockerActivity appLockerActivity;
    public AlbumsBinding binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be an AppLockerActivity; attaching to any other context
        // throws ClassCastException.
        this.appLockerActivity = (AppLockerActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lock_home, container, false);

        // id always holds the ID being looked up, so when a lookup fails the error below names
        // exactly that view.
        int id = R.id.allAppsLayout;
        ConstraintLayout allAppsLayout = (ConstraintLayout) ViewFinder.findChildView(view, R.id.allAppsLayout);
        if (allAppsLayout != null) {
            id = R.id.allAppsTv;
            TextView allAppsTv = (TextView) ViewFinder.findChildView(view, R.id.allAppsTv);
            if (allAppsTv != null) {
                id = R.id.backArrow;
                ImageView backArrow = (ImageView) ViewFinder.findChildView(view, R.id.backArrow);
                if (backArrow != null) {
                    id = R.id.bannerTop;
                    LinearLayout bannerTop = (LinearLayout) ViewFinder.findChildView(view, R.id.bannerTop);
                    if (bannerTop != null) {
                        id = R.id.lockedAppsLayout;
                        ConstraintLayout lockedAppsLayout = (ConstraintLayout) ViewFinder.findChildView(view, R.id.lockedAppsLayout);
                        if (lockedAppsLayout != null) {
                            id = R.id.lockedAppsTv;
                            TextView lockedAppsTv = (TextView) ViewFinder.findChildView(view, R.id.lockedAppsTv);
                            if (lockedAppsTv != null) {
                                id = R.id.myViewpager;
                                ViewPager2 myViewpager = (ViewPager2) ViewFinder.findChildView(view, R.id.myViewpager);
                                if (myViewpager != null) {
                                    id = R.id.nativeAd;
                                    LinearLayout nativeAd = (LinearLayout) ViewFinder.findChildView(view, R.id.nativeAd);
                                    if (nativeAd != null) {
                                        id = R.id.nav;
                                        ConstraintLayout nav = (ConstraintLayout) ViewFinder.findChildView(view, R.id.nav);
                                        if (nav != null) {
                                            id = R.id.resetPassword;
                                            ImageView resetPassword = (ImageView) ViewFinder.findChildView(view, R.id.resetPassword);
                                            if (resetPassword != null) {
                                                id = R.id.titleLy;
                                                ConstraintLayout titleLy = (ConstraintLayout) ViewFinder.findChildView(view, R.id.titleLy);
                                                if (titleLy != null) {
                                                    id = R.id.titleTv;
                                                    TextView titleTv = (TextView) ViewFinder.findChildView(view, R.id.titleTv);
                                                    if (titleTv != null) {
                                                        id = R.id.toolbarLayout;
                                                        ConstraintLayout toolbarLayout = (ConstraintLayout) ViewFinder.findChildView(view, R.id.toolbarLayout);
                                                        if (toolbarLayout != null) {
                                                            // Every listed child was found. The root is cast to
                                                            // ConstraintLayout, and the binding keeps the root
                                                            // and eight of the children; the other children only
                                                            // had to exist.
                                                            ConstraintLayout root = (ConstraintLayout) view;
                                                            this.binding = new AlbumsBinding(root, allAppsLayout, allAppsTv, backArrow, lockedAppsLayout, 
                                                                    lockedAppsTv, myViewpager, nativeAd, resetPassword);
                                                            return root;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null. The message gives that view's resource
        // name, for example titleTv if every view checked before it was present.
        ThrowingHelper.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding releases the destroyed views; the accessors below would throw
        // NullPointerException until onCreateView runs again.
        this.binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ad handling is skipped entirely while the fragment is not visible.
        if (isVisible()) {
            LinearLayout nativeAd = nativeAdContainer();

            // Ads are shown only to non-subscribed users when the config provider allows them;
            // otherwise the container is hidden with GONE so it takes no space.
            if (!appPreferences().isSubscribed() && appComponent().appConfigProvider.get().canShowAds()) {
                nativeAd.setVisibility(View.VISIBLE);

                // Passes the preference key, the high, medium, low and fallback app-locker native
                // settings, the container to fill, the ads config and the layout to the base class
                // loader.
                loadNativeAd(0, "KEY_FOR_APP_LOCKER_NATIVE", AdSettings.appLockerNativeHigh, AdSettings.appLockerNativeMedium,
                        AdSettings.appLockerNativeLow, AdSettings.appLockerNativeFallback, nativeAd, AdSettings.adsConfig,
                        AdSettings.appLockerNativeLayout);
            } else {
                nativeAd.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new adapter is built each time the view is created, backed by the child fragment
        // manager and this fragment's lifecycle.
        this.homePagerAdapter = new LockHomePagerAdapter(this, Objects.requireNonNull(getChildFragmentManager()), Objects.requireNonNull(getLifecycle()));

        ViewPager2 viewPager = viewPager();
        LockHomePagerAdapter adapter = this.homePagerAdapter;
        if (adapter == null) {
            RuntimeChecks.throwUninitialized("homePager");
            throw null;
        }

        viewPager.setAdapter(adapter);
        // The page-change callback is bound to this fragment so the tabs can follow swipes between
        // pages.
        viewPager.registerOnPageChangeCallback(new PageChangeHandler(this, 2));
        // TabClickAction 0 is bound to the all-apps tab and 1 to the locked-apps tab, each wrapped
        // in the same kind of dispatcher.
        allAppsLayout().setOnClickListener(new ViewClickDispatcher(new TabClickAction(this, 0), 13));
        lockedAppsLayout().setOnClickListener(new ViewClickDispatcher(new TabClickAction(this, 1), 13));
        // Both buttons use AppLockerClickListener, distinguished by 0 for reset password and 1 for
        // back.
        resetPasswordButton().setOnClickListener(new AppLockerClickListener(this, 0));
        backArrowButton().setOnClickListener(new AppLockerClickListener(this, 1));
        // Ad loading and analytics run only if the fragment is already visible when its view is
        // created.
        if (isVisible()) {
            loadAd();
            // Any failure in analytics setup or logging, including the uninitialized-instance
            // error below, is caught and ignored so view setup still completes.
            try {
                // The shared FirebaseAnalytics instance is created on first use from the
                // application context; if that context is still null, the instance stays null and
                // the check below throws.
                if (AnalyticsHolder.firebaseAnalytics == null) {
                    Context appContext = MyBaseApp.appContext;
                    if (appContext != null) {
                        AnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(appContext);
                    }
                }
                FirebaseAnalytics analytics = AnalyticsHolder.firebaseAnalytics;
                if (analytics == null) {
                    RuntimeChecks.throwUninitialized("firebaseAnalytics");
                    throw null;
                }
                // The trimmed event name is logged with an empty parameter bundle.
                analytics.logEvent(StringUtils2.trim("lock_home_onCreate_fragment").toString(), new Bundle());
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Each accessor casts a binding field to its concrete view type and throws
     * NullPointerException if called before onCreateView or after onDestroyView.
     */
    private ConstraintLayout lockedAppsLayout() {
        return (ConstraintLayout) this.binding.lockedAppsLayout;
    }

    private ConstraintLayout allAppsLayout() {
        return (ConstraintLayout) this.binding.allAppsLayout;
    }

    private ViewPager2 viewPager() {
        return (ViewPager2) this.binding.viewPager;
    }

    private LinearLayout nativeAdContainer() {
        return (LinearLayout) this.binding.nativeAd;
    }

    private ImageView backArrowButton() {
        return (ImageView) this.binding.backArrow;
    }

    private ImageView resetPasswordButton() {
        return (ImageView) this.binding.resetPassword;
    }
}
