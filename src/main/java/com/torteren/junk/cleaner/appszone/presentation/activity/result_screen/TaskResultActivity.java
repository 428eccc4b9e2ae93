/*
 * Shows the screen that follows a finished cleaning or check task. onCreate inflates the layout,
 * binds every required view or throws, fills a list of feature cards, and then uses the From
 * intent extra to pick a headline and the order in which cards are animated. handleTaskResult then
 * reads the process extra, hides the card of the task that just finished, and logs a Firebase
 * Analytics event through a shared instance that AnalyticsHolder creates lazily. Dependencies come
 * from the app component through injectDependencies, which the constructor schedules to run before
 * the onCreate body reads preferences or connectivity. openNextScreen and onResume both clear the
 * native ad and finish, while the back press opens a return dialog.
 */
package com.torteren.junk.cleaner.appszone.presentation.activity.result_screen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.core.view.ViewCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torteren.junk.cleaner.appszone.R;
import com.torteren.junk.cleaner.appszone.presentation.activity.whatsapp_screen.WACleanActivity;
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.MainCoroutineDispatcher;

import unnamed.ActionRunner;
import unnamed.ActivityComponent;
import unnamed.AdConfig;
import unnamed.AnalyticsHolder;
import unnamed.AppComponentImpl;
import unnamed.AppConfig;
import unnamed.AppPreferences;
import unnamed.AppRepository;
import unnamed.AppUtils;
import unnamed.BackgroundWorkerFactory;
import unnamed.BaseActivity2;
import unnamed.BillingManager;
import unnamed.CardBinding;
import unnamed.ComponentProvider;
import unnamed.ComponentRegistry;
import unnamed.ConnectivityRepository;
import unnamed.ContinuationKeys;
import unnamed.DatabaseHolder;
import unnamed.DismissListener;
import unnamed.Helper;
import unnamed.TaskResultBinding;
import unnamed.InterstitialAdManager;
import unnamed.JunkNotificationHelper;
import unnamed.LiveDataObserver;
import unnamed.NoOpClickListener;
import unnamed.NotificationChannels;
import unnamed.ResultCallback;
import unnamed.ResultObserver;
import unnamed.SubscriptionBillingManager;
import unnamed.TaskResultClickListener;
import unnamed.ThreadPoolHolder;
import unnamed.ToastUtils;
import unnamed.ViewFinder;
import unnamed.e5;

/**
 * Extends BaseActivity2, which supplies, directly or through its own superclasses, the injected
 * fields, preferences(), activity(), loadNativeAd, clearNativeAd and the controller getters used
 * here. This class fills those fields in injectDependencies and drives the screen from onCreate,
 * so every base-class call in onCreate depends on injection having finished first.
 */
public final class TaskResultActivity extends BaseActivity2 {

    public static final int DEFAULT_ZERO = 0;
    /**
     * Assigned once in onCreate, and only after every view lookup has succeeded. Read it through
     * getBinding, which throws instead of returning null when onCreate has not reached that
     * assignment, for example if a lookup failed and onCreate threw.
     */
    public TaskResultBinding binding;
    /**
     * Holds the value of the size extra, or 0 when the extra is absent. Only the FromWhatsApp
     * branch reads it. A value above 0 selects the data-cleaned text, so 0, a negative number or a
     * missing extra all select the no-data text.
     */
    public long size;
    /**
     * Starts false, and onResume both checks and clears it. While it is true, the next resume on
     * which AppUtils.hasPermission returns true forwards to WACleanActivity and closes this
     * screen. Within this class it is only ever cleared.
     */
    public boolean isResultPending;
    public Intent launchIntent;
    /**
     * Holds the process extra, which is read only on the non-first-launch path. It therefore stays
     * null on a first launch, and handleTaskResult then skips its switch and runs only the
     * junk-delay check.
     */
    public String taskType;
    /**
     * Makes injectDependencies run its provider lookups at most once per instance, even if the
     * context-available callback fires more than once.
     */
    public boolean injected = false;
    /**
     * Starts as an empty string, so it is never null before onCreate runs. onCreate replaces it
     * with the From extra through String.valueOf, which turns a missing extra into the text null,
     * and that value falls through to the default result branch.
     */
    public String source;
    /**
     * Registered in the constructor because AndroidX requires registerForActivityResult to be
     * called before the activity reaches the started state, and a later registration throws
     * IllegalStateException. The field is the only handle for launching this registration.
     */
    public final ActivityResultLauncher resultLauncher;

    /**
     * Runs before the activity has a context, so it only registers work for later: the injection
     * hook, the initial source value and the result registration. AndroidX allows all three before
     * onCreate.
     */
    public TaskResultActivity() {
        OnContextAvailableListener listener = new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context it) {
                // ComponentActivity dispatches context-available listeners during its own
                // onCreate, before that call returns. So by the time the onCreate body below calls
                // preferences() or getInternetController(), the inherited fields are already
                // filled.
                TaskResultActivity.this.injectDependencies();
            }
        };
        addOnContextAvailableListener(listener);
        this.source = "";
        ResultCallback callback = new ResultCallback(this, 14);
        // The e5 instance goes in as the contract argument and ResultCallback 14 as the callback.
        // The launcher that comes back is kept in the final field, because a registration made
        // here cannot be repeated after the activity starts.
        ActivityResultLauncher launcher = registerForActivityResult(new e5(1), callback);
        this.resultLauncher = launcher;
    }

    /**
     * Returns the view binding set in onCreate. When it is still null, the call fails through
     * Intrinsics.throwUninitializedPropertyAccessException and never returns null.
     */
    public final TaskResultBinding getBinding() {
        // Reads the field once into a local, so the null check and the returned value refer to the
        // same reference.
        TaskResultBinding current = binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            // Intrinsics.throwUninitializedPropertyAccessException always throws, so this throw
            // null is never reached. It only closes the branch so that the method has no path that
            // ends without returning a value.
            throw null;
        }
        return current;
    }

    @Override
    public final void injectDependencies() {
        // The flag is set before any provider is read. If a cast below throws ClassCastException,
        // injected stays true and the remaining fields stay unset, because a later call returns at
        // once instead of retrying.
        if (!injected) {
            injected = true;
            // componentProvider() must return an object that is both a ComponentProvider and an
            // ActivityComponent, otherwise this cast throws ClassCastException. Its appComponent
            // field holds the providers that every line below reads.
            AppComponentImpl appComponent = ((ActivityComponent) (ComponentProvider) componentProvider()).appComponent;
            // Each assignment stores into a field declared outside this class. Each get() result
            // is cast to the field's type, so a provider that returns another type stops injection
            // at that line with ClassCastException.
            sharedPreferences = (AppPreferences) appComponent.appPreferencesProvider.get();
            serviceHandler = (NotificationChannels) appComponent.notificationChannelsProvider.get();
            helper = (JunkNotificationHelper) appComponent.junkNotificationHelperProvider.get();
            productsPurchaseHelper = (BillingManager) appComponent.billingManagerProvider.get();
            subscriptionHelper = (SubscriptionBillingManager) appComponent.subscriptionBillingManagerProvider.get();
            mainCoroutineDispatcher = (MainCoroutineDispatcher) appComponent.mainDispatcherProvider.get();
            internetController = (ConnectivityRepository) appComponent.connectivityRepositoryProvider.get();
            nativeAdController = (AppRepository) appComponent.appRepositoryProvider.get();
            ComponentRegistry componentRegistry = (ComponentRegistry) appComponent.componentRegistryProvider.get();
            interstitialNewController = (InterstitialAdManager) appComponent.interstitialAdManagerProvider.get();
            mediaPlayerController = (BackgroundWorkerFactory) appComponent.backgroundWorkerFactoryProvider.get();
            googleMobileAdsConsentManager = (AppConfig) appComponent.appConfigProvider.get();
            helper2 = (Helper) appComponent.helperProvider.get();
            ThreadPoolHolder threadPoolHolder = (ThreadPoolHolder) appComponent.threadPoolHolderProvider.get();
            DatabaseHolder databaseHolder = (DatabaseHolder) appComponent.databaseHolderProvider.get();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // super.onCreate must come first, because that call runs the context-available listener
        // and therefore injectDependencies. Any line that reads an injected field has to come
        // after it.
        super.onCreate(savedInstanceState);
        // Called before setContentView so that the window draws behind the system bars.
        // Edge-to-edge windows leave inset handling to the app, which is why the root gets an
        // insets listener once the content is set.
        EdgeToEdge.enable(this);
        // Inflated with no parent and attachToRoot set to false, so the returned view is the
        // layout's own root. The cast on the next line requires that root to be a
        // ConstraintLayout.
        View inflate = getLayoutInflater().inflate(R.layout.activity_next_steps, null, false);
        ConstraintLayout root = (ConstraintLayout) inflate;
        // id always holds the resource id of the lookup that is about to run. When a lookup
        // returns null, the nested blocks are skipped and the throw at the end of the method reads
        // this value, so each assignment must stay directly before its matching lookup.
        int id = R.id.backArrow;
        // Each ViewFinder.findChildViewById result is null-checked, and only a non-null result
        // lets the chain go one level deeper. The binding is therefore built all or nothing, and a
        // cast to the wrong widget type throws ClassCastException instead of returning null.
        AppCompatImageView backArrow = (AppCompatImageView) ViewFinder.findChildViewById(inflate, R.id.backArrow);
        if (backArrow != null) {
            id = R.id.banner_bottom;
            LinearLayout bannerBottom = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.banner_bottom);
            if (bannerBottom != null) {
                id = R.id.batteryInfoLayout;
                ConstraintLayout batteryInfoLayout = (ConstraintLayout) ViewFinder.findChildViewById(inflate, R.id.batteryInfoLayout);
                if (batteryInfoLayout != null) {
                    id = R.id.batterySaverCard;
                    View batterySaverCard = ViewFinder.findChildViewById(inflate, R.id.batterySaverCard);
                    if (batterySaverCard != null) {
                        // The card ids point at included card layouts. CardBinding.bind wraps each
                        // one so that its icon, title, description, actionText, clickArea and
                        // cardRoot fields can be set further down.
                        CardBinding batteryBinding = CardBinding.bind(batterySaverCard);
                        id = R.id.constraintLayout;
                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(inflate, R.id.constraintLayout);
                        if (constraintLayout != null) {
                            id = R.id.deviceInfoCard;
                            View deviceInfoCard = ViewFinder.findChildViewById(inflate, R.id.deviceInfoCard);
                            if (deviceInfoCard != null) {
                                CardBinding deviceBinding = CardBinding.bind(deviceInfoCard);
                                id = R.id.duplicateFilesCard;
                                View duplicateFilesCard = ViewFinder.findChildViewById(inflate, R.id.duplicateFilesCard);
                                if (duplicateFilesCard != null) {
                                    CardBinding duplicateBinding = CardBinding.bind(duplicateFilesCard);
                                    id = R.id.firstLayout;
                                    LinearLayout firstLayout = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.firstLayout);
                                    if (firstLayout != null) {
                                        id = R.id.holderLayout;
                                        ConstraintLayout holderLayout = (ConstraintLayout) ViewFinder.findChildViewById(inflate, R.id.holderLayout);
                                        if (holderLayout != null) {
                                            // Battery detail views like this one must exist for
                                            // the chain to pass, although TaskResultBinding
                                            // receives only some of the views found here. Removing
                                            // any of these ids from the layout still makes
                                            // onCreate throw.
                                            id = R.id.ivBatteryLevel;
                                            ImageView ivBatteryLevel = (ImageView) ViewFinder.findChildViewById(inflate, R.id.ivBatteryLevel);
                                            if (ivBatteryLevel != null) {
                                                id = R.id.ivCapacityBg;
                                                ImageView ivCapacityBg = (ImageView) ViewFinder.findChildViewById(inflate, R.id.ivCapacityBg);
                                                if (ivCapacityBg != null) {
                                                    id = R.id.ivCapacityIcon;
                                                    ImageView ivCapacityIcon = (ImageView) ViewFinder.findChildViewById(inflate, R.id.ivCapacityIcon);
                                                    if (ivCapacityIcon != null) {
                                                        id = R.id.ivTempBg;
                                                        ImageView ivTempBg = (ImageView) ViewFinder.findChildViewById(inflate, R.id.ivTempBg);
                                                        if (ivTempBg != null) {
                                                            id = R.id.ivTempIcon;
                                                            ImageView ivTempIcon = (ImageView) ViewFinder.findChildViewById(inflate, R.id.ivTempIcon);
                                                            if (ivTempIcon != null) {
                                                                id = R.id.ivVoltageBg;
                                                                ImageView ivVoltageBg = (ImageView) ViewFinder.findChildViewById(inflate, R.id.ivVoltageBg);
                                                                if (ivVoltageBg != null) {
                                                                    id = R.id.ivVoltageIcon;
                                                                    ImageView ivVoltageIcon = (ImageView) ViewFinder.findChildViewById(inflate, R.id.ivVoltageIcon);
                                                                    if (ivVoltageIcon != null) {
                                                                        id = R.id.junkCleanCard;
                                                                        View junkCleanCard = ViewFinder.findChildViewById(inflate, R.id.junkCleanCard);
                                                                        if (junkCleanCard != null) {
                                                                            CardBinding junkBinding = CardBinding.bind(junkCleanCard);
                                                                            id = R.id.junkResultLayout;
                                                                            // junkResultLayout is the area that every result
                                                                            // branch makes visible. It must be a
                                                                            // ConstraintLayout because the later code casts it
                                                                            // back to one.
                                                                            ConstraintLayout junkResultLayout = (ConstraintLayout) ViewFinder.findChildViewById(inflate, R.id.junkResultLayout);
                                                                            if (junkResultLayout != null) {
                                                                                id = R.id.largeFilesCard;
                                                                                View largeFilesCard = ViewFinder.findChildViewById(inflate, R.id.largeFilesCard);
                                                                                if (largeFilesCard != null) {
                                                                                    CardBinding largeBinding = CardBinding.bind(largeFilesCard);
                                                                                    id = R.id.line_view;
                                                                                    View lineView = ViewFinder.findChildViewById(inflate, R.id.line_view);
                                                                                    if (lineView != null) {
                                                                                        id = R.id.motionLayout;
                                                                                        LinearLayout motionLayout = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.motionLayout);
                                                                                        if (motionLayout != null) {
                                                                                            id = R.id.nativeAd;
                                                                                            LinearLayout nativeAd = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.nativeAd);
                                                                                            if (nativeAd != null) {
                                                                                                id = R.id.phoneCoolerCard;
                                                                                                View phoneCoolerCard = ViewFinder.findChildViewById(inflate, R.id.phoneCoolerCard);
                                                                                                if (phoneCoolerCard != null) {
                                                                                                    CardBinding coolerBinding = CardBinding.bind(phoneCoolerCard);
                                                                                                    id = R.id.photoCleanCard;
                                                                                                    View photoCleanCard = ViewFinder.findChildViewById(inflate, R.id.photoCleanCard);
                                                                                                    if (photoCleanCard != null) {
                                                                                                        CardBinding photoBinding = CardBinding.bind(photoCleanCard);
                                                                                                        id = R.id.scroll;
                                                                                                        ScrollView scroll = (ScrollView) ViewFinder.findChildViewById(inflate, R.id.scroll);
                                                                                                        if (scroll != null) {
                                                                                                            id = R.id.secondLayout;
                                                                                                            LinearLayout secondLayout = (LinearLayout) ViewFinder.findChildViewById(inflate, R.id.secondLayout);
                                                                                                            if (secondLayout != null) {
                                                                                                                id = R.id.speakerCleanCard;
                                                                                                                View speakerCleanCard = ViewFinder.findChildViewById(inflate, R.id.speakerCleanCard);
                                                                                                                if (speakerCleanCard != null) {
                                                                                                                    CardBinding speakerBinding = CardBinding.bind(speakerCleanCard);
                                                                                                                    id = R.id.tickAnim;
                                                                                                                    // Both animation views must exist and must be
                                                                                                                    // LottieAnimationView instances. Otherwise the chain
                                                                                                                    // either stops here or the cast throws
                                                                                                                    // ClassCastException.
                                                                                                                    LottieAnimationView tickAnim = (LottieAnimationView) ViewFinder.findChildViewById(inflate, R.id.tickAnim);
                                                                                                                    if (tickAnim != null) {
                                                                                                                        id = R.id.tickBatteryAnim;
                                                                                                                        LottieAnimationView tickBatteryAnim = (LottieAnimationView) ViewFinder.findChildViewById(inflate, R.id.tickBatteryAnim);
                                                                                                                        if (tickBatteryAnim != null) {
                                                                                                                            id = R.id.titleTv;
                                                                                                                            TextView titleTv = (TextView) ViewFinder.findChildViewById(inflate, R.id.titleTv);
                                                                                                                            if (titleTv != null) {
                                                                                                                                id = R.id.tvBatteryHealth;
                                                                                                                                TextView tvBatteryHealth = (TextView) ViewFinder.findChildViewById(inflate, R.id.tvBatteryHealth);
                                                                                                                                if (tvBatteryHealth != null) {
                                                                                                                                    id = R.id.tvBatteryPercent;
                                                                                                                                    TextView tvBatteryPercent = (TextView) ViewFinder.findChildViewById(inflate, R.id.tvBatteryPercent);
                                                                                                                                    if (tvBatteryPercent != null) {
                                                                                                                                        id = R.id.tvBatteryPlug;
                                                                                                                                        TextView tvBatteryPlug = (TextView) ViewFinder.findChildViewById(inflate, R.id.tvBatteryPlug);
                                                                                                                                        if (tvBatteryPlug != null) {
                                                                                                                                            id = R.id.tvBatteryStatus;
                                                                                                                                            TextView tvBatteryStatus = (TextView) ViewFinder.findChildViewById(inflate, R.id.tvBatteryStatus);
                                                                                                                                            if (tvBatteryStatus != null) {
                                                                                                                                                id = R.id.tvJunkSize;
                                                                                                                                                // tvJunkSize is the text view that carries the
                                                                                                                                                // per-source result message written later in
                                                                                                                                                // onCreate.
                                                                                                                                                TextView junkSizeTv = (TextView) ViewFinder.findChildViewById(inflate, R.id.tvJunkSize);
                                                                                                                                                if (junkSizeTv != null) {
                                                                                                                                                    id = R.id.tvProcessDone;
                                                                                                                                                    TextView tvProcessDone = (TextView) ViewFinder.findChildViewById(inflate, R.id.tvProcessDone);
                                                                                                                                                    if (tvProcessDone != null) {
                                                                                                                                                        id = R.id.tvRemainingHrs;
                                                                                                                                                        TextView tvRemainingHrs = (TextView) ViewFinder.findChildViewById(inflate, R.id.tvRemainingHrs);
                                                                                                                                                        if (tvRemainingHrs != null) {
                                                                                                                                                            id = R.id.tvTaskCompleted;
                                                                                                                                                            // tvTaskCompleted is set to GONE on the result path
                                                                                                                                                            // and left as the layout declares it on a first
                                                                                                                                                            // launch.
                                                                                                                                                            TextView taskCompletedTv = (TextView) ViewFinder.findChildViewById(inflate, R.id.tvTaskCompleted);
                                                                                                                                                            if (taskCompletedTv != null) {
                                                                                                                                                                id = R.id.tvTotalCapacity;
                                                                                                                                                                TextView tvTotalCapacity = (TextView) ViewFinder.findChildViewById(inflate, R.id.tvTotalCapacity);
                                                                                                                                                                if (tvTotalCapacity != null) {
                                                                                                                                                                    id = R.id.tvTotalTemp;
                                                                                                                                                                    TextView tvTotalTemp = (TextView) ViewFinder.findChildViewById(inflate, R.id.tvTotalTemp);
                                                                                                                                                                    if (tvTotalTemp != null) {
                                                                                                                                                                        id = R.id.tvTotalVolt;
                                                                                                                                                                        TextView tvTotalVolt = (TextView) ViewFinder.findChildViewById(inflate, R.id.tvTotalVolt);
                                                                                                                                                                        if (tvTotalVolt != null) {
                                                                                                                                                                            id = R.id.txtMF;
                                                                                                                                                                            TextView txtMF = (TextView) ViewFinder.findChildViewById(inflate, R.id.txtMF);
                                                                                                                                                                            if (txtMF != null) {
                                                                                                                                                                                id = R.id.videoCleanCard;
                                                                                                                                                                                View videoCleanCard = ViewFinder.findChildViewById(inflate, R.id.videoCleanCard);
                                                                                                                                                                                if (videoCleanCard != null) {
                                                                                                                                                                                    CardBinding videoBinding = CardBinding.bind(videoCleanCard);
                                                                                                                                                                                    id = R.id.whatsappCacheCard;
                                                                                                                                                                                    View whatsappCacheCard = ViewFinder.findChildViewById(inflate, R.id.whatsappCacheCard);
                                                                                                                                                                                    if (whatsappCacheCard != null) {
                                                                                                                                                                                        CardBinding whatsappBinding = CardBinding.bind(whatsappCacheCard);
                                                                                                                                                                                        // Reached only when every lookup above returned
                                                                                                                                                                                        // non-null. The constructor takes the root, views
                                                                                                                                                                                        // and card bindings in a fixed positional order, so
                                                                                                                                                                                        // swapping two arguments of the same type would
                                                                                                                                                                                        // still compile but would bind the wrong view.
                                                                                                                                                                                        this.binding = new TaskResultBinding(root, backArrow, bannerBottom, batteryBinding, deviceBinding, duplicateBinding, junkBinding, junkResultLayout, largeBinding, lineView, nativeAd, coolerBinding, photoBinding, speakerBinding, titleTv, junkSizeTv, taskCompletedTv, videoBinding, whatsappBinding);
                                                                                                                                                                                        // From here on getBinding no longer throws, because
                                                                                                                                                                                        // the field was assigned on the line before.
                                                                                                                                                                                        setContentView((ConstraintLayout) getBinding().rootView);
                                                                                                                                                                                        ConstraintLayout constraintLayout2 = (ConstraintLayout) getBinding().rootView;
                                                                                                                                                                                        ResultCallback onApplyWindowInsetsListener = new ResultCallback(this, 18);
                                                                                                                                                                                        // The window was made edge-to-edge above, so the
                                                                                                                                                                                        // root receives window insets through ResultCallback
                                                                                                                                                                                        // 18.
                                                                                                                                                                                        ViewCompat.setOnApplyWindowInsetsListener(constraintLayout2, onApplyWindowInsetsListener);
                                                                                                                                                                                        TaskResultBinding binding = getBinding();
                                                                                                                                                                                        // AdConfig.showAdAtBottom decides which single
                                                                                                                                                                                        // container handles the ad. True uses bannerBottom
                                                                                                                                                                                        // and false uses nativeAd. The other container is
                                                                                                                                                                                        // never touched here and keeps whatever visibility
                                                                                                                                                                                        // the layout gives it.
                                                                                                                                                                                        LinearLayout adTarget = AdConfig.showAdAtBottom ? binding.bannerBottom : binding.nativeAd;
                                                                                                                                                                                        // Visibility 8 is View.GONE and 0 is View.VISIBLE.
                                                                                                                                                                                        // The container is hidden when
                                                                                                                                                                                        // preferences().isAdFree() is true or isConnected()
                                                                                                                                                                                        // is false. For example, an ad-free device that is
                                                                                                                                                                                        // online still gets GONE, and only a connected,
                                                                                                                                                                                        // non-ad-free case reaches loadNativeAd.
                                                                                                                                                                                        if (preferences().isAdFree() || !getInternetController().isConnected()) {
                                                                                                                                                                                            adTarget.setVisibility(8);
                                                                                                                                                                                        } else {
                                                                                                                                                                                            adTarget.setVisibility(0);
                                                                                                                                                                                            // The container is made visible before the load
                                                                                                                                                                                            // call. loadNativeAd then receives the junk-screen
                                                                                                                                                                                            // settings from AdConfig, the
                                                                                                                                                                                            // KEY_FOR_JUNK_CLEAN_NATIVE key, the chosen
                                                                                                                                                                                            // container and AdConfig.adDefaults.
                                                                                                                                                                                            loadNativeAd(AdConfig.junkNativeAdId, "KEY_FOR_JUNK_CLEAN_NATIVE", AdConfig.junkNativeAdFlag, AdConfig.junkNativeAdLayout, AdConfig.junkNativeAdStyle, AdConfig.junkNativeAdTheme, adTarget, AdConfig.adDefaults, AdConfig.junkNativeAdExtra);
                                                                                                                                                                                        }
                                                                                                                                                                                        Activity a = activity();
                                                                                                                                                                                        // The white color is resolved from resources through
                                                                                                                                                                                        // the activity. It is then handed, together with the
                                                                                                                                                                                        // activity and null as the third argument, to
                                                                                                                                                                                        // ToastUtils.setStatusBarColor.
                                                                                                                                                                                        int color = activity().getColor(R.color.white);
                                                                                                                                                                                        ToastUtils.setStatusBarColor(a, color, null);
                                                                                                                                                                                        MutableLiveData<Boolean> liveData = ToastUtils.events;
                                                                                                                                                                                        ResultObserver resultObserver = new ResultObserver(this, 1);
                                                                                                                                                                                        // Observing with this activity as the LifecycleOwner
                                                                                                                                                                                        // makes LiveData deliver values only while the
                                                                                                                                                                                        // screen is at least started, and remove the
                                                                                                                                                                                        // observer when the screen is destroyed.
                                                                                                                                                                                        // LiveDataObserver 11 wraps ResultObserver 1 for
                                                                                                                                                                                        // that observation.
                                                                                                                                                                                        liveData.observe(this, new LiveDataObserver(11, resultObserver));
                                                                                                                                                                                        AppCompatImageView appCompatImageView = (AppCompatImageView) getBinding().backArrow;
                                                                                                                                                                                        TaskResultClickListener backClick = new TaskResultClickListener(this, 7);
                                                                                                                                                                                        appCompatImageView.setOnClickListener(backClick);
                                                                                                                                                                                        TaskResultBinding binding2 = getBinding();
                                                                                                                                                                                        // All feature cards share the CardBinding shape, and
                                                                                                                                                                                        // the icon and text set here override what each
                                                                                                                                                                                        // included layout shows. The battery card is the
                                                                                                                                                                                        // only one whose actionText is left as the layout
                                                                                                                                                                                        // declares it.
                                                                                                                                                                                        CardBinding batteryItem = (CardBinding) binding2.batterySaverCard;
                                                                                                                                                                                        ((AppCompatImageView) batteryItem.icon).setImageResource(R.drawable.ic_battery_info);
                                                                                                                                                                                        ((TextView) batteryItem.title).setText(R.string.battery);
                                                                                                                                                                                        ((TextView) batteryItem.description).setText(R.string.check_real_time_battery_status);
                                                                                                                                                                                        CardBinding whatsappItem = (CardBinding) binding2.whatsappCacheCard;
                                                                                                                                                                                        ((AppCompatImageView) whatsappItem.icon).setImageResource(R.drawable.ic_whatsapp_cache);
                                                                                                                                                                                        ((TextView) whatsappItem.title).setText(R.string.whatsapp_cache);
                                                                                                                                                                                        ((TextView) whatsappItem.description).setText(R.string.clean_whatsapp_cache);
                                                                                                                                                                                        ((TextView) whatsappItem.actionText).setText(R.string.clean_now);
                                                                                                                                                                                        // The temperature card shows no description line.
                                                                                                                                                                                        // GONE collapses the space that line would take,
                                                                                                                                                                                        // whereas INVISIBLE would leave an empty gap.
                                                                                                                                                                                        CardBinding tempItem = (CardBinding) binding2.phoneCoolerCard;
                                                                                                                                                                                        ((AppCompatImageView) tempItem.icon).setImageResource(R.drawable.new_temp_ic);
                                                                                                                                                                                        ((TextView) tempItem.title).setText(R.string.temperature_nmonitor);
                                                                                                                                                                                        ((TextView) tempItem.description).setVisibility(8);
                                                                                                                                                                                        ((TextView) tempItem.actionText).setText(R.string.monitor_now);
                                                                                                                                                                                        CardBinding deviceItem = (CardBinding) binding2.deviceInfoCard;
                                                                                                                                                                                        ((AppCompatImageView) deviceItem.icon).setImageResource(R.drawable.ic_device_info);
                                                                                                                                                                                        ((TextView) deviceItem.title).setText(R.string.device_info_title);
                                                                                                                                                                                        ((TextView) deviceItem.description).setText(R.string.know_your_device);
                                                                                                                                                                                        ((TextView) deviceItem.actionText).setText(R.string.check_now);
                                                                                                                                                                                        CardBinding junkItem = (CardBinding) binding2.junkCleanCard;
                                                                                                                                                                                        ((AppCompatImageView) junkItem.icon).setImageResource(R.drawable.ic_junk_cleaner);
                                                                                                                                                                                        ((TextView) junkItem.title).setText(R.string.junk_clean);
                                                                                                                                                                                        ((TextView) junkItem.description).setText(R.string.clear_junks_from_your_storage);
                                                                                                                                                                                        ((TextView) junkItem.actionText).setText(R.string.clean_now);
                                                                                                                                                                                        CardBinding photoItem = (CardBinding) binding2.photoCleanCard;
                                                                                                                                                                                        ((AppCompatImageView) photoItem.icon).setImageResource(R.drawable.ic_photo_clean);
                                                                                                                                                                                        ((TextView) photoItem.title).setText(R.string.photo_clean);
                                                                                                                                                                                        ((TextView) photoItem.description).setText(R.string.clean_useless_photos);
                                                                                                                                                                                        ((TextView) photoItem.actionText).setText(R.string.clean_now);
                                                                                                                                                                                        CardBinding videoItem = (CardBinding) binding2.videoCleanCard;
                                                                                                                                                                                        ((AppCompatImageView) videoItem.icon).setImageResource(R.drawable.ic_video);
                                                                                                                                                                                        ((TextView) videoItem.title).setText(R.string.video_clean);
                                                                                                                                                                                        ((TextView) videoItem.description).setText(R.string.clean_useless_videos);
                                                                                                                                                                                        ((TextView) videoItem.actionText).setText(R.string.clean_now);
                                                                                                                                                                                        CardBinding speakerItem = (CardBinding) binding2.speakerCleanCard;
                                                                                                                                                                                        ((AppCompatImageView) speakerItem.icon).setImageResource(R.drawable.images_ic_new);
                                                                                                                                                                                        ((TextView) speakerItem.title).setText(R.string.speaker);
                                                                                                                                                                                        ((TextView) speakerItem.description).setText(R.string.clean_your_speaker);
                                                                                                                                                                                        ((TextView) speakerItem.actionText).setText(R.string.clean_now);
                                                                                                                                                                                        CardBinding duplicateItem = (CardBinding) binding2.duplicateFilesCard;
                                                                                                                                                                                        ((AppCompatImageView) duplicateItem.icon).setImageResource(R.drawable.ic_duplicate_file);
                                                                                                                                                                                        ((TextView) duplicateItem.title).setText(R.string.dublicate_files);
                                                                                                                                                                                        ((TextView) duplicateItem.description).setText(R.string.clean_db_file);
                                                                                                                                                                                        ((TextView) duplicateItem.actionText).setText(R.string.clean_now);
                                                                                                                                                                                        CardBinding largeItem = (CardBinding) binding2.largeFilesCard;
                                                                                                                                                                                        ((AppCompatImageView) largeItem.icon).setImageResource(R.drawable.ic_large_files);
                                                                                                                                                                                        ((TextView) largeItem.title).setText(R.string.large_files);
                                                                                                                                                                                        ((TextView) largeItem.description).setText(R.string.clean_large_files);
                                                                                                                                                                                        ((TextView) largeItem.actionText).setText(R.string.clean_now);
                                                                                                                                                                                        ((AppCompatImageView) binding2.backArrow).setOnClickListener(new TaskResultClickListener(this, 8));
                                                                                                                                                                                        ((LinearLayout) batteryItem.clickArea).setOnClickListener(new TaskResultClickListener(this, 0));
                                                                                                                                                                                        // The temperature and speaker cards each get a new
                                                                                                                                                                                        // NoOpClickListener instead of a
                                                                                                                                                                                        // TaskResultClickListener, so neither listener holds
                                                                                                                                                                                        // a reference to this activity.
                                                                                                                                                                                        NoOpClickListener noopClick = new NoOpClickListener();
                                                                                                                                                                                        ((LinearLayout) tempItem.clickArea).setOnClickListener(noopClick);
                                                                                                                                                                                        ((LinearLayout) junkItem.clickArea).setOnClickListener(new TaskResultClickListener(this, 1));
                                                                                                                                                                                        ((LinearLayout) deviceItem.clickArea).setOnClickListener(new TaskResultClickListener(this, 2));
                                                                                                                                                                                        NoOpClickListener noopClick2 = new NoOpClickListener();
                                                                                                                                                                                        ((LinearLayout) speakerItem.clickArea).setOnClickListener(noopClick2);
                                                                                                                                                                                        LinearLayout photoLayout = (LinearLayout) photoItem.clickArea;
                                                                                                                                                                                        TaskResultClickListener photoClick3 = new TaskResultClickListener(this, 3);
                                                                                                                                                                                        photoLayout.setOnClickListener(photoClick3);
                                                                                                                                                                                        TaskResultClickListener photoClick4 = new TaskResultClickListener(this, 4);
                                                                                                                                                                                        photoLayout.setOnClickListener(photoClick4);
                                                                                                                                                                                        ((LinearLayout) videoItem.clickArea).setOnClickListener(new TaskResultClickListener(this, 5));
                                                                                                                                                                                        ((LinearLayout) whatsappItem.clickArea).setOnClickListener(new TaskResultClickListener(this, 6));
                                                                                                                                                                                        ((LinearLayout) duplicateItem.clickArea).setOnClickListener(new TaskResultClickListener(this, 9));
                                                                                                                                                                                        ((LinearLayout) largeItem.clickArea).setOnClickListener(new TaskResultClickListener(this, 10));
                                                                                                                                                                                        e5 resultContract = new e5(2);
                                                                                                                                                                                        ResultCallback actionCallback = new ResultCallback(this, 19);
                                                                                                                                                                                        registerForActivityResult(resultContract, actionCallback);
                                                                                                                                                                                        TaskResultBinding binding3 = getBinding();
                                                                                                                                                                                        // The card roots and text views are gathered once.
                                                                                                                                                                                        // The branches below then pass the same references
                                                                                                                                                                                        // to ToastUtils.animateIn and setVisibility without
                                                                                                                                                                                        // calling getBinding again.
                                                                                                                                                                                        ConstraintLayout batteryConstraint = (ConstraintLayout) ((CardBinding) binding3.batterySaverCard).cardRoot;
                                                                                                                                                                                        ConstraintLayout junkConstraint = (ConstraintLayout) ((CardBinding) binding3.junkCleanCard).cardRoot;
                                                                                                                                                                                        ConstraintLayout junkResultLayout2 = (ConstraintLayout) binding3.junkResultLayout;
                                                                                                                                                                                        ConstraintLayout largeFilesConstraint = (ConstraintLayout) ((CardBinding) binding3.largeFilesCard).cardRoot;
                                                                                                                                                                                        ConstraintLayout duplicateConstraint = (ConstraintLayout) ((CardBinding) binding3.duplicateFilesCard).cardRoot;
                                                                                                                                                                                        ConstraintLayout whatsappConstraint = (ConstraintLayout) ((CardBinding) binding3.whatsappCacheCard).cardRoot;
                                                                                                                                                                                        ConstraintLayout videoConstraint = (ConstraintLayout) ((CardBinding) binding3.videoCleanCard).cardRoot;
                                                                                                                                                                                        ConstraintLayout photoConstraint = (ConstraintLayout) ((CardBinding) binding3.photoCleanCard).cardRoot;
                                                                                                                                                                                        TextView titleTv2 = (TextView) binding3.titleTv;
                                                                                                                                                                                        TextView junkSizeTv2 = (TextView) binding3.tvJunkSize;
                                                                                                                                                                                        ConstraintLayout deviceConstraint = (ConstraintLayout) ((CardBinding) binding3.deviceInfoCard).cardRoot;
                                                                                                                                                                                        // When isFirstLaunch is true, the card list is shown
                                                                                                                                                                                        // with the title hidden and no intent extra is read.
                                                                                                                                                                                        // When it is false, the result path runs and reads
                                                                                                                                                                                        // the From, size and process extras. Either way,
                                                                                                                                                                                        // handleTaskResult runs afterwards.
                                                                                                                                                                                        boolean firstLaunch = preferences().isFirstLaunch();
                                                                                                                                                                                        if (firstLaunch) {
                                                                                                                                                                                            // Only titleTv is hidden here. tvJunkSize keeps its
                                                                                                                                                                                            // layout visibility because this branch never
                                                                                                                                                                                            // touches it.
                                                                                                                                                                                            titleTv2.setVisibility(8);
                                                                                                                                                                                            // Six cards get an animateIn call whose long
                                                                                                                                                                                            // argument rises by 200 per card, from 0 for the
                                                                                                                                                                                            // photo card to 1000 for the device card. The junk,
                                                                                                                                                                                            // battery, cooler and speaker cards get no call on
                                                                                                                                                                                            // this path.
                                                                                                                                                                                            ToastUtils.animateIn(photoConstraint, 0L, activity());
                                                                                                                                                                                            ToastUtils.animateIn(videoConstraint, 200L, activity());
                                                                                                                                                                                            ToastUtils.animateIn(whatsappConstraint, 400L, activity());
                                                                                                                                                                                            ToastUtils.animateIn(duplicateConstraint, 600L, activity());
                                                                                                                                                                                            ToastUtils.animateIn(largeFilesConstraint, 800L, activity());
                                                                                                                                                                                            ToastUtils.animateIn(deviceConstraint, 1000L, activity());
                                                                                                                                                                                            // Runs after the animateIn calls. The next onCreate
                                                                                                                                                                                            // therefore sees isFirstLaunch as false and takes
                                                                                                                                                                                            // the result path, even if this screen is closed
                                                                                                                                                                                            // straight away.
                                                                                                                                                                                            preferences().markFirstLaunchDone();
                                                                                                                                                                                        } else {
                                                                                                                                                                                            ((TextView) binding3.tvTaskCompleted).setVisibility(8);
                                                                                                                                                                                            junkSizeTv2.setVisibility(0);
                                                                                                                                                                                            // String.valueOf is needed here. getStringExtra
                                                                                                                                                                                            // returns null for a missing From extra, and a
                                                                                                                                                                                            // switch on a null String throws
                                                                                                                                                                                            // NullPointerException, whereas the text null simply
                                                                                                                                                                                            // falls to default.
                                                                                                                                                                                            source = String.valueOf(getIntent().getStringExtra("From"));
                                                                                                                                                                                            // getLongExtra returns the supplied 0 when size is
                                                                                                                                                                                            // missing. The FromWhatsApp branch therefore treats
                                                                                                                                                                                            // a missing extra the same as a zero count.
                                                                                                                                                                                            size = getIntent().getLongExtra("size", 0L);
                                                                                                                                                                                            getIntent().getLongExtra("bytes", 0L);
                                                                                                                                                                                            // process may be null. handleTaskResult checks for
                                                                                                                                                                                            // null before it switches on this value.
                                                                                                                                                                                            taskType = getIntent().getStringExtra("process");
                                                                                                                                                                                            String str = source;
                                                                                                                                                                                            // Every branch makes junkResultLayout visible, sets
                                                                                                                                                                                            // tvJunkSize and animates cards at offsets 200
                                                                                                                                                                                            // apart. Most named sources leave out the card for
                                                                                                                                                                                            // their own feature. For example, FromPhotoClean
                                                                                                                                                                                            // animates seven cards and skips the photo card,
                                                                                                                                                                                            // while the default branch animates all eight.
                                                                                                                                                                                            switch (str) {
                                                                                                                                                                                                case "FromBattery":
                                                                                                                                                                                                    // Either the global sounds setting or the
                                                                                                                                                                                                    // battery-saver sounds setting is enough to call
                                                                                                                                                                                                    // stopAndRelease. With both false, the call is
                                                                                                                                                                                                    // skipped here, and releasePlayer still runs later
                                                                                                                                                                                                    // in onDestroy.
                                                                                                                                                                                                    if (preferences().isAllSoundsEnabled() || preferences().isBatterySaverSoundsEnabled()) {
                                                                                                                                                                                                        getMediaPlayerController().stopAndRelease();
                                                                                                                                                                                                    }
                                                                                                                                                                                                    // No byte count is read for this source, so
                                                                                                                                                                                                    // tvJunkSize gets the plain done string instead of a
                                                                                                                                                                                                    // size.
                                                                                                                                                                                                    junkSizeTv2.setText(getString(R.string.done));
                                                                                                                                                                                                    titleTv2.setText(getString(R.string.battery_info));
                                                                                                                                                                                                    junkResultLayout2.setVisibility(View.VISIBLE);
                                                                                                                                                                                                    // The battery card is the one left out here. The
                                                                                                                                                                                                    // seven calls cover the junk, photo, video, cache,
                                                                                                                                                                                                    // duplicate, large-file and device cards, at offsets
                                                                                                                                                                                                    // from 0 to 1200.
                                                                                                                                                                                                    ToastUtils.animateIn(junkConstraint, 0L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(photoConstraint, 200L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(videoConstraint, 400L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(whatsappConstraint, 600L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(duplicateConstraint, 800L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(largeFilesConstraint, 1000L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(deviceConstraint, 1200L, activity());
                                                                                                                                                                                                    break;
                                                                                                                                                                                                case "FromDuplicateClean":
                                                                                                                                                                                                    // In this branch the duplicate-files card is the
                                                                                                                                                                                                    // only card without an animateIn call, and the last
                                                                                                                                                                                                    // offset is 1200 for the device card.
                                                                                                                                                                                                    titleTv2.setText(getString(R.string.duplicate_files));
                                                                                                                                                                                                    junkResultLayout2.setVisibility(View.VISIBLE);
                                                                                                                                                                                                    // The "Cleaned" extra is the freed byte count, formatted
                                                                                                                                                                                                    // like the photo case's and joined with the suffix.
                                                                                                                                                                                                    junkSizeTv2.setText(ContinuationKeys.formatSize(getIntent().getLongExtra("Cleaned", 0L)) + " " + getString(R.string.cleaned_successfully) + "!");
                                                                                                                                                                                                    ToastUtils.animateIn(junkConstraint, 0L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(photoConstraint, 200L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(videoConstraint, 400L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(whatsappConstraint, 600L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(largeFilesConstraint, 800L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(batteryConstraint, 1000L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(deviceConstraint, 1200L, activity());
                                                                                                                                                                                                    break;
                                                                                                                                                                                                case "FromJunk":
                                                                                                                                                                                                    // FromJunk sets its title first. Then, like
                                                                                                                                                                                                    // FromBattery, it calls stopAndRelease when either
                                                                                                                                                                                                    // the global sounds setting or the junk-clean sounds
                                                                                                                                                                                                    // setting is on.
                                                                                                                                                                                                    titleTv2.setText(getString(R.string.junk_cleaner));
                                                                                                                                                                                                    if (preferences().isAllSoundsEnabled() || preferences().isJunkCleanSoundsEnabled()) {
                                                                                                                                                                                                        getMediaPlayerController().stopAndRelease();
                                                                                                                                                                                                    }
                                                                                                                                                                                                    junkResultLayout2.setVisibility(View.VISIBLE);
                                                                                                                                                                                                    // ZeroScanning picks the message. True gives
                                                                                                                                                                                                    // junk_already_cleaned, while false or a missing
                                                                                                                                                                                                    // extra gives junk_cleaned_successfuly, so only an
                                                                                                                                                                                                    // explicit true selects the first text.
                                                                                                                                                                                                    junkSizeTv2.setText(getString(getIntent().getBooleanExtra("ZeroScanning", false) ? R.string.junk_already_cleaned : R.string.junk_cleaned_successfuly));
                                                                                                                                                                                                    // The junk card is left out, so the sequence starts
                                                                                                                                                                                                    // with the photo card at 0 and ends with the device
                                                                                                                                                                                                    // card at 1200. If process is junk, handleTaskResult
                                                                                                                                                                                                    // also sets that card to GONE.
                                                                                                                                                                                                    ToastUtils.animateIn(photoConstraint, 0L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(videoConstraint, 200L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(whatsappConstraint, 400L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(duplicateConstraint, 600L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(largeFilesConstraint, 800L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(batteryConstraint, 1000L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(deviceConstraint, 1200L, activity());
                                                                                                                                                                                                    break;
                                                                                                                                                                                                case "FromLargeFileClean":
                                                                                                                                                                                                    // The caller must put Cleaned as a String for this
                                                                                                                                                                                                    // branch. When the extra is a long or is missing,
                                                                                                                                                                                                    // getStringExtra returns null, and string
                                                                                                                                                                                                    // concatenation then writes the text null in front
                                                                                                                                                                                                    // of the success message.
                                                                                                                                                                                                    titleTv2.setText(getString(R.string.large_files));
                                                                                                                                                                                                    junkResultLayout2.setVisibility(View.VISIBLE);
                                                                                                                                                                                                    // Unlike the duplicate case, the large-file case reads
                                                                                                                                                                                                    // "Cleaned" as a String rather than a long.
                                                                                                                                                                                                    junkSizeTv2.setText(getIntent().getStringExtra("Cleaned") + " " + getString(R.string.cleaned_successfully) + "!");
                                                                                                                                                                                                    // The large-file card is skipped, and the other
                                                                                                                                                                                                    // seven cards run from 0 for the junk card to 1200
                                                                                                                                                                                                    // for the device card.
                                                                                                                                                                                                    ToastUtils.animateIn(junkConstraint, 0L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(photoConstraint, 200L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(videoConstraint, 400L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(whatsappConstraint, 600L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(duplicateConstraint, 800L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(batteryConstraint, 1000L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(deviceConstraint, 1200L, activity());
                                                                                                                                                                                                    break;
                                                                                                                                                                                                // FromUnInstall, FromCompressFileClean and
                                                                                                                                                                                                // FromProcessManager each show a fixed success
                                                                                                                                                                                                // string and animate all eight cards. Their last
                                                                                                                                                                                                // offset therefore reaches 1400, for the device
                                                                                                                                                                                                // card.
                                                                                                                                                                                                case "FromUnInstall":
                                                                                                                                                                                                    titleTv2.setText(getString(R.string.app_manager));
                                                                                                                                                                                                    junkResultLayout2.setVisibility(View.VISIBLE);
                                                                                                                                                                                                    junkSizeTv2.setText(getString(R.string.succussfully_uninstall));
                                                                                                                                                                                                    ToastUtils.animateIn(junkConstraint, 0L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(photoConstraint, 200L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(videoConstraint, 400L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(whatsappConstraint, 600L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(duplicateConstraint, 800L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(largeFilesConstraint, 1000L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(batteryConstraint, 1200L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(deviceConstraint, 1400L, activity());
                                                                                                                                                                                                    break;
                                                                                                                                                                                                case "FromPhotoClean":
                                                                                                                                                                                                    titleTv2.setText(getString(R.string.photo_clean));
                                                                                                                                                                                                    junkResultLayout2.setVisibility(View.VISIBLE);
                                                                                                                                                                                                    // Cleaned is read as a long and passed through
                                                                                                                                                                                                    // ContinuationKeys.formatSize, and a missing extra
                                                                                                                                                                                                    // passes 0. The text is built as the formatted
                                                                                                                                                                                                    // value, a space, the success string and an
                                                                                                                                                                                                    // exclamation mark.
                                                                                                                                                                                                    junkSizeTv2.setText(ContinuationKeys.formatSize(getIntent().getLongExtra("Cleaned", 0L)) + " " + getString(R.string.cleaned_successfully) + "!");
                                                                                                                                                                                                    // The photo card is skipped, so the junk card comes
                                                                                                                                                                                                    // first at 0 and the device card last at 1200.
                                                                                                                                                                                                    ToastUtils.animateIn(junkConstraint, 0L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(videoConstraint, 200L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(whatsappConstraint, 400L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(duplicateConstraint, 600L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(largeFilesConstraint, 800L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(batteryConstraint, 1000L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(deviceConstraint, 1200L, activity());
                                                                                                                                                                                                    break;
                                                                                                                                                                                                case "FromCompressFileClean":
                                                                                                                                                                                                    titleTv2.setText(getString(R.string.photo_compressor));
                                                                                                                                                                                                    junkResultLayout2.setVisibility(View.VISIBLE);
                                                                                                                                                                                                    junkSizeTv2.setText(getString(R.string.compression_succesful));
                                                                                                                                                                                                    ToastUtils.animateIn(junkConstraint, 0L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(photoConstraint, 200L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(videoConstraint, 400L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(whatsappConstraint, 600L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(duplicateConstraint, 800L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(largeFilesConstraint, 1000L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(batteryConstraint, 1200L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(deviceConstraint, 1400L, activity());
                                                                                                                                                                                                    break;
                                                                                                                                                                                                case "FromVideoClean":
                                                                                                                                                                                                    titleTv2.setText(getString(R.string.video_clean));
                                                                                                                                                                                                    junkResultLayout2.setVisibility(View.VISIBLE);
                                                                                                                                                                                                    // Formatted the same way as the photo branch. Here
                                                                                                                                                                                                    // the video card is the one with no animateIn call.
                                                                                                                                                                                                    junkSizeTv2.setText(ContinuationKeys.formatSize(getIntent().getLongExtra("Cleaned", 0L)) + " " + getString(R.string.cleaned_successfully) + "!");
                                                                                                                                                                                                    ToastUtils.animateIn(junkConstraint, 0L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(photoConstraint, 200L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(whatsappConstraint, 400L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(duplicateConstraint, 600L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(largeFilesConstraint, 800L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(batteryConstraint, 1000L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(deviceConstraint, 1200L, activity());
                                                                                                                                                                                                    break;
                                                                                                                                                                                                case "FromWhatsApp":
                                                                                                                                                                                                    titleTv2.setText(getString(R.string.whatsapp_cleaner));
                                                                                                                                                                                                    junkResultLayout2.setVisibility(View.VISIBLE);
                                                                                                                                                                                                    // For example, a size of 2048 selects
                                                                                                                                                                                                    // whatsapp_data_clean, while a size of 0 or a
                                                                                                                                                                                                    // missing size extra selects no_data_found.
                                                                                                                                                                                                    junkSizeTv2.setText(getString(size > 0 ? R.string.whatsapp_data_clean : R.string.no_data_found));
                                                                                                                                                                                                    // The cache card is skipped. The calls cover the
                                                                                                                                                                                                    // junk, photo, video, duplicate, large-file, battery
                                                                                                                                                                                                    // and device cards, from 0 to 1200.
                                                                                                                                                                                                    ToastUtils.animateIn(junkConstraint, 0L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(photoConstraint, 200L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(videoConstraint, 400L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(duplicateConstraint, 600L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(largeFilesConstraint, 800L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(batteryConstraint, 1000L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(deviceConstraint, 1200L, activity());
                                                                                                                                                                                                    break;
                                                                                                                                                                                                case "FromProcessManager":
                                                                                                                                                                                                    titleTv2.setText(getString(R.string.process_manager));
                                                                                                                                                                                                    junkResultLayout2.setVisibility(View.VISIBLE);
                                                                                                                                                                                                    junkSizeTv2.setText(getString(R.string.processes_killed));
                                                                                                                                                                                                    ToastUtils.animateIn(junkConstraint, 0L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(photoConstraint, 200L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(videoConstraint, 400L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(whatsappConstraint, 600L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(duplicateConstraint, 800L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(largeFilesConstraint, 1000L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(batteryConstraint, 1200L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(deviceConstraint, 1400L, activity());
                                                                                                                                                                                                    break;
                                                                                                                                                                                                // Any other From value lands here, including the
                                                                                                                                                                                                // text null produced by a missing extra. titleTv
                                                                                                                                                                                                // keeps its layout text, the generic cleaned_up
                                                                                                                                                                                                // message is shown, and all eight cards are
                                                                                                                                                                                                // animated.
                                                                                                                                                                                                default:
                                                                                                                                                                                                    junkResultLayout2.setVisibility(View.VISIBLE);
                                                                                                                                                                                                    junkSizeTv2.setText(getString(R.string.cleaned_up));
                                                                                                                                                                                                    ToastUtils.animateIn(junkConstraint, 0L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(photoConstraint, 200L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(videoConstraint, 400L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(whatsappConstraint, 600L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(duplicateConstraint, 800L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(largeFilesConstraint, 1000L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(batteryConstraint, 1200L, activity());
                                                                                                                                                                                                    ToastUtils.animateIn(deviceConstraint, 1400L, activity());
                                                                                                                                                                                                    break;
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                        // Runs on both paths after the cards are set up, so
                                                                                                                                                                                        // the GONE settings it makes come after every
                                                                                                                                                                                        // animateIn call above. On a first launch taskType
                                                                                                                                                                                        // is still null, so only the junk-delay check can
                                                                                                                                                                                        // act.
                                                                                                                                                                                        handleTaskResult();
                                                                                                                                                                                        return;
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
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. id names the view that failed: for example, a
        // layout without tickAnim yields a message ending in that id's full resource name, in
        // package:id/name form.
        String resourceName = root.getResources().getResourceName(id);
        // The NullPointerException escapes onCreate, so the activity fails instead of showing a
        // partly bound screen.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Hides the card of the task that was just finished and logs the completion event.
    public final void handleTaskResult() {
        // Both stored times come from the raw preferences with 0 as the default. The value that
        // AppUtils.elapsedSince returns for the stored cleared time is compared with the stored
        // delay.
        long timePassed = AppUtils.elapsedSince(preferences().prefs.getLong("JUNK_CLEARED_TIME", 0L));
        // With JUNK_DELAY missing, the delay is 0, and the junk card is hidden only when
        // elapsedSince returns a negative value. With a delay of 60000, a returned value of 30000
        // hides the card and 90000 leaves it showing.
        if (timePassed < preferences().prefs.getLong("JUNK_DELAY", 0L)) {
            // This hide runs before, and independently of, the taskType switch. The junk card can
            // therefore be GONE whatever task finished, including on a first launch.
            CardBinding junkBinding = (CardBinding) getBinding().junkCleanCard;
            ((ConstraintLayout) junkBinding.cardRoot).setVisibility(8);
        }
        String taskType = this.taskType;
        // A null process extra skips the switch entirely, because a Java switch on a null String
        // throws NullPointerException.
        if (taskType != null) {
            // Labels are compared exactly, including case. A value that matches no case leaves
            // every card as onCreate set it. Several cases log one event and then hide the card
            // that matches their task.
            switch (taskType) {
                case "deep":
                    activity();
                    // Logging is wrapped so an analytics failure never stops the result screen.
                    // The uninitialized-property path throws, and the catch below catches that too, because a
                    // `throw null` surfaces as a NullPointerException.
                    try {
                        // AnalyticsHolder.firebaseAnalytics is a static shared cache. The first
                        // call that finds it null creates the instance from MyBaseApp.appContext,
                        // and later calls reuse that instance without another getInstance call.
                        if (AnalyticsHolder.firebaseAnalytics == null) {
                            Context appCtx = MyBaseApp.appContext;
                            if (appCtx != null) {
                                // getInstance needs a context. If MyBaseApp.appContext is null,
                                // the cache stays null, this event is not logged, and the catch
                                // keeps the failure from reaching the screen.
                                FirebaseAnalytics fa = FirebaseAnalytics.getInstance(appCtx);
                                AnalyticsHolder.firebaseAnalytics = fa;
                            }
                        }
                        FirebaseAnalytics fa = AnalyticsHolder.firebaseAnalytics;
                        if (fa != null) {
                            // The event name is trimmed before logging. Each event
                            // is sent with an empty Bundle.
                            fa.logEvent(StringsKt.trim("app_manager_task_done").toString(), new Bundle());
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                            throw null;
                        }
                    } catch (Exception ignored) {
                    }
                    break;
                // cool logs Temp_task_done and then hides the cooler card. The hide comes after
                // the try block, so it runs whether or not logging succeeded.
                case "cool":
                    activity();
                    try {
                        if (AnalyticsHolder.firebaseAnalytics == null) {
                            Context appCtx = MyBaseApp.appContext;
                            if (appCtx != null) {
                                FirebaseAnalytics fa = FirebaseAnalytics.getInstance(appCtx);
                                AnalyticsHolder.firebaseAnalytics = fa;
                            }
                        }
                        FirebaseAnalytics fa = AnalyticsHolder.firebaseAnalytics;
                        if (fa != null) {
                            fa.logEvent(StringsKt.trim("Temp_task_done").toString(), new Bundle());
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                            throw null;
                        }
                    } catch (Exception ignored) {
                    }
                    CardBinding tempBinding = (CardBinding) getBinding().phoneCoolerCard;
                    ((ConstraintLayout) tempBinding.cardRoot).setVisibility(8);
                    break;
                // This is the only case that hides two cards, the cache card and the junk card.
                // Both hides come after the try block, so an analytics failure does not leave
                // either card visible.
                case "whatsapp":
                    activity();
                    try {
                        if (AnalyticsHolder.firebaseAnalytics == null) {
                            Context appCtx = MyBaseApp.appContext;
                            if (appCtx != null) {
                                FirebaseAnalytics fa = FirebaseAnalytics.getInstance(appCtx);
                                AnalyticsHolder.firebaseAnalytics = fa;
                            }
                        }
                        FirebaseAnalytics fa = AnalyticsHolder.firebaseAnalytics;
                        if (fa != null) {
                            fa.logEvent(StringsKt.trim("Whatsapp_scan_task_done").toString(), new Bundle());
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                            throw null;
                        }
                    } catch (Exception ignored) {
                    }
                    CardBinding whatsappBinding = (CardBinding) getBinding().whatsappCacheCard;
                    ((ConstraintLayout) whatsappBinding.cardRoot).setVisibility(8);
                    CardBinding junkBinding2 = (CardBinding) getBinding().junkCleanCard;
                    ((ConstraintLayout) junkBinding2.cardRoot).setVisibility(8);
                    break;
                // video and photo follow the same shape: log the named event, then hide the card
                // for that media type outside the try.
                case "video":
                    activity();
                    try {
                        if (AnalyticsHolder.firebaseAnalytics == null) {
                            Context appCtx = MyBaseApp.appContext;
                            if (appCtx != null) {
                                FirebaseAnalytics fa = FirebaseAnalytics.getInstance(appCtx);
                                AnalyticsHolder.firebaseAnalytics = fa;
                            }
                        }
                        FirebaseAnalytics fa = AnalyticsHolder.firebaseAnalytics;
                        if (fa != null) {
                            fa.logEvent(StringsKt.trim("Delete_video_task_done").toString(), new Bundle());
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                            throw null;
                        }
                    } catch (Exception ignored) {
                    }
                    CardBinding videoBinding = (CardBinding) getBinding().videoCleanCard;
                    ((ConstraintLayout) videoBinding.cardRoot).setVisibility(8);
                    break;
                case "photo":
                    activity();
                    try {
                        if (AnalyticsHolder.firebaseAnalytics == null) {
                            Context appCtx = MyBaseApp.appContext;
                            if (appCtx != null) {
                                FirebaseAnalytics fa = FirebaseAnalytics.getInstance(appCtx);
                                AnalyticsHolder.firebaseAnalytics = fa;
                            }
                        }
                        FirebaseAnalytics fa = AnalyticsHolder.firebaseAnalytics;
                        if (fa != null) {
                            fa.logEvent(StringsKt.trim("Delete_photo_task_done").toString(), new Bundle());
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                            throw null;
                        }
                    } catch (Exception ignored) {
                    }
                    CardBinding photoBinding = (CardBinding) getBinding().photoCleanCard;
                    ((ConstraintLayout) photoBinding.cardRoot).setVisibility(8);
                    break;
                // Three labels share one body, so speaker, Speaker Clean and Water Clean all log
                // speaker_task_done and hide the speaker card.
                case "speaker":
                case "Speaker Clean":
                case "Water Clean":
                    activity();
                    try {
                        if (AnalyticsHolder.firebaseAnalytics == null) {
                            Context appCtx = MyBaseApp.appContext;
                            if (appCtx != null) {
                                FirebaseAnalytics fa = FirebaseAnalytics.getInstance(appCtx);
                                AnalyticsHolder.firebaseAnalytics = fa;
                            }
                        }
                        FirebaseAnalytics fa = AnalyticsHolder.firebaseAnalytics;
                        if (fa != null) {
                            fa.logEvent(StringsKt.trim("speaker_task_done").toString(), new Bundle());
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                            throw null;
                        }
                    } catch (Exception ignored) {
                    }
                    CardBinding speakerBinding = (CardBinding) getBinding().speakerCleanCard;
                    ((ConstraintLayout) speakerBinding.cardRoot).setVisibility(8);
                    break;
                // water logs its own event name but hides speakerCleanCard, the same card as the
                // case above. The binding built in onCreate has no separate card for it.
                case "water":
                    activity();
                    try {
                        if (AnalyticsHolder.firebaseAnalytics == null) {
                            Context appCtx = MyBaseApp.appContext;
                            if (appCtx != null) {
                                FirebaseAnalytics fa = FirebaseAnalytics.getInstance(appCtx);
                                AnalyticsHolder.firebaseAnalytics = fa;
                            }
                        }
                        FirebaseAnalytics fa = AnalyticsHolder.firebaseAnalytics;
                        if (fa != null) {
                            fa.logEvent(StringsKt.trim("water_task_done").toString(), new Bundle());
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                            throw null;
                        }
                    } catch (Exception ignored) {
                    }
                    CardBinding waterBinding = (CardBinding) getBinding().speakerCleanCard;
                    ((ConstraintLayout) waterBinding.cardRoot).setVisibility(8);
                    break;
                // Before logging, junk calls e on ToastUtils.junkPending with Boolean.FALSE and on
                // ToastUtils.junkState with 3. Because these calls sit outside the try, they run
                // even if logging fails.
                case "junk":
                    ToastUtils.junkPending.e(Boolean.FALSE);
                    ToastUtils.junkState.e(3);
                    activity();
                    try {
                        if (AnalyticsHolder.firebaseAnalytics == null) {
                            Context appCtx = MyBaseApp.appContext;
                            if (appCtx != null) {
                                FirebaseAnalytics fa = FirebaseAnalytics.getInstance(appCtx);
                                AnalyticsHolder.firebaseAnalytics = fa;
                            }
                        }
                        FirebaseAnalytics fa = AnalyticsHolder.firebaseAnalytics;
                        if (fa != null) {
                            fa.logEvent(StringsKt.trim("Junk_clean_task_done_launch").toString(), new Bundle());
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                            throw null;
                        }
                    } catch (Exception ignored) {
                    }
                    // The junk card may already be GONE from the delay check at the top of this
                    // method. Setting GONE again changes nothing.
                    CardBinding junkBinding3 = (CardBinding) getBinding().junkCleanCard;
                    ConstraintLayout junkLayout2 = (ConstraintLayout) junkBinding3.cardRoot;
                    junkLayout2.setVisibility(8);
                    break;
                // Noti_Blocker, like deep and force, only logs an event and hides no card.
                case "Noti_Blocker":
                    activity();
                    try {
                        if (AnalyticsHolder.firebaseAnalytics == null) {
                            Context appCtx = MyBaseApp.appContext;
                            if (appCtx != null) {
                                FirebaseAnalytics fa = FirebaseAnalytics.getInstance(appCtx);
                                AnalyticsHolder.firebaseAnalytics = fa;
                            }
                        }
                        FirebaseAnalytics fa = AnalyticsHolder.firebaseAnalytics;
                        if (fa != null) {
                            fa.logEvent(StringsKt.trim("Noti_Task_Done").toString(), new Bundle());
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                            throw null;
                        }
                    } catch (Exception ignored) {
                    }
                    break;
                // protect hides the battery card and logs nothing. The battery case below hides
                // the same card and also logs an event.
                case "protect":
                    CardBinding batteryBinding3 = (CardBinding) getBinding().batterySaverCard;
                    ((ConstraintLayout) batteryBinding3.cardRoot).setVisibility(8);
                    break;
                case "force":
                    activity();
                    try {
                        if (AnalyticsHolder.firebaseAnalytics == null) {
                            Context appCtx = MyBaseApp.appContext;
                            if (appCtx != null) {
                                FirebaseAnalytics fa = FirebaseAnalytics.getInstance(appCtx);
                                AnalyticsHolder.firebaseAnalytics = fa;
                            }
                        }
                        FirebaseAnalytics fa = AnalyticsHolder.firebaseAnalytics;
                        if (fa != null) {
                            fa.logEvent(StringsKt.trim("force_stop_task_done").toString(), new Bundle());
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                            throw null;
                        }
                    } catch (Exception ignored) {
                    }
                    break;
                case "battery":
                    // battery hides its card before the try, the reverse of most other cases. The
                    // result is the same, because the catch never lets an exception out of the
                    // logging block.
                    CardBinding batteryBinding2 = (CardBinding) getBinding().batterySaverCard;
                    ((ConstraintLayout) batteryBinding2.cardRoot).setVisibility(8);
                    activity();
                    try {
                        if (AnalyticsHolder.firebaseAnalytics == null) {
                            Context appCtx = MyBaseApp.appContext;
                            if (appCtx != null) {
                                FirebaseAnalytics fa = FirebaseAnalytics.getInstance(appCtx);
                                AnalyticsHolder.firebaseAnalytics = fa;
                            }
                        }
                        FirebaseAnalytics fa = AnalyticsHolder.firebaseAnalytics;
                        if (fa != null) {
                            fa.logEvent(StringsKt.trim("Battery_scan_task_done").toString(), new Bundle());
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                            throw null;
                        }
                    } catch (Exception ignored) {
                    }
                    break;
            }
        }
    }

    /**
     * Starts clazz with the type and which extras, then releases the player, clears the native ad
     * and finishes. All of this sits in one try, so if startActivity throws, for example when
     * clazz is not declared in the manifest, none of the later steps run and this screen stays
     * open with its ad.
     */
    public final void openNextScreen(String type, int index, Class clazz) {
        try {
            startActivity(new Intent(this, clazz).putExtra("type", type).putExtra("which", index));
            // The player is released before finish, and onDestroy calls releasePlayer again later.
            // On this path releasePlayer is therefore reached twice.
            getMediaPlayerController().releasePlayer();
            clearNativeAd();
            finish();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onDestroy() {
        // super.onDestroy runs first and the player release comes after it. This release also
        // covers exits that never call releasePlayer themselves, such as the onResume path.
        super.onDestroy();
        getMediaPlayerController().releasePlayer();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // hasPermission is checked before the flag. While permission is missing, the flag stays
        // set and every later resume checks again.
        if (AppUtils.hasPermission(activity()) && this.isResultPending) {
            // The flag is cleared before startActivity, so a second resume that arrives before
            // finish takes effect cannot start WACleanActivity twice.
            this.isResultPending = false;
            Intent next = new Intent(activity(), WACleanActivity.class);
            next.putExtra("type", "whatsapp");
            startActivity(next);
            // Same order as openNextScreen, except that there is no try and no releasePlayer call.
            // The player is released in onDestroy once finish completes.
            clearNativeAd();
            finish();
        }
    }

    /**
     * The back press asks first: the return prompt with this screen's texts and image. Index 22 is
     * passed for dismiss and index 21, with this activity, for continue.
     */
    @Override
    public final void handleBackPressed() {
        Activity activity = activity();
        // All four strings are resolved from resources on every back press, so they follow the
        // current locale and configuration.
        String msg = getString(R.string.return_msg);
        String title = getString(R.string.return_title);
        String continueBtn = getString(R.string.continue_btn);
        String dismissBtn = getString(R.string.no_thanks);
        // DismissListener gets only the index and no reference to this activity, while
        // ActionRunner gets this activity with its index. Only the continue button's handler
        // therefore holds this screen.
        ContinuationKeys.showDialog(activity, msg, title, continueBtn, dismissBtn, R.drawable.img_try, new DismissListener(22), new ActionRunner(this, 21));
    }
}
