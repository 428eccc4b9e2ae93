/*
 * Drives a screen with a speaker (dust) mode and a water mode, where one tap on the clean button
 * starts a run and a second tap, or a timer, ends it. startCleaning starts vibration, switches the
 * button text and posts a stop runnable ten seconds ahead, while playSound launches a
 * CleanCoroutine on the clean task's scope with progress and done callbacks. finishCleaning and
 * stopCleaning undo this, and stopCleaning(true) opens TaskResultActivity, guarded by resultOpened
 * so it opens once. isCleaning and speakerMode are shared with the click handler, so tab clicks
 * during a run snap back to the running mode; onPause and back presses reset the UI without
 * opening a result.
 */
package com.torteren.junk.cleaner.appszone.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import analytics.AnalyticsEvents;

import bindings.SpeakerCleanBinding;

import checks.KotlinChecks;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.c_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torteren.junk.cleaner.appszone.MyBaseApp;
import com.torteren.junk.cleaner.appszone.R;

import concurrency.CoroutineBuilders;

import helpers.ActivityUtils;
import helpers.CleanCoroutine;
import helpers.CleanHelper;
import helpers.CleanTask;
import helpers.VibratorController;

import observers.StateObserver;

import screens.BaseActivity;
import screens.CheckedListener;
import screens.DoneCallback;
import screens.ProgressCallback;
import screens.StopRunnable;

import vibration.AudioFocusHelper;

import wrappers.ObserverWrapper;

public final class SpeakerCleanActivity extends BaseActivity implements View.OnClickListener {
    public static final int DEFAULT_STATE;
    public SpeakerCleanBinding binding;
    /**
     * Must be set before startCleaning, finishCleaning, stopCleaning or onPause run; each of them
     * calls throwUninitialized when it is null.
     */
    public VibratorController vibratorController;
    public CleanHelper cleanHelper;
    /**
     * Set once the result screen has been requested; later openResult calls return at once, so
     * several paths can reach openResult while the screen opens at most once per instance.
     */
    public boolean resultOpened;
    /**
     * True from startCleaning until finishCleaning or onPause clears it; stopCleaning alone leaves
     * it unchanged. While it is set, tab and radio clicks do not change the view, and a
     * clean-button click ends the run.
     */
    public boolean isCleaning;
    /**
     * Mode of the latest run: true for the speaker tab, false for the water tab. Tab clicks during
     * a run re-check the tab that matches this value.
     */
    public boolean speakerMode = true;

    static {
        DEFAULT_STATE = 0;
    }

    public SpeakerCleanActivity() {
        super(6);
    }

    @Override
    public final void handleBackPress() {
        // Passing false resets views, vibration and the clean task without opening the result
        // screen, before navigating back and closing this activity.
        stopCleaning(false);
        ActivityUtils.navigateBack(1, getScreenContext(), isTaskRoot());
        finish();
    }

    /**
     * Every other method reads views through this; if the field is still null, throwUninitialized
     * is called with the field name.
     */
    public final SpeakerCleanBinding getBinding() {
        SpeakerCleanBinding speakerCleanBinding = this.binding;
        if (speakerCleanBinding != null) {
            return speakerCleanBinding;
        }
        KotlinChecks.throwUninitialized("binding");
        throw null;
    }

    public final void openResult(String str) {
        if (this.resultOpened) {
            return;
        }
        // The flag is set before startActivity, so later calls return early. For example, the
        // speaker click path calls openResult("speaker") and then reaches openResult again through
        // finishCleaning and stopCleaning(true); that second call does nothing.
        this.resultOpened = true;
        try {
            // The result screen gets the mode name under "process" and a true "speaker" flag; this
            // activity then finishes so it is not returned to.
            startActivity(new Intent(this, TaskResultActivity.class).putExtra("process", str).putExtra("speaker", true));
            applyTransition();
            finish();
        } catch (Exception unused) {
        }
    }

    /**
     * i is a raw resource id, R.raw.cleardust or R.raw.water_remover in this class. Exceptions are
     * swallowed, leaving whatever had already started.
     */
    public final void playSound(int i) {
        try {
            getBinding().animationView.playAnimation();
            CleanTask cleanTask = getCleanTask();
            ProgressCallback progressCallback = new ProgressCallback(0, this);
            DoneCallback doneCallback = new DoneCallback(this);
            // The clean task is stopped before each launch, the same stop() that stopCleaning
            // calls, so every start begins from a stopped task.
            cleanTask.stop();
            CoroutineBuilders.launch(cleanTask.scope, null, 0, new CleanCoroutine(cleanTask, i, progressCallback, doneCallback, null), 3);
        } catch (Exception unused) {
        }
    }

    /**
     * Index 0 shows the speaker view: radio group visible, sound and play-now labels, and the ear
     * or end animation picked from earRadio. Any other index shows the water view. Only labels and
     * animation change here; no sound or vibration starts.
     */
    public final void selectTab(int i) {
        SpeakerCleanBinding binding = getBinding();
        RadioGroup radioGroup = binding.speakerSelection;
        TextView textView = binding.actionText;
        TextView textView2 = binding.titleText;
        if (i != 0) {
            // Visibility 4 is View.INVISIBLE, so the radio group keeps its layout space while
            // hidden.
            radioGroup.setVisibility(4);
            textView2.setText(getString(R.string.water_remove));
            textView.setText(getString(R.string.wave_length));
            binding.animationView.setAnimation(R.raw.water_cleaning);
            return;
        }
        KotlinChecks.checkNotNullValue("speakerSelection", radioGroup);
        ActivityUtils.show(radioGroup);
        textView2.setText(getString(R.string.sound));
        textView.setText(getString(R.string.play_now));
        // The animation follows whichever speaker radio is checked, so returning to this tab shows
        // the matching speaker.
        if (binding.earRadio.isChecked()) {
            binding.animationView.setAnimation(R.raw.ear_speaker_clean);
        } else {
            binding.animationView.setAnimation(R.raw.end_speaker_clean);
        }
    }

    /**
     * Resets the screen to idle. It removes every pending main-handler callback, including the
     * ten-second stop runnable, hides the wave, re-enables the controls, rewinds the main
     * animation, restores the action text for the checked tab, and cancels vibration and the clean
     * task. With z true it first opens the result for the checked tab.
     */
    public final void stopCleaning(boolean z) {
        getMainHandler().removeCallbacksAndMessages(null);
        SpeakerCleanBinding binding = getBinding();
        CompoundButton compoundButton = binding.waterTab;
        // Example: ending with waterTab checked opens the result with "water"; otherwise it opens
        // with "speaker".
        if (z) {
            if (compoundButton.isChecked()) {
                openResult("water");
            } else {
                openResult("speaker");
            }
        }
        LottieAnimationView lottieAnimationView = binding.waveAnim;
        KotlinChecks.checkNotNullValue("waveAnim", lottieAnimationView);
        ActivityUtils.hide(lottieAnimationView);
        lottieAnimationView.cancelAnimation();
        TextView textView = binding.titleText;
        KotlinChecks.checkNotNullValue("titleTv", textView);
        ActivityUtils.show(textView);
        // Re-enables the controls; a speaker run disables one of the two radios when it starts.
        SpeakerCleanBinding currentBinding = getBinding();
        currentBinding.speakerSelection.setEnabled(true);
        currentBinding.waterTab.setEnabled(true);
        currentBinding.earRadio.setEnabled(true);
        currentBinding.endRadio.setEnabled(true);
        LottieAnimationView lottieAnimationView2 = binding.animationView;
        // Pausing, cancelling and setting progress to 0 puts the animation back at its first
        // frame, so the next run plays from the start.
        lottieAnimationView2.pauseAnimation();
        lottieAnimationView2.cancelAnimation();
        lottieAnimationView2.setProgress(0.0f);
        TextView textView2 = binding.actionText;
        // Water mode leaves the radio group hidden; only speaker mode shows it again.
        if (compoundButton.isChecked()) {
            textView2.setText(getString(R.string.remove_water));
        } else {
            RadioGroup radioGroup = binding.speakerSelection;
            KotlinChecks.checkNotNullValue("speakerSelection", radioGroup);
            ActivityUtils.show(radioGroup);
            textView2.setText(getString(R.string.play_now));
        }
        VibratorController vibratorController = this.vibratorController;
        if (vibratorController == null) {
            KotlinChecks.throwUninitialized("vibratorController");
            throw null;
        }
        Vibrator vibrator = vibratorController.vibrator;
        // The vibrator call is wrapped so that an exception on cancel does not skip stopping the
        // clean task below.
        try {
            if (vibrator.hasVibrator()) {
                vibrator.cancel();
            }
        } catch (Exception unused) {
        }
        getCleanTask().stop();
    }

    /**
     * Starts vibration, switches the action text to stop, sets isCleaning and schedules a
     * StopRunnable 10000 ms later on the main handler; stopCleaning removes it if the run ends
     * first. The caller starts sound and animation through playSound.
     */
    public final void startCleaning() {
        // Night mode uses the red stroke button background
        if ((getScreenContext().getResources().getConfiguration().uiMode & 48) == 32) {
            getBinding().cleanButton.setBackgroundResource(R.drawable.clean_button_background_red_stroke_shape);
        }
        VibratorController vibratorController = this.vibratorController;
        if (vibratorController == null) {
            KotlinChecks.throwUninitialized("vibratorController");
            throw null;
        }
        // The pattern is 10 ms off, then 4000 ms on. Below API 26 the legacy vibrate call gets
        // repeat index 0, which repeats the pattern from its start until cancelled.
        long[] jArr = {10, 4000};
        int i = Build.VERSION.SDK_INT;
        Vibrator vibrator = vibratorController.vibrator;
        // VibrationEffect exists from API 26, so those versions pass the same pattern through
        // AudioFocusHelper.createEffect.
        if (i >= 26) {
            vibrator.vibrate(AudioFocusHelper.createEffect(jArr));
        } else {
            vibrator.vibrate(jArr, 0);
        }
        SpeakerCleanBinding binding = getBinding();
        String string = getString(R.string.stop);
        binding.actionText.setText(string);
        this.isCleaning = true;
        getMainHandler().postDelayed(new StopRunnable(this, 0), 10000L);
    }

    /**
     * Ends a run: it restores the normal button background, pauses the animation, clears
     * isCleaning and cancels vibration, then calls stopCleaning(true), which opens the result
     * screen if it is not open yet. An i of 0, used by the speaker path, shows the radio group
     * again; the water path passes 1.
     */
    public final void finishCleaning(String str, int i) {
        SpeakerCleanBinding binding = getBinding();
        binding.cleanButton.setBackgroundResource(R.drawable.clean_button_background_shape);
        binding.animationView.pauseAnimation();
        this.isCleaning = false;
        VibratorController vibratorController = this.vibratorController;
        if (vibratorController == null) {
            KotlinChecks.throwUninitialized("vibratorController");
            throw null;
        }
        Vibrator vibrator = vibratorController.vibrator;
        try {
            if (vibrator.hasVibrator()) {
                vibrator.cancel();
            }
        } catch (Exception unused) {
        }
        stopCleaning(true);
        // Set after stopCleaning because that call overwrites actionText with the tab's default
        // label.
        binding.actionText.setText(str);
        if (i == 0) {
            RadioGroup radioGroup = binding.speakerSelection;
            KotlinChecks.checkNotNullValue("speakerSelection", radioGroup);
            ActivityUtils.show(radioGroup);
        }
    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            SpeakerCleanBinding binding = getBinding();
            int id = view.getId();
            if (id == binding.cleanButton.getId()) {
                SpeakerCleanBinding currentBinding = getBinding();
                // uiMode masked with 48 (UI_MODE_NIGHT_MASK) equal to 32 (UI_MODE_NIGHT_YES) means
                // night mode.
                if ((getScreenContext().getResources().getConfiguration().uiMode & 48) == 32) {
                    getBinding().cleanButton.setBackgroundResource(R.drawable.clean_button_background_red_stroke_shape);
                }
                // Any state where waterTab is not checked is treated as speaker mode.
                if (!currentBinding.waterTab.isChecked()) {
                    SpeakerCleanBinding speakerBinding = getBinding();
                    this.speakerMode = true;
                    boolean z = this.isCleaning;
                    TextView textView = speakerBinding.titleText;
                    LottieAnimationView lottieAnimationView = speakerBinding.waveAnim;
                    // A click during a run ends it: the result opens first, then finishCleaning
                    // resets the views, and its own openResult call is a no-op because
                    // resultOpened is already set.
                    if (z) {
                        openResult("speaker");
                        KotlinChecks.checkNotNullValue("waveAnim", lottieAnimationView);
                        ActivityUtils.hide(lottieAnimationView);
                        KotlinChecks.checkNotNullValue("titleTv", textView);
                        ActivityUtils.show(textView);
                        String string = getString(R.string.clean_speaker);
                        KotlinChecks.checkNotNullValue("getString(...)", string);
                        finishCleaning(string, 0);
                        return;
                    }
                    KotlinChecks.checkNotNullValue("waveAnim", lottieAnimationView);
                    ActivityUtils.show(lottieAnimationView);
                    lottieAnimationView.playAnimation();
                    KotlinChecks.checkNotNullValue("titleTv", textView);
                    ActivityUtils.hide(textView);
                    // startCleaning sets isCleaning, so the next clean-button click takes the
                    // ending branch above.
                    startCleaning();
                    RadioButton radioButton = speakerBinding.earRadio;
                    if (radioButton.isChecked()) {
                        getScreenContext();
                        try {
                            // The shared analytics object is built from the app context on first
                            // use. If it stays null, throwUninitialized is called; any Exception
                            // in this block is caught, so the cleaning steps below still run.
                            if (c_2.p == null) {
                                Context appContext = MyBaseApp.appContext;
                                if (appContext != null) {
                                    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(appContext);
                                    KotlinChecks.checkNotNullValue("getInstance(...)", firebaseAnalytics);
                                    c_2.p = firebaseAnalytics;
                                }
                            }
                            FirebaseAnalytics firebaseAnalytics2 = c_2.p;
                            if (firebaseAnalytics2 == null) {
                                KotlinChecks.throwUninitialized("firebaseAnalytics");
                                throw null;
                            }
                            String eventName = AnalyticsEvents.normalize("speaker_ear_clean_btn_click").toString();
                            firebaseAnalytics2.a(new Bundle(), eventName);
                        } catch (Exception unused) {
                        }
                        // Disabling the other radio keeps the speaker choice fixed for the run;
                        // stopCleaning re-enables it.
                        speakerBinding.endRadio.setEnabled(false);
                        getBinding().animationView.playAnimation();
                        playSound(R.raw.cleardust);
                        return;
                    }
                    // Here the end speaker is checked: its animation is loaded and played, and
                    // earRadio (radioButton) is disabled for the run.
                    LottieAnimationView lottieAnimationView2 = getBinding().animationView;
                    lottieAnimationView2.setAnimation(R.raw.end_speaker_clean);
                    lottieAnimationView2.playAnimation();
                    getScreenContext();
                    try {
                        if (c_2.p == null) {
                            Context appContext2 = MyBaseApp.appContext;
                            if (appContext2 != null) {
                                FirebaseAnalytics firebaseAnalytics3 = FirebaseAnalytics.getInstance(appContext2);
                                KotlinChecks.checkNotNullValue("getInstance(...)", firebaseAnalytics3);
                                c_2.p = firebaseAnalytics3;
                            }
                        }
                        FirebaseAnalytics firebaseAnalytics4 = c_2.p;
                        if (firebaseAnalytics4 == null) {
                            KotlinChecks.throwUninitialized("firebaseAnalytics");
                            throw null;
                        }
                        String eventName = AnalyticsEvents.normalize("Speaker_clean_Btn_click").toString();
                        firebaseAnalytics4.a(new Bundle(), eventName);
                    } catch (Exception unused2) {
                    }
                    radioButton.setEnabled(false);
                    getBinding().animationView.playAnimation();
                    playSound(R.raw.cleardust);
                    return;
                }
                // Unlike the speaker path, the water event is logged before the isCleaning check,
                // so both starting and ending a water run record it.
                getScreenContext();
                try {
                    if (c_2.p == null) {
                        Context appContext3 = MyBaseApp.appContext;
                        if (appContext3 != null) {
                            FirebaseAnalytics firebaseAnalytics5 = FirebaseAnalytics.getInstance(appContext3);
                            KotlinChecks.checkNotNullValue("getInstance(...)", firebaseAnalytics5);
                            c_2.p = firebaseAnalytics5;
                        }
                    }
                    FirebaseAnalytics firebaseAnalytics6 = c_2.p;
                    if (firebaseAnalytics6 == null) {
                        KotlinChecks.throwUninitialized("firebaseAnalytics");
                        throw null;
                    }
                    String eventName = AnalyticsEvents.normalize("Spekr_remove_water_btn_click").toString();
                    firebaseAnalytics6.a(new Bundle(), eventName);
                } catch (Exception unused3) {
                }
                SpeakerCleanBinding waterBinding = getBinding();
                this.speakerMode = false;
                boolean z2 = this.isCleaning;
                TextView textView2 = waterBinding.titleText;
                LottieAnimationView lottieAnimationView3 = waterBinding.waveAnim;
                // finishCleaning(…, 1) reaches stopCleaning(true), which already opens "water"
                // because waterTab is checked, so the openResult after it returns early.
                if (z2) {
                    KotlinChecks.checkNotNullValue("waveAnim", lottieAnimationView3);
                    ActivityUtils.hide(lottieAnimationView3);
                    KotlinChecks.checkNotNullValue("titleTv", textView2);
                    ActivityUtils.show(textView2);
                    String string2 = getString(R.string.remove_water);
                    KotlinChecks.checkNotNullValue("getString(...)", string2);
                    finishCleaning(string2, 1);
                    openResult("water");
                    return;
                }
                KotlinChecks.checkNotNullValue("waveAnim", lottieAnimationView3);
                ActivityUtils.show(lottieAnimationView3);
                KotlinChecks.checkNotNullValue("titleTv", textView2);
                ActivityUtils.hide(textView2);
                lottieAnimationView3.playAnimation();
                startCleaning();
                // Water mode plays R.raw.water_remover and runs the main animation at 1.5 times
                // speed.
                playSound(R.raw.water_remover);
                waterBinding.animationView.setSpeed(1.5f);
                getBinding().animationView.playAnimation();
                return;
            }
            if (id == binding.dustTab.getId()) {
                // While idle, the tab switches to the speaker view before logging, so a logging
                // failure still leaves the view changed.
                if (!this.isCleaning) {
                    selectTab(0);
                    getScreenContext();
                    try {
                        if (c_2.p == null) {
                            Context appContext4 = MyBaseApp.appContext;
                            if (appContext4 != null) {
                                FirebaseAnalytics firebaseAnalytics7 = FirebaseAnalytics.getInstance(appContext4);
                                KotlinChecks.checkNotNullValue("getInstance(...)", firebaseAnalytics7);
                                c_2.p = firebaseAnalytics7;
                            }
                        }
                        FirebaseAnalytics firebaseAnalytics8 = c_2.p;
                        if (firebaseAnalytics8 != null) {
                            String eventName = AnalyticsEvents.normalize("Speaker_dust_clean_tab_Click").toString();
                            firebaseAnalytics8.a(new Bundle(), eventName);
                            return;
                        } else {
                            KotlinChecks.throwUninitialized("firebaseAnalytics");
                            throw null;
                        }
                    } catch (Exception unused4) {
                        return;
                    }
                }
                // During a run the tab change is undone by re-checking the tab for speakerMode.
                // For example, tapping waterTab during a speaker run checks dustTab again.
                SpeakerCleanBinding tabBinding = getBinding();
                if (this.speakerMode) {
                    tabBinding.dustTab.setChecked(true);
                    return;
                } else {
                    tabBinding.waterTab.setChecked(true);
                    return;
                }
            }
            if (id == binding.waterTab.getId()) {
                if (!this.isCleaning) {
                    getScreenContext();
                    try {
                        if (c_2.p == null) {
                            Context appContext5 = MyBaseApp.appContext;
                            if (appContext5 != null) {
                                FirebaseAnalytics firebaseAnalytics9 = FirebaseAnalytics.getInstance(appContext5);
                                KotlinChecks.checkNotNullValue("getInstance(...)", firebaseAnalytics9);
                                c_2.p = firebaseAnalytics9;
                            }
                        }
                        FirebaseAnalytics firebaseAnalytics10 = c_2.p;
                        if (firebaseAnalytics10 != null) {
                            String eventName = AnalyticsEvents.normalize("Speaker_Remove_water_tab_click").toString();
                            firebaseAnalytics10.a(new Bundle(), eventName);
                        } else {
                            KotlinChecks.throwUninitialized("firebaseAnalytics");
                            throw null;
                        }
                    } catch (Exception unused5) {
                    }
                    // selectTab runs after the try block, so the view switches even if logging
                    // fails.
                    selectTab(1);
                    return;
                }
                SpeakerCleanBinding tabBinding2 = getBinding();
                if (this.speakerMode) {
                    tabBinding2.dustTab.setChecked(true);
                    return;
                } else {
                    tabBinding2.waterTab.setChecked(true);
                    return;
                }
            }
            if (id == binding.back.getId()) {
                navigateUp();
                return;
            }
            if (id == binding.endRadio.getId()) {
                // While idle, the radio only previews by loading the end-speaker animation and
                // pausing it; the sound branch is chosen from earRadio when the clean button is
                // pressed.
                if (this.isCleaning) {
                    return;
                }
                LottieAnimationView lottieAnimationView4 = binding.animationView;
                lottieAnimationView4.setAnimation(R.raw.end_speaker_clean);
                lottieAnimationView4.pauseAnimation();
                return;
            }
            // Reached for the ear radio or any id not handled above; only the ear radio, and only
            // when idle, changes the preview.
            if (id != binding.earRadio.getId() || this.isCleaning) {
                return;
            }
            LottieAnimationView lottieAnimationView5 = binding.animationView;
            lottieAnimationView5.setAnimation(R.raw.ear_speaker_clean);
            lottieAnimationView5.pauseAnimation();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        this.screenName = "speaker_clean_Activity";
        this.screenClass = "SpeakerCleanActivity";
        super.onCreate(bundle);
        setContentView(getBinding().root);
        ActivityUtils.setStatusBarColor(this, (getScreenContext().getResources().getConfiguration().uiMode & 48) == 32 ? R.color.mainDark : R.color.blue);
        getBinding().dustTab.setChecked(true);
        SpeakerCleanBinding binding = getBinding();
        binding.radioGroup.setOnCheckedChangeListener(new CheckedListener());
        getBinding().animationView.setAnimation(R.raw.end_speaker_clean);
        getBinding().animationView.pauseAnimation();
        SpeakerCleanBinding currentBinding = getBinding();
        currentBinding.cleanButton.setOnClickListener(this);
        currentBinding.speakerSelection.setOnClickListener(this);
        RadioButton radioButton = currentBinding.endRadio;
        radioButton.setOnClickListener(this);
        View view = currentBinding.earRadio;
        view.setOnClickListener(this);
        currentBinding.dustTab.setOnClickListener(this);
        currentBinding.waterTab.setOnClickListener(this);
        currentBinding.back.setOnClickListener(this);
        radioButton.setOnClickListener(this);
        view.setOnClickListener(this);
        radioButton.setChecked(true);
        ActivityUtils.eventLiveData.d(this, new ObserverWrapper(10, new StateObserver(13, this)));
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.isCleaning = false;
        VibratorController vibratorController = this.vibratorController;
        if (vibratorController == null) {
            KotlinChecks.throwUninitialized("vibratorController");
            throw null;
        }
        Vibrator vibrator = vibratorController.vibrator;
        try {
            if (vibrator.hasVibrator()) {
                vibrator.cancel();
            }
        } catch (Exception unused) {
        }
        stopCleaning(false);
    }
}
