/*
 * Shows the result screen that follows a cleaning or optimisation task and offers cards that lead
 * to the other tools. onCreate reads the launching intent's "process", "bytes" and "size" extras
 * into fields and sets up the ad banner and the cleaned-amount text. It then switches on the
 * process type, and in most cases logs one analytics event and hides the card for the task just
 * finished while showing its summary section. onClick logs a click event and hands off to
 * startTargetActivity, which starts the chosen screen and finishes this one; some targets are
 * gated by times kept in preferences. The WhatsApp path and the battery receiver span onCreate,
 * onResume and onDestroy through the waCleanPending flag and the processType field.
 */
package com.torteren.junk.cleaner.appszone.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.d_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.e0_2;

import strings.StringUtils;

import com.bumptech.glide.c_2;
import com.google.android.gms.internal.ads.cf0;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torteren.junk.cleaner.appszone.MyBaseApp;
import com.torteren.junk.cleaner.appszone.R;
import com.torteren.junk.cleaner.appszone.ui.activity.junk_clean.CleanJunksActivity;

import compat.CompatHelper;

import contracts.RequestPermissionContract;
import contracts.StartActivityContract;

import storage.StorageUtils;

import receivers.BatteryReceiver;

import base.BaseActivity;
import base.TaskResultCallback;
import base.TaskResultCollector;
import base.TaskResultLoader;

import support.AdConfig;
import support.KotlinChecks;

import observers.ObserverAdapter;

import results.ActivityResultHandler;

import permissions.PermissionResultHandler;

import databinding.TaskResultBinding;

import coroutines.CoroutineLauncher;

import utils.ActivityUtils;
import utils.BatteryController;

/**
 * Acts as its own click listener, so onCreate registers this one instance on every card and
 * button, and onClick tells the sources apart only by view id.
 */
public final class TaskResultActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Passed as the first argument to ActivityUtils.finishApp when the user goes back; it is the
     * only use of this constant in the class.
     */
    public static final int DEFAULT_INDEX = 0;

    /**
     * Read only through getBinding, which throws while this is null. No method of this class
     * assigns it, so it must hold a value before onCreate calls setContentView.
     */
    public TaskResultBinding binding;
    /**
     * Read only through getBatteryController, which throws while this is null; only the "battery"
     * and "cool" cases in onCreate use it.
     */
    public BatteryController batteryController;
    /**
     * Stays empty until onCreate overwrites it from the "size" extra; only the whatsapp/tiktok
     * message in onCreate reads it.
     */
    public String sizeText = "";
    /**
     * Holds the "bytes" extra, defaulting to 0 when the extra is absent; the "whatsapp" case
     * formats it into the size and unit labels.
     */
    public long cleanedBytes;
    /**
     * onResume launches the WhatsApp cleaner only while this is true. Every path that launches
     * that screen clears it first, so one grant leads to one launch.
     */
    public boolean waCleanPending;
    /**
     * Built once in the constructor and kept final, so it exists before any lifecycle callback
     * runs.
     */
    public final d_2 storagePermissionLauncher;
    public Intent resultIntent;
    /**
     * Holds the "process" extra and may be null. It decides the cleaned-amount text, the switch in
     * onCreate, and whether onDestroy unregisters the battery receiver.
     */
    public String processType;
    public Boolean unusedFlag;
    /**
     * Created once with this activity and registered only when processType is "battery". onDestroy
     * unregisters it under the same check, so registration and unregistration stay paired.
     */
    public final BatteryReceiver batteryReceiver;

    /**
     * Both final fields are created here, before onCreate. This means the receiver object already
     * exists when onCreate registers it.
     */
    public TaskResultActivity() {
        super(7);
        StartActivityContract contract = new StartActivityContract(0);
        storagePermissionLauncher = A(new ActivityResultHandler(5, this), contract);
        batteryReceiver = new BatteryReceiver(15, this);
    }

    @Override
    public final void handleBackPressed() {
        // Passes the index, this activity and whether it is the root of its task to finishApp,
        // then finishes this screen whatever that call did.
        ActivityUtils.finishApp(DEFAULT_INDEX, getActivity(), isTaskRoot());
        finish();
    }

    /**
     * Turns an unassigned controller into an immediate failure that names the field. The throw
     * null after the helper would raise a NullPointerException if the helper ever returned, so
     * callers never receive null.
     */
    public final BatteryController getBatteryController() {
        BatteryController controller = batteryController;
        if (controller == null) {
            KotlinChecks.throwUninitialized("batteryController");
            throw null;
        }
        return controller;
    }

    /**
     * Every view access in this class goes through here, so a missing binding fails at the first
     * view touched rather than later with a bare NullPointerException.
     */
    public final TaskResultBinding getBinding() {
        TaskResultBinding current = binding;
        if (current == null) {
            KotlinChecks.throwUninitialized("binding");
            throw null;
        }
        return current;
    }

    /**
     * Target screens read "type" and "which" from the intent. The order start, transition, finish
     * lets the new screen replace this one. Any exception is swallowed. If startActivity throws,
     * the transition and finish are skipped and this screen stays open.
     */
    public final void startTargetActivity(Class targetClass, String extra1, int flag) {
        try {
            Intent activityIntent = new Intent(this, targetClass).putExtra("type", extra1).putExtra("which", flag);
            startActivity(activityIntent);
            applyTransition();
            finish();
        } catch (Exception e) { }
    }

    @Override
    public void onClick(View clickedView) {
        // A null view does nothing. The binding is fetched once, and the id is compared branch by
        // branch in order. A card and its button lead into the same branch, and an id that matches
        // no branch is ignored.
        if (clickedView != null) {
            TaskResultBinding taskBinding = getBinding();
            int clickedId = clickedView.getId();
            if (clickedId == taskBinding.backButton.getId()) {
                navigateBack();
            } else if (clickedId == taskBinding.deviceInfoButton.getId()) {
                getActivity();
                try {
                    // The analytics instance is created lazily into a shared static slot from the
                    // application context, so later clicks reuse it. If there is no app context,
                    // the slot stays null and the helper below throws. That throw, and any other
                    // Exception while sending, is dropped by the empty catch, so the navigation
                    // after this block still runs.
                    if (c_2.p == null) {
                        Context appCtx = MyBaseApp.appContext;
                        if (appCtx != null) {
                            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(appCtx);
                            c_2.p = analytics;
                        }
                    }
                    FirebaseAnalytics tracker = c_2.p;
                    if (tracker == null) {
                        KotlinChecks.throwUninitialized("firebaseAnalytics");
                        throw null;
                    }
                    // The event name is passed through StringUtils.format and toString, then sent
                    // with an empty Bundle, so no parameters go with the event.
                    String eventName = StringUtils.format("td_device_Info_click").toString();
                    Bundle bundle = new Bundle();
                    tracker.a(bundle, eventName);
                } catch (Exception e) { }
                // This is the only target started with a "which" value of 0 and an empty "type".
                startTargetActivity(DeviceInformationActivity.class, "", 0);
            } else if (clickedId == taskBinding.batterySaverCard.getId() || clickedId == taskBinding.batterySaverButton.getId()) {
                getActivity();
                try {
                    if (c_2.p == null) {
                        Context appCtx = MyBaseApp.appContext;
                        if (appCtx != null) {
                            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(appCtx);
                            c_2.p = analytics;
                        }
                    }
                    FirebaseAnalytics tracker = c_2.p;
                    if (tracker == null) {
                        KotlinChecks.throwUninitialized("firebaseAnalytics");
                        throw null;
                    }
                    String eventName = StringUtils.format("td_Battery_click").toString();
                    Bundle bundle = new Bundle();
                    tracker.a(bundle, eventName);
                } catch (Exception e) { }

                // Both values default to 0 when missing. With a zero delay and no stored time, any
                // positive elapsed second count passes the test below, so the scan screen opens.
                long lastCheck = getPrefs().preferences.getLong("BATTERY_OPTIMIZED_TIME", 0L);
                long delaySeconds = getPrefs().preferences.getLong("BATTERY_DELAY", 0L);
                // The elapsed difference is divided by 1000 with integer truncation and compared
                // with the stored delay. Example: a difference of 119999 gives 119; with a delay
                // of 120, 119 > 120 fails and the already-done screen opens. A difference of
                // 121000 gives 121, which passes, so the scan screen opens.
                if ((ActivityUtils.now() - lastCheck) / 1000 > delaySeconds) {
                    startTargetActivity(BatteryScanningActivity.class, "", 1);
                } else {
                    // The localized title travels as the "type" extra, so TaskAlreadyDoneActivity
                    // gets the feature name to display rather than a key.
                    String label = getString(R.string.battery);
                    startTargetActivity(TaskAlreadyDoneActivity.class, label, 1);
                }
            } else if (clickedId == taskBinding.whatsappCacheCard.getId() || clickedId == taskBinding.whatsappCacheButton.getId()) {
                getActivity();
                try {
                    if (c_2.p == null) {
                        Context appCtx = MyBaseApp.appContext;
                        if (appCtx != null) {
                            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(appCtx);
                            c_2.p = analytics;
                        }
                    }
                    FirebaseAnalytics tracker = c_2.p;
                    if (tracker == null) {
                        KotlinChecks.throwUninitialized("firebaseAnalytics");
                        throw null;
                    }
                    String eventName = StringUtils.format("td_WA_clean_click").toString();
                    Bundle bundle = new Bundle();
                    tracker.a(bundle, eventName);
                } catch (Exception e) { }
                // When access is already granted, the cleaner starts directly with type "whatsapp"
                // and this screen finishes. The pending flag is cleared first so onResume cannot
                // start the cleaner a second time.
                if (Boolean.valueOf(StorageUtils.hasWhatsAppAccess(getActivity()))) {
                    waCleanPending = false;
                    startActivity(new Intent(getActivity(), WACleanActivity.class).putExtra("type", "whatsapp"));
                    applyTransition();
                    finish();
                    return;
                }
                // Without access, the request goes out with callback variant 1 and this screen
                // stays open. Any later launch then depends on the callback and on onResume's
                // check of the flag and the permission.
                StorageUtils.requestAccess(getActivity(), true, new TaskResultCallback(this, 1));
            } else if (clickedId == taskBinding.junkCleanCard.getId() || clickedId == taskBinding.junkCleanButton.getId()) {
                getActivity();
                try {
                    if (c_2.p == null) {
                        Context appCtx = MyBaseApp.appContext;
                        if (appCtx != null) {
                            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(appCtx);
                            c_2.p = analytics;
                        }
                    }
                    FirebaseAnalytics tracker = c_2.p;
                    if (tracker == null) {
                        KotlinChecks.throwUninitialized("firebaseAnalytics");
                        throw null;
                    }
                    String eventName = StringUtils.format("td_Junk_clean_click").toString();
                    Bundle bundle = new Bundle();
                    tracker.a(bundle, eventName);
                } catch (Exception e) { }

                // This is the only branch whose "type" names the task, "junk". It is started with
                // which 1, like the other single-task targets.
                startTargetActivity(CleanJunksActivity.class, "junk", 1);
            } else if (clickedId == taskBinding.phoneCoolerCard.getId() || clickedId == taskBinding.phoneCoolerButton.getId()) {
                getActivity();
                try {
                    if (c_2.p == null) {
                        Context appCtx = MyBaseApp.appContext;
                        if (appCtx != null) {
                            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(appCtx);
                            c_2.p = analytics;
                        }
                    }
                    FirebaseAnalytics tracker = c_2.p;
                    if (tracker == null) {
                        KotlinChecks.throwUninitialized("firebaseAnalytics");
                        throw null;
                    }
                    String eventName = StringUtils.format("td_temp_click").toString();
                    Bundle bundle = new Bundle();
                    tracker.a(bundle, eventName);
                } catch (Exception e) { }

                // Uses the same elapsed-seconds rule as the battery branch, but takes the last
                // time from getPhoneBoostTime and the delay from PHONE_BOOST_DELAY, which defaults
                // to 0.
                long lastCheck = getPrefs().getPhoneBoostTime();
                long delaySeconds = getPrefs().preferences.getLong("PHONE_BOOST_DELAY", 0L);
                if ((ActivityUtils.now() - lastCheck) / 1000 > delaySeconds) {
                    startTargetActivity(TemperatureMonitorActivity.class, "", 1);
                } else {
                    String label = getString(R.string.temperature_monitor);
                    startTargetActivity(TaskAlreadyDoneActivity.class, label, 1);
                }
            } else if (clickedId == taskBinding.speakerCleanCard.getId() || clickedId == taskBinding.speakerCleanButton.getId()) {
                getActivity();
                try {
                    if (c_2.p == null) {
                        Context appCtx = MyBaseApp.appContext;
                        if (appCtx != null) {
                            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(appCtx);
                            c_2.p = analytics;
                        }
                    }
                    FirebaseAnalytics tracker = c_2.p;
                    if (tracker == null) {
                        KotlinChecks.throwUninitialized("firebaseAnalytics");
                        throw null;
                    }
                    String eventName = StringUtils.format("td_Speaker_clean_click").toString();
                    Bundle bundle = new Bundle();
                    tracker.a(bundle, eventName);
                } catch (Exception e) { }

                // Opens the speaker cleaner with an empty type and which 1, with no time gate.
                startTargetActivity(SpeakerCleanActivity.class, "", 1);
            } else if (clickedId == taskBinding.photoCleanCard.getId() || clickedId == taskBinding.photoCleanButton.getId()) {
                getActivity();
                try {
                    if (c_2.p == null) {
                        Context appCtx = MyBaseApp.appContext;
                        if (appCtx != null) {
                            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(appCtx);
                            c_2.p = analytics;
                        }
                    }
                    FirebaseAnalytics tracker = c_2.p;
                    if (tracker == null) {
                        KotlinChecks.throwUninitialized("firebaseAnalytics");
                        throw null;
                    }
                    String eventName = StringUtils.format("td_Photo_clean_click").toString();
                    Bundle bundle = new Bundle();
                    tracker.a(bundle, eventName);
                } catch (Exception e) { }
                // The photo and video branches share MediaLoaderActivity and differ only in the
                // "type" extra, "photos" or "videos". Both pass which 3.
                startTargetActivity(MediaLoaderActivity.class, "photos", 3);
            } else if (clickedId == taskBinding.videoCleanCard.getId() || clickedId == taskBinding.videoCleanButton.getId()) {
                getActivity();
                try {
                    if (c_2.p == null) {
                        Context appCtx = MyBaseApp.appContext;
                        if (appCtx != null) {
                            FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(appCtx);
                            c_2.p = analytics;
                        }
                    }
                    FirebaseAnalytics tracker = c_2.p;
                    if (tracker == null) {
                        KotlinChecks.throwUninitialized("firebaseAnalytics");
                        throw null;
                    }
                    String eventName = StringUtils.format("td_Video_clean_click").toString();
                    Bundle bundle = new Bundle();
                    tracker.a(bundle, eventName);
                } catch (Exception e) { }
                startTargetActivity(MediaLoaderActivity.class, "videos", 3);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Both names are assigned before super.onCreate, so they already hold these values while
        // the base class's onCreate runs.
        screenName = "task_done_Screen";
        screenClassName = "NextStepsActivity";
        super.onCreate(bundle);
        // Requires the binding to be assigned already; otherwise getBinding throws here, before
        // any listener is set.
        setContentView(getBinding().root);
        Activity ctx = getActivity();
        // The color is chosen by StorageUtils from the two given resources and then applied to
        // this activity's status bar.
        int defaultColor = StorageUtils.getColor(getActivity(), R.color.blue, R.color.mainDark);
        ActivityUtils.setStatusBarColor(ctx, defaultColor);
        e0_2 cleanResults = ActivityUtils.cleanResults;
        TaskResultCallback callback = new TaskResultCallback(this, 2);
        // Passes this activity and an ObserverAdapter wrapping callback variant 2 to the shared
        // cleanResults holder kept in ActivityUtils.
        cleanResults.d(this, new ObserverAdapter(12, callback));
        // Starts TaskResultCollector in a coroutine launched on the scope obtained for this
        // activity; TaskResultLoader is launched the same way further down.
        CoroutineLauncher.launch(c_2.z(this), null, 0, new TaskResultCollector(this, null), 3);
        TaskResultBinding binding = getBinding();
        // Every listener is this activity, so any new card or button also needs a matching id
        // branch in onClick to do anything.
        binding.backButton.setOnClickListener(this);
        binding.batterySaverButton.setOnClickListener(this);
        binding.phoneCoolerButton.setOnClickListener(this);
        binding.junkCleanButton.setOnClickListener(this);
        binding.speakerCleanButton.setOnClickListener(this);
        binding.photoCleanButton.setOnClickListener(this);
        binding.photoCleanCard.setOnClickListener(this);
        binding.videoCleanCard.setOnClickListener(this);
        binding.videoCleanButton.setOnClickListener(this);
        binding.batterySaverCard.setOnClickListener(this);
        binding.deviceInfoButton.setOnClickListener(this);
        binding.phoneCoolerCard.setOnClickListener(this);
        binding.speakerCleanCard.setOnClickListener(this);
        binding.junkCleanCard.setOnClickListener(this);
        binding.whatsappCacheCard.setOnClickListener(this);
        RequestPermissionContract contract = new RequestPermissionContract();
        // Registers a permission-request contract with PermissionResultHandler variant 17.
        A(new PermissionResultHandler(17), contract);
        View materialCardView = getBinding().materialCardView;
        // Disabled right after inflation, so this card takes no user interaction on this screen.
        materialCardView.setEnabled(false);
        CoroutineLauncher.launch(c_2.z(this), null, 0, new TaskResultLoader(this, null), 3);
        // String.valueOf turns a missing "size" extra into the four-letter text "null", not an
        // empty string, and that text would reach the whatsapp/tiktok message.
        sizeText = String.valueOf(getIntent().getStringExtra("size"));
        // The junk, photo and video branches below re-read this same extra with the same default
        // of 0, so they see the value stored in cleanedBytes.
        long bytesExtra = getIntent().getLongExtra("bytes", 0L);
        cleanedBytes = bytesExtra;
        this.processType = getIntent().getStringExtra("process");
        Log.d("cvv", "Process: " + this.processType + " ");
        Log.d("cvv", "Bytes: " + bytesExtra + " ");
        // The MB figure is only logged; nothing on screen uses it.
        String formatMb = StorageUtils.formatMb(getActivity(), bytesExtra);
        Log.d("cvv", "Size Into Mb: " + formatMb + " ");
        // Premium users, or a manager that disallows ads, get the banner container set to 8
        // (View.GONE). Otherwise the container is set to 0 (View.VISIBLE), and a banner or native
        // ad is requested into it under the "after_clean_native" placement, using the two AdConfig
        // flags.
        if (getPrefs().isPremium() || !getAdManager().isAdAllowed()) {
            getBinding().bannerBottom.setVisibility(8);
        } else {
            getBinding().bannerBottom.setVisibility(0);
            boolean native_enabled = AdConfig.nativeEnabled;
            boolean collapsible = AdConfig.collapsible;
            LinearLayout linearLayout = getBinding().bannerBottom;
            loadBanner(native_enabled, "after_clean_native", collapsible, "after_clean_native", linearLayout);
        }

        // A virus scan result shows "all safe" instead of a cleaned size
        if (StringUtils.containsText(processType, "virus", false)) {
            // This text survives for any virus type, because the block below rewrites totalCleaned
            // only for "junk", "whatsapp" and "tiktok".
            String all_safe = getString(R.string.all_safe);
            getBinding().totalCleaned.setText(all_safe);
        } else {
            TextView totalCleanedView = getBinding().totalCleaned;
            // Every non-virus type makes the label visible here, even types for which the next
            // block leaves its text unchanged.
            ActivityUtils.showView(totalCleanedView);
        }

        // Check processType and update the cleaned UI
        if (!KotlinChecks.areEqual(processType, "whatsapp") && !KotlinChecks.areEqual(processType, "tiktok")) {
            // Junk writes to the large totalCleaned label and its unit label, using two formats of
            // the same byte count.
            if (KotlinChecks.areEqual(processType, "junk")) {
                // Show byte size and its unit
                long bytes = getIntent().getLongExtra("bytes", 0L);
                String formatted = StorageUtils.formatSize(getActivity(), bytes);
                getBinding().totalCleaned.setText(formatted);
                CharSequence compact = StorageUtils.formatSizeCompact(getActivity(), bytes);
                getBinding().totalCleanedUnit.setText(compact);

            } else if (KotlinChecks.areEqual(processType, "photo")) {
                // Photo and video write to a separate pair of labels, cleanedSizeText and
                // cleanedUnitText, and swap the illustration. The two branches differ only in the
                // drawable.
                long bytes = getIntent().getLongExtra("bytes", 0L);
                getBinding().cleanedImage.setImageResource(R.drawable.photo_clean);
                getBinding().cleanedSizeText.setText(StorageUtils.formatSize(getActivity(), bytes));
                getBinding().cleanedUnitText.setText(StorageUtils.formatSizeCompact(getActivity(), bytes));

            } else if (KotlinChecks.areEqual(processType, "video")) {
                long bytes = getIntent().getLongExtra("bytes", 0L);
                getBinding().cleanedImage.setImageResource(R.drawable.video_clean);
                getBinding().cleanedSizeText.setText(StorageUtils.formatSize(getActivity(), bytes));
                getBinding().cleanedUnitText.setText(StorageUtils.formatSizeCompact(getActivity(), bytes));

            }

        } else {
            // For whatsapp/tiktok, show sizeText + "cleaned"
            StringBuilder sb = new StringBuilder();
            // The message is built from the caller's preformatted size, not from bytes. Example: a
            // "size" extra of "45 MB" gives "45 MB " followed by the localized cleaned word.
            sb.append(sizeText)
                    .append(" ")
                    .append(getString(R.string.cleaned));
            if (KotlinChecks.areEqual(processType, "photo") || KotlinChecks.areEqual(processType, "video")) {
                sb.append(" ")
                        .append(getString(R.string.freedUpSpace));

            }

            String result = sb.toString();
            getBinding().totalCleaned.setText(result);

        }

        // Only the battery result listens for battery broadcasts. A failure while registering is
        // dropped, and the screen still loads.
        if (KotlinChecks.areEqual(processType, "battery")) {
            try {
                CompatHelper.registerReceiverSafely(getActivity(), batteryReceiver,
                        new IntentFilter("android.intent.action.BATTERY_CHANGED"));
            } catch (Exception e) { }
        }
        // The junk card is hidden when the storage figure computed from the saved stats is below
        // the saved threshold. The junk and whatsapp cases below may hide it again, which has no
        // further effect.
        if (StorageUtils.getStorageLimit(false, getPrefs().getStorageStats()) < getPrefs().getStorageThreshold()) {
            MaterialCardView junkCard = getBinding().junkCleanCard;
            ActivityUtils.hideView(junkCard);
        }

        String type = processType;
        // The null check is required because a Java switch on a null String throws
        // NullPointerException. Matching is exact and case-sensitive, and any value that matches
        // no case falls to default and changes nothing.
        if (type != null) {
            switch (type) {
                // The speaker result hides the speaker card, shows the speaker summary section and
                // hides the photo summary section, after logging "speaker_task_done".
                case "speaker": {
                    getActivity();
                    try {
                        if (c_2.p == null) {
                            Context appCtx = MyBaseApp.appContext;
                            if (appCtx != null) {
                                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(appCtx);
                                c_2.p = analytics;
                            }
                        }
                        FirebaseAnalytics tracker = c_2.p;
                        if (tracker == null) {
                            KotlinChecks.throwUninitialized("firebaseAnalytics");
                            throw null;
                        }
                        String eventName = StringUtils.format("speaker_task_done").toString();
                        Bundle params = new Bundle();
                        tracker.a(params, eventName);
                    } catch (Exception e) { }

                    MaterialCardView speakerCard = getBinding().speakerCleanCard;
                    ActivityUtils.hideView(speakerCard);
                    ConstraintLayout junkTop = getBinding().junkTopLayout;
                    ConstraintLayout batteryTop = cf0.o("junkTopLayout", junkTop, junkTop, this).batteryDrainingTopLayout;
                    ConstraintLayout speakerTop = cf0.o("batteryDrainingTopLayout", batteryTop, batteryTop, this).speakerCleanTop;
                    ActivityUtils.showView(speakerTop);
                    ConstraintLayout coolerTop = getBinding().phoneCoolerTop;
                    ConstraintLayout photoTop = cf0.o("phoneCoolerTop", coolerTop, coolerTop, this).photoCleanTop;
                    ActivityUtils.hideView(photoTop);
                    break;
                }
                // Logs the same event as "speaker" but only hides the speaker card. No summary
                // section is shown or hidden.
                case "Speaker Clean": {
                    getActivity();
                    try {
                        if (c_2.p == null) {
                            Context appCtx = MyBaseApp.appContext;
                            if (appCtx != null) {
                                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(appCtx);
                                c_2.p = analytics;
                            }
                        }
                        FirebaseAnalytics tracker = c_2.p;
                        if (tracker == null) {
                            KotlinChecks.throwUninitialized("firebaseAnalytics");
                            throw null;
                        }
                        String eventName = StringUtils.format("speaker_task_done").toString();
                        Bundle params = new Bundle();
                        tracker.a(params, eventName);
                    } catch (Exception e) { }

                    MaterialCardView speakerCard = getBinding().speakerCleanCard;
                    ActivityUtils.hideView(speakerCard);
                    break;
                }
                case "battery": {
                    // Shows the battery summary section and hides both the battery saver card and
                    // the speaker summary section.
                    ConstraintLayout junkTop = getBinding().junkTopLayout;
                    ConstraintLayout batteryTop = cf0.o("junkTopLayout", junkTop, junkTop, this).batteryDrainingTopLayout;
                    ActivityUtils.showView(batteryTop);
                    MaterialCardView batterySaverCard = getBinding().batterySaverCard;
                    ActivityUtils.hideView(batterySaverCard);
                    ConstraintLayout coolerTop = getBinding().phoneCoolerTop;
                    ConstraintLayout speakerTop = cf0.o("phoneCoolerTop", coolerTop, coolerTop, this).speakerCleanTop;
                    ActivityUtils.hideView(speakerTop);
                    getActivity();
                    try {
                        if (c_2.p == null) {
                            Context appCtx = MyBaseApp.appContext;
                            if (appCtx != null) {
                                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(appCtx);
                                c_2.p = analytics;
                            }
                        }
                        FirebaseAnalytics tracker = c_2.p;
                        if (tracker == null) {
                            KotlinChecks.throwUninitialized("firebaseAnalytics");
                            throw null;
                        }
                        String eventName = StringUtils.format("battery_task_done").toString();
                        Bundle params = new Bundle();
                        tracker.a(params, eventName);
                    } catch (Exception e) { }

                    // set the battery details
                    if (getBatteryController().getBatteryLevel() == 0) {
                        TaskResultBinding binding2 = getBinding();
                        String label = getString(R.string.very_low);
                        binding2.batteryStatusText.setText(label);
                        getBinding().batteryImage.setImageResource(R.drawable.battery_1);
                    } else {
                        int level = getBatteryController().getBatteryLevel();
                        if (level >= 1 && level < 20) {
                            TaskResultBinding binding2 = getBinding();
                            String label = getString(R.string.low);
                            binding2.batteryStatusText.setText(label);
                            getBinding().batteryImage.setImageResource(R.drawable.battery_2);
                        } else {
                            int midLevel = getBatteryController().getBatteryLevel();
                            // Covers 20 to 50 inclusive, so a level of exactly 50 stops here as
                            // good.
                            if (midLevel >= 20 && midLevel < 51) {
                                TaskResultBinding binding2 = getBinding();
                                String label = getString(R.string.good);
                                binding2.batteryStatusText.setText(label);
                                getBinding().batteryImage.setImageResource(R.drawable.battery_3);
                            } else {
                                int highLevel = getBatteryController().getBatteryLevel();
                                // Since 50 is taken by the test above, only 51 to 90 reach very
                                // good with battery_4.
                                if (highLevel >= 50 && highLevel < 91) {
                                    TaskResultBinding binding2 = getBinding();
                                    String label = getString(R.string.very_good);
                                    binding2.batteryStatusText.setText(label);
                                    getBinding().batteryImage.setImageResource(R.drawable.battery_4);
                                } else if (getBatteryController().getBatteryLevel() == 100) {
                                    TaskResultBinding binding2 = getBinding();
                                    String label = getString(R.string.excellentss);
                                    binding2.batteryStatusText.setText(label);
                                    getBinding().batteryImage.setImageResource(R.drawable.battery_5);
                                }
                            }
                        }
                    }
                    TaskResultBinding binding2 = getBinding();
                    // The numeric level is written after the chain, whichever branch matched or
                    // none.
                    String levelText = String.valueOf(getBatteryController().getBatteryLevel());
                    binding2.batteryLevelText.setText(levelText);
                    break;
                }
                case "protect": {
                    // The protect result only hides the battery saver card; it logs no analytics
                    // event.
                    MaterialCardView batterySaverCard = getBinding().batterySaverCard;
                    ActivityUtils.hideView(batterySaverCard);
                    break;
                }
                case "cool": {
                    getActivity();
                    try {
                        if (c_2.p == null) {
                            Context appCtx = MyBaseApp.appContext;
                            if (appCtx != null) {
                                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(appCtx);
                                c_2.p = analytics;
                            }
                        }
                        FirebaseAnalytics tracker = c_2.p;
                        if (tracker == null) {
                            KotlinChecks.throwUninitialized("firebaseAnalytics");
                            throw null;
                        }
                        String eventName = StringUtils.format("temp_task_done").toString();
                        Bundle params = new Bundle();
                        tracker.a(params, eventName);
                    } catch (Exception e) { }

                    // Shows the cooler summary section and hides the phone cooler card, so the
                    // user is not offered the task just done.
                    ConstraintLayout phoneCoolerTop = getBinding().phoneCoolerTop;
                    ActivityUtils.showView(phoneCoolerTop);

                    ConstraintLayout junkTop = getBinding().junkTopLayout;
                    ConstraintLayout speakerTop = cf0.o("junkTopLayout", junkTop, junkTop, this).speakerCleanTop;
                    ConstraintLayout batteryTop = cf0.o("speakerCleanTop", speakerTop, speakerTop, this).batteryDrainingTopLayout;
                    MaterialCardView coolCard = cf0.o("batteryDrainingTopLayout", batteryTop, batteryTop, this).phoneCoolerCard;
                    ActivityUtils.hideView(coolCard);

                    // Show the battery temperature in degrees, halved
                    TaskResultBinding resultBinding = getBinding();
                    BatteryController controller = getBatteryController();
                    int temperature;

                    try {
                        // Registering a null receiver registers nothing and returns the last
                        // sticky battery broadcast, or null if there is none. Both null and any
                        // exception leave the temperature at 0.
                        Intent batteryIntent = controller.context.registerReceiver(null,
                                new IntentFilter("android.intent.action.BATTERY_CHANGED"));
                        if (batteryIntent != null) {
                            // The platform reports temperature in tenths of a degree Celsius, so
                            // integer division by 10 gives whole degrees. Example: 356 becomes 35.
                            temperature = batteryIntent.getIntExtra("temperature", 0) / 10;
                        } else {
                            temperature = 0;
                        }
                    } catch (Exception e) {
                        temperature = 0;
                    }
                    // The whole degrees are halved again with integer division before display.
                    // Example: 35 shows as "17", and 0 shows as "0".
                    String temperatureText = String.valueOf(temperature / 2);
                    resultBinding.temperatureText.setText(temperatureText);
                    break;
                }
                case "deep": {
                    getActivity();
                    try {
                        if (c_2.p == null) {
                            Context appCtx = MyBaseApp.appContext;
                            if (appCtx != null) {
                                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(appCtx);
                                c_2.p = analytics;
                            }
                        }
                        FirebaseAnalytics tracker = c_2.p;
                        if (tracker == null) {
                            KotlinChecks.throwUninitialized("firebaseAnalytics");
                            throw null;
                        }
                        String eventName = StringUtils.format("app_manager_task_done").toString();
                        Bundle params = new Bundle();
                        tracker.a(params, eventName);
                    } catch (Exception e) { }

                    // Logs "app_manager_task_done", and the net layout change is hiding the deep
                    // clean summary section; nothing is shown.
                    ConstraintLayout junkTop = getBinding().junkTopLayout;
                    ConstraintLayout photoTop = cf0.o("junkTopLayout", junkTop, junkTop, this).photoCleanTop;
                    ConstraintLayout batteryTop = cf0.o("photoCleanTop", photoTop, photoTop, this).batteryDrainingTopLayout;
                    ConstraintLayout photoTopAgain = cf0.o("batteryDrainingTopLayout", batteryTop, batteryTop, this).photoCleanTop;
                    ConstraintLayout coolerTop = cf0.o("photoCleanTop", photoTopAgain, photoTopAgain, this).phoneCoolerTop;
                    ConstraintLayout deepCleanTop = cf0.o("phoneCoolerTop", coolerTop, coolerTop, this).deepCleanTop;
                    ActivityUtils.hideView(deepCleanTop);
                    break;
                }
                case "junk": {
                    // Sets the shared junkCleaned flag in ActivityUtils and passes TRUE to
                    // junkLiveData before logging, so other code holding these shared values can
                    // see that junk was cleaned.
                    ActivityUtils.junkCleaned = true;
                    ActivityUtils.junkLiveData.g(Boolean.TRUE);
                    getActivity();
                    try {
                        if (c_2.p == null) {
                            Context appCtx = MyBaseApp.appContext;
                            if (appCtx != null) {
                                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(appCtx);
                                c_2.p = analytics;
                            }
                        }
                        FirebaseAnalytics tracker = c_2.p;
                        if (tracker == null) {
                            KotlinChecks.throwUninitialized("firebaseAnalytics");
                            throw null;
                        }
                        String eventName = StringUtils.format("junk_clean_task_done").toString();
                        Bundle params = new Bundle();
                        tracker.a(params, eventName);
                    } catch (Exception e) { }

                    // Shows the junk summary section and hides the junk card and the speaker
                    // summary section.
                    ConstraintLayout junkTop = getBinding().junkTopLayout;
                    ActivityUtils.showView(junkTop);
                    ConstraintLayout batteryTop = getBinding().batteryDrainingTopLayout;
                    MaterialCardView junkCardVar = cf0.o("batteryDrainingTopLayout", batteryTop, batteryTop, this).junkCleanCard;
                    ActivityUtils.hideView(junkCardVar);
                    ConstraintLayout coolerTop = getBinding().phoneCoolerTop;
                    ConstraintLayout speakerTop = cf0.o("phoneCoolerTop", coolerTop, coolerTop, this).speakerCleanTop;
                    ActivityUtils.hideView(speakerTop);
                    break;
                }
                case "force": {
                    getActivity();
                    try {
                        if (c_2.p == null) {
                            Context appCtx = MyBaseApp.appContext;
                            if (appCtx != null) {
                                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(appCtx);
                                c_2.p = analytics;
                            }
                        }
                        FirebaseAnalytics tracker = c_2.p;
                        if (tracker == null) {
                            KotlinChecks.throwUninitialized("firebaseAnalytics");
                            throw null;
                        }
                        // Force stop only logs its event; the layout stays as inflated.
                        String eventName = StringUtils.format("force_stop_task_done").toString();
                        Bundle params = new Bundle();
                        tracker.a(params, eventName);
                    } catch (Exception e) { }
                    break;
                }
                case "photo": {
                    getActivity();
                    try {
                        if (c_2.p == null) {
                            Context appCtx = MyBaseApp.appContext;
                            if (appCtx != null) {
                                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(appCtx);
                                c_2.p = analytics;
                            }
                        }
                        FirebaseAnalytics tracker = c_2.p;
                        if (tracker == null) {
                            KotlinChecks.throwUninitialized("firebaseAnalytics");
                            throw null;
                        }
                        String eventName = StringUtils.format("photo_clean_task_done").toString();
                        Bundle params = new Bundle();
                        tracker.a(params, eventName);
                    } catch (Exception e) { }

                    // Hides the photo card, shows the photo summary section and hides the speaker
                    // summary section.
                    MaterialCardView photoCard = getBinding().photoCleanCard;
                    ActivityUtils.hideView(photoCard);
                    ConstraintLayout junkTop = getBinding().junkTopLayout;
                    ConstraintLayout batteryTop = cf0.o("junkTopLayout", junkTop, junkTop, this).batteryDrainingTopLayout;
                    ConstraintLayout photoTop = cf0.o("batteryDrainingTopLayout", batteryTop, batteryTop, this).photoCleanTop;
                    ActivityUtils.showView(photoTop);
                    ConstraintLayout coolerTop = getBinding().phoneCoolerTop;
                    ConstraintLayout speakerTop = cf0.o("phoneCoolerTop", coolerTop, coolerTop, this).speakerCleanTop;
                    ActivityUtils.hideView(speakerTop);
                    break;
                }
                case "video": {
                    getActivity();
                    try {
                        if (c_2.p == null) {
                            Context appCtx = MyBaseApp.appContext;
                            if (appCtx != null) {
                                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(appCtx);
                                c_2.p = analytics;
                            }
                        }
                        FirebaseAnalytics tracker = c_2.p;
                        if (tracker == null) {
                            KotlinChecks.throwUninitialized("firebaseAnalytics");
                            throw null;
                        }
                        String eventName = StringUtils.format("video_clean_task_done").toString();
                        Bundle params = new Bundle();
                        tracker.a(params, eventName);
                    } catch (Exception e) { }

                    // Reuses the photo summary section for video. It hides the video card instead
                    // and swaps the cleaned illustration to video_clean.
                    MaterialCardView videoCard = getBinding().videoCleanCard;
                    ActivityUtils.hideView(videoCard);
                    ConstraintLayout junkTop = getBinding().junkTopLayout;
                    ConstraintLayout batteryTop = cf0.o("junkTopLayout", junkTop, junkTop, this).batteryDrainingTopLayout;
                    ConstraintLayout photoTop = cf0.o("batteryDrainingTopLayout", batteryTop, batteryTop, this).photoCleanTop;
                    ActivityUtils.showView(photoTop);
                    ConstraintLayout coolerTop = getBinding().phoneCoolerTop;
                    ConstraintLayout speakerTop = cf0.o("phoneCoolerTop", coolerTop, coolerTop, this).speakerCleanTop;
                    cf0.o("speakerCleanTop", speakerTop, speakerTop, this).cleanedImage
                            .setImageResource(R.drawable.video_clean);
                    break;
                }
                case "water": {
                    getActivity();
                    try {
                        if (c_2.p == null) {
                            Context appCtx = MyBaseApp.appContext;
                            if (appCtx != null) {
                                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(appCtx);
                                c_2.p = analytics;
                            }
                        }
                        FirebaseAnalytics tracker = c_2.p;
                        if (tracker == null) {
                            KotlinChecks.throwUninitialized("firebaseAnalytics");
                            throw null;
                        }
                        String eventName = StringUtils.format("water_task_done").toString();
                        Bundle params = new Bundle();
                        tracker.a(params, eventName);
                    } catch (Exception e) { }

                    // The water result hides the speaker card and shows its own water summary
                    // section.
                    MaterialCardView speakerCard = getBinding().speakerCleanCard;
                    ActivityUtils.hideView(speakerCard);
                    ConstraintLayout waterCleanTop = getBinding().waterCleanTop;
                    ActivityUtils.showView(waterCleanTop);
                    break;
                }
                case "Water Clean": {
                    getActivity();
                    try {
                        if (c_2.p == null) {
                            Context appCtx = MyBaseApp.appContext;
                            if (appCtx != null) {
                                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(appCtx);
                                c_2.p = analytics;
                            }
                        }
                        FirebaseAnalytics tracker = c_2.p;
                        if (tracker == null) {
                            KotlinChecks.throwUninitialized("firebaseAnalytics");
                            throw null;
                        }
                        // This variant logs "speaker_task_done", not the water event, and only
                        // hides the speaker card.
                        String eventName = StringUtils.format("speaker_task_done").toString();
                        Bundle params = new Bundle();
                        tracker.a(params, eventName);
                    } catch (Exception e) { }

                    MaterialCardView speakerCard = getBinding().speakerCleanCard;
                    ActivityUtils.hideView(speakerCard);
                    break;
                }
                case "Noti_Blocker": {
                    getActivity();
                    try {
                        if (c_2.p == null) {
                            Context appCtx = MyBaseApp.appContext;
                            if (appCtx != null) {
                                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(appCtx);
                                c_2.p = analytics;
                            }
                        }
                        FirebaseAnalytics tracker = c_2.p;
                        if (tracker == null) {
                            KotlinChecks.throwUninitialized("firebaseAnalytics");
                            throw null;
                        }
                        // The notification blocker result only logs "Noti_Task_Done"; the layout
                        // stays as inflated.
                        String eventName = StringUtils.format("Noti_Task_Done").toString();
                        Bundle params = new Bundle();
                        tracker.a(params, eventName);
                    } catch (Exception e) { }
                    break;
                }
                case "whatsapp": {
                    getActivity();
                    try {
                        if (c_2.p == null) {
                            Context appCtx = MyBaseApp.appContext;
                            if (appCtx != null) {
                                FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(appCtx);
                                c_2.p = analytics;
                            }
                        }
                        FirebaseAnalytics tracker = c_2.p;
                        if (tracker == null) {
                            KotlinChecks.throwUninitialized("firebaseAnalytics");
                            throw null;
                        }
                        String eventName = StringUtils.format("WA_task_done").toString();
                        Bundle params = new Bundle();
                        tracker.a(params, eventName);
                    } catch (Exception e) { }

                    // Hides the WhatsApp card, shows the WhatsApp summary section and hides the
                    // junk card.
                    MaterialCardView waCard = getBinding().whatsappCacheCard;
                    ActivityUtils.hideView(waCard);

                    ConstraintLayout waTop = getBinding().whatsappCacheTop;
                    ActivityUtils.showView(waTop);

                    ConstraintLayout batteryTop = getBinding().batteryDrainingTopLayout;
                    MaterialCardView junkCard = cf0.o("batteryDrainingTopLayout", batteryTop, batteryTop, this).junkCleanCard;
                    ActivityUtils.hideView(junkCard);
                    // Show cleaned bytes
                    ConstraintLayout coolerTop = getBinding().phoneCoolerTop;
                    TaskResultBinding binding2 = cf0.o("phoneCoolerTop", coolerTop, coolerTop, this);
                    // Size and unit come from cleanedBytes, captured from the "bytes" extra
                    // earlier in onCreate, in the same two formats the junk labels use.
                    binding2.whatsappCleanedSize.setText(StorageUtils.formatSize(getActivity(), cleanedBytes));
                    binding2 = getBinding();
                    binding2.whatsappCleanedUnit.setText(StorageUtils.formatSizeCompact(getActivity(), cleanedBytes));
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Uses the same condition as the registration in onCreate, so only a battery result
        // unregisters the receiver.
        if (KotlinChecks.areEqual(processType, "battery")) {
            unregisterReceiver(batteryReceiver);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Activity activity = getActivity();
        // On API 30 and later this checks all-files access through
        // Environment.isExternalStorageManager. Earlier versions check WRITE_EXTERNAL_STORAGE,
        // where 0 is PERMISSION_GRANTED. The screen continues to the cleaner only if access is
        // present and waCleanPending is set.
        if ((Build.VERSION.SDK_INT >= 30 ? Environment.isExternalStorageManager()
                : CompatHelper.checkPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) && waCleanPending) {
            // The flag is cleared before launching, so a later resume of this screen, if it were
            // not yet finished, would not start the cleaner again.
            waCleanPending = false;
            startActivity(new Intent(getActivity(), WACleanActivity.class).putExtra("type", "whatsapp"));
            applyTransition();
            finish();
        }
    }
}
