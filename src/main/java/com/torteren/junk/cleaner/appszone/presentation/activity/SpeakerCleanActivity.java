/*
 * Screen with two cleaning modes, speaker dust and water removal, picked by two tabs. The first
 * tap on the clean button starts a repeating vibration, a sound, animations and a 10-second
 * timeout on the handler. A second tap during a clean calls finishCleaning, which resets the UI
 * and opens TaskResultActivity through openResult. The flags isCleaning, speakerCleanSelected and
 * resultOpened are shared by the click, reset and result methods: they lock tabs and options
 * during a clean and allow the result screen only once. onPause and initialize reset without
 * showing a result.
 */
package com.torteren.junk.cleaner.appszone.presentation.activity;

import com.torteren.junk.cleaner.appszone.R;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.torteren.junk.cleaner.appszone.presentation.activity.result_screen.TaskResultActivity;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ActivityComponentImpl;
import unnamed.ActivitySpeakerCleanBinding;
import unnamed.AnalyticsHolder;
import unnamed.AppConfig;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.AudioController;
import unnamed.BaseActivity;
import unnamed.BillingManager;
import unnamed.CleaningTimeoutTask;
import unnamed.ConnectivityRepository;
import unnamed.ContextListener;
import unnamed.InterstitialAdManager;
import unnamed.LiveDataObserver;
import unnamed.PlaybackCallback;
import unnamed.PlaybackCompleteCallback;
import unnamed.ScreenEventCallback;
import unnamed.SingletonComponentImpl;
import unnamed.SpeakerCleanActivityComponent;
import unnamed.TabCheckedListener;
import unnamed.ToastUtils;
import unnamed.VibratorController;

public final class SpeakerCleanActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_TAB = 0;

    /**
     * Wraps the system Vibrator; it is created in injectDependencies, so it is null before
     * injection.
     */
    public VibratorController vibratorController;

    public AudioController audioHelper;
    /** Runs the ten-second end of a clean; its callbacks are removed on every reset. */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set on the first openResult call so later calls, such as the second one in finishCleaning,
     * do nothing.
     */
    public boolean resultOpened;
    /**
     * True from startCleaning until finishCleaning or onPause; while true, tab and speaker-option
     * clicks cannot change the mode.
     */
    public boolean isCleaning;
    /**
     * Mode of the last clean started, true for speaker and false for water; used to re-check the
     * right tab when a tab is tapped during a clean.
     */
    public boolean speakerCleanSelected;

    public boolean injected = false;
    public ActivitySpeakerCleanBinding binding;

    public SpeakerCleanActivity() {
        addOnContextAvailableListener(new ContextListener(this, 11));
        speakerCleanSelected = true;
    }


    @Override
    public final void initialize() {
        // Resets without a result, opens the main tab and closes this screen.
        resetCleaning(false);
        ToastUtils.openMainTab(getActivityContext(), isTaskRoot(), 1);
        finish();
    }

    @Override
    public final void injectDependencies() {
        // The once-only guard keeps a second call from inflating a new binding or replacing the
        // controllers.
        if (!injected) {
            injected = true;
            ActivityComponentImpl activityComponent = (ActivityComponentImpl) (SpeakerCleanActivityComponent) getGeneratedComponent();
            SingletonComponentImpl singletonComponent = activityComponent.singletonComponent;
            sharedPreferences = (AppPreferences) singletonComponent.appPreferencesProvider.get();
            internetController = (ConnectivityRepository) singletonComponent.networkMonitorProvider.get();
            interstitialNewController = (InterstitialAdManager) singletonComponent.interstitialManagerProvider.get();
            productsPurchaseHelper = (BillingManager) singletonComponent.billingHelperProvider.get();
            googleMobileAdsConsentManager = (AppConfig) singletonComponent.consentHelperProvider.get();
            // The binding is inflated here rather than provided, so requireBinding fails if this
            // has not run.
            binding = ActivitySpeakerCleanBinding.inflate(getLayoutInflater());
            vibratorController = new VibratorController((Vibrator) getSystemService(VIBRATOR_SERVICE));
            audioHelper = (AudioController) singletonComponent.audioControllerProvider.get();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Leaving the screen stops any clean, and resetCleaning(false) never opens the result
        // screen.
        isCleaning = false;
        Vibrator vibrator = vibratorController.vibrator;
        try {
            // Cancel is skipped on devices without a vibrator, and any exception is swallowed.
            if (vibrator.hasVibrator()) {
                vibrator.cancel();
            }
        } catch (Exception e) {
        }
        resetCleaning(false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireBinding throws if injection did not run before onCreate.
        setContentView(requireBinding().root);
        ToastUtils.setStatusBarColor(this, R.color.blue);
        binding.speakerTab.setChecked(true);

        binding.tabGroup.setOnCheckedChangeListener(new TabCheckedListener());

        // The speaker animation is loaded but paused, so it shows a still frame until a clean
        // starts.
        binding.speakerAnim.setAnimation(R.raw.end_speaker_clean);
        binding.speakerAnim.pauseAnimation();

        // These controls all dispatch into onClick, which branches on the clicked view's id.
        binding.cleanButton.setOnClickListener(this);
        binding.speakerSelection.setOnClickListener(this);
        binding.mainSpeakerOption.setOnClickListener(this);
        binding.earSpeakerOption.setOnClickListener(this);
        binding.speakerTab.setOnClickListener(this);
        binding.waterTab.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);
        binding.mainSpeakerOption.setOnClickListener(this);
        binding.earSpeakerOption.setOnClickListener(this);
        // The main speaker is the default option, matching the animation loaded above.
        binding.mainSpeakerOption.setChecked(true);

        ScreenEventCallback handleAppBackPress = new ScreenEventCallback(this, 6);
        // The observer is tied to this activity's lifecycle and forwards events to the back-press
        // callback.
        ToastUtils.events.observe(this, new LiveDataObserver(6, handleAppBackPress));
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }

        ActivitySpeakerCleanBinding clickedBinding = requireBinding();
        int id = view.getId();
        if (id == clickedBinding.cleanButton.getId()) {
            ActivitySpeakerCleanBinding cleanBinding = requireBinding();
            if (AppUtils.INSTANCE.isDarkMode(this)) {
                requireBinding().cleanButton.setBackgroundResource(R.drawable.clean_button_background_red_stroke_shape);
            }
            // The mode comes from the water tab's state at tap time; an unchecked water tab means
            // speaker cleaning.
            if (!cleanBinding.waterTab.isChecked()) {
                ActivitySpeakerCleanBinding speakerBinding = requireBinding();
                speakerCleanSelected = true;

                boolean cleaning = isCleaning;
                TextView titleTv = speakerBinding.titleTv;
                LottieAnimationView waveAnim = speakerBinding.waveAnim;

                // A tap during a clean ends it; openResult runs first here and again inside
                // finishCleaning, but resultOpened lets only the first one launch.
                if (cleaning) {
                    openResult("speaker");
                    Intrinsics.checkNotNullExpressionValue(waveAnim, "waveAnim");
                    waveAnim.setVisibility(View.GONE);
                    Intrinsics.checkNotNullExpressionValue(titleTv, "titleTv");
                    titleTv.setVisibility(View.VISIBLE);
                    String string = getString(R.string.clean_speaker);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    // Tab 0 tells finishCleaning to show the speaker option group again.
                    finishCleaning(string, 0);
                } else {
                    Intrinsics.checkNotNullExpressionValue(waveAnim, "waveAnim");
                    waveAnim.setVisibility(View.VISIBLE);
                    waveAnim.playAnimation();
                    Intrinsics.checkNotNullExpressionValue(titleTv, "titleTv");
                    titleTv.setVisibility(View.GONE);
                    // startCleaning sets isCleaning and posts the 10-second timeout.
                    startCleaning();
                    RadioButton earSpeakerOption = speakerBinding.earSpeakerOption;
                    // The option not in use is disabled so the choice stays fixed during the
                    // clean; resetCleaning enables both again.
                    if (!earSpeakerOption.isChecked()) {
                        LottieAnimationView speakerAnim = requireBinding().speakerAnim;
                        speakerAnim.setAnimation(R.raw.end_speaker_clean);
                        speakerAnim.playAnimation();
                        AnalyticsHolder.logEvent(this, "Speaker_clean_Btn_click");
                        earSpeakerOption.setEnabled(false);
                        requireBinding().speakerAnim.playAnimation();
                        playSound(R.raw.cleardust);
                    } else {
                        AnalyticsHolder.logEvent(this, "speaker_ear_clean_btn_click");
                        speakerBinding.mainSpeakerOption.setEnabled(false);
                        requireBinding().speakerAnim.playAnimation();
                        playSound(R.raw.cleardust);
                    }
                }
            } else {
                // Water mode opens the result after finishCleaning, but with the same once-only
                // guard.
                AnalyticsHolder.logEvent(this, "Spekr_remove_water_btn_click");
                ActivitySpeakerCleanBinding waterBinding = requireBinding();

                speakerCleanSelected = false;

                boolean cleaning = isCleaning;
                TextView titleTv = waterBinding.titleTv;
                LottieAnimationView waveAnim = waterBinding.waveAnim;

                if (cleaning) {
                    Intrinsics.checkNotNullExpressionValue(waveAnim, "waveAnim");
                    waveAnim.setVisibility(View.GONE);
                    Intrinsics.checkNotNullExpressionValue(titleTv, "titleTv");
                    titleTv.setVisibility(View.VISIBLE);
                    String string = getString(R.string.remove_water);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    // Tab 1 leaves the speaker option group hidden.
                    finishCleaning(string, 1);
                    openResult("water");
                } else {
                    Intrinsics.checkNotNullExpressionValue(waveAnim, "waveAnim");
                    waveAnim.setVisibility(View.VISIBLE);
                    Intrinsics.checkNotNullExpressionValue(titleTv, "titleTv");
                    titleTv.setVisibility(View.GONE);
                    waveAnim.playAnimation();

                    startCleaning();
                    playSound(R.raw.water_remover);
                    // Water cleaning plays the animation at 1.5 times normal speed.
                    waterBinding.speakerAnim.setSpeed(1.5f);
                    requireBinding().speakerAnim.playAnimation();
                }
            }
        } else if (id == clickedBinding.speakerTab.getId()) {
            // During a clean a tab tap is undone by re-checking the running mode's tab; e.g.
            // tapping the speaker tab while water runs re-checks waterTab.
            if (!isCleaning) {
                selectTab(0);
                AnalyticsHolder.logEvent(this, "Speaker_dust_clean_tab_Click");
            } else {
                ActivitySpeakerCleanBinding tabBinding = requireBinding();
                if (speakerCleanSelected) {
                    tabBinding.speakerTab.setChecked(true);
                } else {
                    tabBinding.waterTab.setChecked(true);
                }
            }
        } else if (id == clickedBinding.waterTab.getId()) {
            if (!isCleaning) {
                AnalyticsHolder.logEvent(this, "Speaker_Remove_water_tab_click");
                selectTab(1);
            } else {
                ActivitySpeakerCleanBinding tabBinding = requireBinding();
                if (speakerCleanSelected) {
                    tabBinding.speakerTab.setChecked(true);
                } else {
                    tabBinding.waterTab.setChecked(true);
                }
            }
        } else if (id == clickedBinding.backButton.getId()) {
            // Back goes through the dispatcher, so registered back callbacks handle it.
            getOnBackPressedDispatcher().onBackPressed();
        } else {
            int mainSpeakerOptionId = clickedBinding.mainSpeakerOption.getId();
            LottieAnimationView speakerAnim = clickedBinding.speakerAnim;
            if (id == mainSpeakerOptionId) {
                // Option changes are ignored during a clean; when idle they only swap the preview
                // animation.
                if (isCleaning) {
                    return;
                }
                speakerAnim.setAnimation(R.raw.end_speaker_clean);
                speakerAnim.pauseAnimation();
            } else if (id == clickedBinding.earSpeakerOption.getId()) {
                if (isCleaning) {
                    return;
                }
                speakerAnim.setAnimation(R.raw.ear_speaker_clean);
                speakerAnim.pauseAnimation();
            }
        }
    }

    public final ActivitySpeakerCleanBinding requireBinding() {
        ActivitySpeakerCleanBinding currentBinding = binding;
        if (currentBinding == null) {
            // The throw null after this is unreachable; it only satisfies the compiler.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return currentBinding;
    }

    public final void openResult(String process) {
        // Returns at once after the first launch, so each instance opens the result screen at most
        // once.
        if (resultOpened) {
            return;
        }
        resultOpened = true;
        try {
            // The result screen gets "speaker" or "water" as the process extra, along with a
            // speaker flag set to true.
            startActivity(new Intent(this, TaskResultActivity.class).putExtra("process", process).putExtra("speaker", true));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            // This screen finishes after the launch; on an exception resultOpened stays true, so
            // no retry happens.
            finish();
        } catch (Exception e) {
        }
    }

    public final void playSound(int soundResId) {
        try {
            requireBinding().speakerAnim.playAnimation();
            // Exceptions from animation or playback are swallowed so a failed sound does not stop
            // the screen.
            audioHelper.play(soundResId, new PlaybackCallback(this, 0), new PlaybackCompleteCallback(this));
        } catch (Exception e) {
        }
    }

    public final void selectTab(int tab) {
        ActivitySpeakerCleanBinding tabBinding = requireBinding();
        TextView subtitleText = tabBinding.subtitleTv;
        TextView titleText = tabBinding.titleTv;
        View speakerSelection = tabBinding.speakerSelection;
        LottieAnimationView animation = tabBinding.speakerAnim;
        // Tab 0 selects speaker mode; any other value selects water.
        if (tab == 0) {
            Intrinsics.checkNotNullExpressionValue(speakerSelection, "speakerSelection");
            speakerSelection.setVisibility(View.VISIBLE);
            titleText.setText(getString(R.string.sound));
            subtitleText.setText(getString(R.string.play_now));
            // The speaker preview follows the chosen option: ear animation when the ear option is
            // checked, otherwise the main speaker animation.
            if (tabBinding.earSpeakerOption.isChecked()) {
                animation.setAnimation(R.raw.ear_speaker_clean);
            } else {
                animation.setAnimation(R.raw.end_speaker_clean);
            }
        } else {
            // INVISIBLE rather than GONE keeps the option group's space in the layout.
            speakerSelection.setVisibility(View.INVISIBLE);
            titleText.setText(getString(R.string.water_remove));
            subtitleText.setText(getString(R.string.wave_length));
            animation.setAnimation(R.raw.water_cleaning);
        }
    }

    /**
     * Stops the running clean and restores the idle UI.
     *
     * @param showResult whether to open the result screen for the selected mode first
     */
    public final void resetCleaning(boolean showResult) {
        // Removing pending callbacks stops an earlier clean's timeout from firing after this
        // reset.
        handler.removeCallbacksAndMessages(null);
        ActivitySpeakerCleanBinding resetBinding = requireBinding();
        CompoundButton waterTab = resetBinding.waterTab;
        // The result mode comes from the water tab state at reset time.
        if (showResult) {
            if (waterTab.isChecked()) {
                openResult("water");
            } else {
                openResult("speaker");
            }
        }

        LottieAnimationView waveAnim = resetBinding.waveAnim;
        Intrinsics.checkNotNullExpressionValue(waveAnim, "waveAnim");
        waveAnim.setVisibility(View.GONE);
        waveAnim.cancelAnimation();
        TextView titleTv = resetBinding.titleTv;
        Intrinsics.checkNotNullExpressionValue(titleTv, "titleTv");
        titleTv.setVisibility(View.VISIBLE);


        // Enables the controls again that a clean disabled.
        requireBinding().speakerSelection.setEnabled(true);
        requireBinding().waterTab.setEnabled(true);
        resetBinding.earSpeakerOption.setEnabled(true);
        resetBinding.mainSpeakerOption.setEnabled(true);

        LottieAnimationView lottieAnimationView = resetBinding.speakerAnim;
        lottieAnimationView.pauseAnimation();
        lottieAnimationView.cancelAnimation();
        // Rewinds the animation to its first frame for the next clean.
        lottieAnimationView.setProgress(0.0F);

        boolean checked = waterTab.isChecked();
        TextView subtitleTv = resetBinding.subtitleTv;
        // Water mode shows the remove-water subtitle, and speaker mode brings back the option
        // group with the play subtitle.
        if (checked) {
            subtitleTv.setText(getString(R.string.remove_water));
        } else {
            RadioGroup group = resetBinding.speakerSelection;
            Intrinsics.checkNotNullExpressionValue(group, "speakerSelection");
            group.setVisibility(View.VISIBLE);
            subtitleTv.setText(getString(R.string.play_now));
        }

        Vibrator vibrator = vibratorController.vibrator;
        try {
            if (vibrator.hasVibrator()) {
                vibrator.cancel();
            }
        } catch (Exception e) {
        }
        // Audio is stopped last, after the vibration is cancelled.
        audioHelper.stop();
    }

    public final void startCleaning() {
        if (AppUtils.INSTANCE.isDarkMode(this)) {
            requireBinding().cleanButton.setBackgroundResource(R.drawable.clean_button_background_red_stroke_shape);
        }

        // Android reads the pattern as 10 ms off then 4000 ms on, and repeat index 0 loops it from
        // the start until cancel is called.
        long[] vibrationPattern = {10L, 4000L};
        int sdkInt = Build.VERSION.SDK_INT;
        Vibrator vibrator = vibratorController.vibrator;
        // VibrationEffect exists from API 26; older devices use the deprecated pattern overload
        // with the same timings.
        if (sdkInt >= 26) {
            vibrator.vibrate(VibrationEffect.createWaveform(vibrationPattern, 0));
        } else {
            vibrator.vibrate(vibrationPattern, 0);
        }

        ActivitySpeakerCleanBinding cleanBinding = requireBinding();
        String cleaning = getString(R.string.stop);
        cleanBinding.subtitleTv.setText(cleaning);
        // The flag is set before the timeout is posted, so clicks from here on see a running
        // clean.
        isCleaning = true;
        // CleaningTimeoutTask runs after 10000 ms unless a reset removes it first.
        handler.postDelayed(new CleaningTimeoutTask(this, 0), 10000L);
    }


    /**
     * Ends a clean: stops the animation and vibration, then resets with a result and sets the
     * final subtitle; tab 0 means speaker mode.
     */
    public final void finishCleaning(String message, int tab) {
        ActivitySpeakerCleanBinding finishBinding = requireBinding();
        finishBinding.cleanButton.setBackgroundResource(R.drawable.clean_button_background_shape);
        finishBinding.speakerAnim.pauseAnimation();
        isCleaning = false;
        Vibrator vibrator = vibratorController.vibrator;
        try {
            if (vibrator.hasVibrator()) {
                vibrator.cancel();
            }
        } catch (Exception e) {
        }
        // resetCleaning(true) opens the result screen for the checked tab and writes its own
        // subtitle.
        resetCleaning(true);
        // Set after the reset so this message replaces the subtitle the reset just wrote.
        finishBinding.subtitleTv.setText(message);
        if (tab == 0) {
            RadioGroup speakerSelection = finishBinding.speakerSelection;
            Intrinsics.checkNotNullExpressionValue(speakerSelection, "speakerSelection");
            speakerSelection.setVisibility(View.VISIBLE);
        }
    }
}
