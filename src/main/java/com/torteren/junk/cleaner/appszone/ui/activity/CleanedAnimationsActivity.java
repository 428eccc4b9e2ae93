/*
 * Plays the in-progress animation that follows a cleanup, an uninstall or a notification removal,
 * then hands off to TaskResultActivity. onCreate reads the process type, size text and byte count
 * from the intent. Each onResume rereads the total, uninstall and remove_noti extras and picks one
 * of three branches: notification removal first, then the regular cleaning path, then uninstall.
 * Each branch sets the message and the Lottie animation and launches a routine into animationJob,
 * which onPause cancels. The static helpers showInterstitialAd and openResultScreen take the
 * activity as an argument, and openResultScreen starts the result screen at most once per
 * instance.
 */
package com.torteren.junk.cleaner.appszone.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.Log;
import android.widget.TextView;

import cg.AnalyticsEvents;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.c_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torteren.junk.cleaner.appszone.MyBaseApp;
import com.torteren.junk.cleaner.appszone.R;

import eg.CoroutineJob;
import eg.JobHandle;
import eg.WorkScope;

import fe.InterstitialAdCallback;
import fe.ProcessingRoutine;
import fe.UninstallRoutine;
import fe.NotificationRoutine;
import fe.DelayedRunnable;

import gb.AdConfig;
import gb.KotlinChecks;

import id.BaseActivity;

import td.CleanedAnimationsBinding;

import vf.CoroutineBuilders;

import xe.ActivityUtils;

public final class CleanedAnimationsActivity extends BaseActivity {
    public static final int DEFAULT_COUNT = 0;
    public CleanedAnimationsBinding binding;
    /**
     * Set true only when the regular cleaning branch starts, and false on pause; while it is true,
     * handleBackPressed ignores back.
     */
    public boolean isRunning;
    public boolean isUninstall;
    /**
     * Lets openResultScreen start the result screen at most once, however often it is called.
     */
    public boolean navigated;
    public boolean isNotiRemoval;
    /**
     * Defaults to 0 when the extra is missing, and is passed unchanged to TaskResultActivity as
     * "bytes".
     */
    public long bytesCleaned;
    /**
     * Holds -1 when the "total" extra is absent, and that value makes every branch play at 0.7
     * speed. Values above 1 select the plural photo and video messages.
     */
    public int totalCount;
    public String sizeText = "";
    /**
     * Forwarded to the result screen as "process". A notification removal replaces it with
     * "Noti_Blocker" before that happens.
     */
    public String processType = "";
    public WorkScope coroutineScope;
    public CoroutineJob animationJob;

    public CleanedAnimationsActivity() {
        super(3);
    }

    public static final void showInterstitialAd(CleanedAnimationsActivity cleanedAnimationsActivity) {
        if (!cleanedAnimationsActivity.isNotiRemoval && !cleanedAnimationsActivity.isUninstall && !KotlinChecks.areEqual(cleanedAnimationsActivity.processType, "photo") && !KotlinChecks.areEqual(cleanedAnimationsActivity.processType, "video") && !KotlinChecks.areEqual(cleanedAnimationsActivity.processType, "tiktok") && !KotlinChecks.areEqual(cleanedAnimationsActivity.processType, "whatsapp")) {
            KotlinChecks.areEqual(cleanedAnimationsActivity.processType, "deep");
        }
        // Every call shows the interstitial with AdConfig's junk-file switch and the
        // junk_file_interstitial placement, whatever the process type. InterstitialAdCallback
        // receives this activity.
        cleanedAnimationsActivity.getAdManager().showInterstitial(cleanedAnimationsActivity.getActivity(), AdConfig.junkFileInterstitialEnabled, "junk_file_interstitial", new InterstitialAdCallback(cleanedAnimationsActivity, 2));
    }

    public static final void openResultScreen(CleanedAnimationsActivity cleanedAnimationsActivity) {
        // navigated is set before startActivity, so any later call returns at once. If
        // startActivity throws, the flag stays set and this screen stays open with no retry.
        if (!cleanedAnimationsActivity.navigated) {
            cleanedAnimationsActivity.navigated = true;
            try {
                cleanedAnimationsActivity.startActivity(new Intent(cleanedAnimationsActivity, (Class<?>) TaskResultActivity.class).putExtra("process", cleanedAnimationsActivity.processType).putExtra("size", cleanedAnimationsActivity.sizeText).putExtra("bytes", cleanedAnimationsActivity.bytesCleaned));
                // The exit transition is applied before finish(), while the activity is still
                // running.
                cleanedAnimationsActivity.applyExitTransition();
                cleanedAnimationsActivity.finish();
            } catch (Exception unused) {
            }
        }
    }

    @Override 
    public final void handleBackPressed() {
        // In the notification and uninstall branches isRunning stays false, so back leaves the
        // screen there. It is ignored only while the regular branch runs.
        if (!this.isRunning) {
            ActivityUtils.openHomeIfTaskRoot(0, getActivity(), isTaskRoot());
            finish();
        }
    }

    /**
     * The binding is not assigned in this class, so it must be set before onCreate calls
     * setContentView.
     */
    public final CleanedAnimationsBinding getBinding() {
        CleanedAnimationsBinding cleanedAnimationsBinding = this.binding;
        if (cleanedAnimationsBinding != null) {
            return cleanedAnimationsBinding;
        }
        KotlinChecks.throwUninitialized("binding");
        throw null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        screenName = "second_animation_activity";
        screenClass = "PhotoVideoDeleteActivity";
        super.onCreate(bundle);
        setContentView(getBinding().rootView);
        this.bytesCleaned = getIntent().getLongExtra("bytes", 0L);
        // String.valueOf turns a missing extra into the text "null", so these fields never hold
        // null. A missing process then matches no case and gets the generic cache message and no
        // new animation.
        this.sizeText = String.valueOf(getIntent().getStringExtra("size"));
        this.processType = String.valueOf(getIntent().getStringExtra("process"));
        StringBuilder sb = new StringBuilder();
        sb.append("Process: ");
        sb.append(this.processType);
        sb.append(" ");
        Log.d("cvv", sb.toString());
        Log.d("cvv", "Bytes: " + this.bytesCleaned + " ");
        Activity activity = getActivity();
        long bytes = this.bytesCleaned;
        String str = "";
        try {
            // The size label depends on the locale, and commas are swapped for dots, so a label
            // written "1,5 MB" becomes "1.5 MB". On any Exception str stays empty; the result is
            // only logged.
            String formatFileSize = Formatter.formatFileSize(activity, bytes);
            KotlinChecks.checkNotNullValue("formatFileSize(...)", formatFileSize);
            str = AnalyticsEvents.replace(formatFileSize, ",", ".");
        } catch (Exception unused) {
        }
        Log.d("cvv", "Size Into Mb: " + str + " ");
        Log.d("cvv", "----------------------------");
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.isRunning = false;
        JobHandle job = this.animationJob;
        if (job != null) {
            job.cancel(null);
        }
    }

    @Override
    public final void onResume() {
        String string;
        super.onResume();
        // All three extras are reread on every resume, so the branch is chosen again each time the
        // screen returns.
        this.totalCount = getIntent().getIntExtra("total", -1);
        boolean booleanExtra = getIntent().getBooleanExtra("uninstall", false);
        this.isUninstall = booleanExtra;
        boolean booleanExtra2 = getIntent().getBooleanExtra("remove_noti", false);
        this.isNotiRemoval = booleanExtra2;
        // Notification removal takes priority: when both remove_noti and uninstall are true, this
        // branch runs and returns.
        if (booleanExtra2) {
            // Overwrites the type read in onCreate, so the result screen receives "Noti_Blocker".
            this.processType = "Noti_Blocker";
            getActivity();
            try {
                if (c_2.p == null) {
                    Context context = MyBaseApp.appContext;
                    if (context != null) {
                        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                        KotlinChecks.checkNotNullValue("getInstance(...)", instance);
                        c_2.p = instance;
                    }
                }
                FirebaseAnalytics analytics = c_2.p;
                if (analytics == null) {
                    KotlinChecks.throwUninitialized("firebaseAnalytics");
                    throw null;
                }
                String event = AnalyticsEvents.trim("Noti_anim_shown").toString();
                analytics.a(new Bundle(), event);
            } catch (Exception unused) {
            }
            CleanedAnimationsBinding binding = getBinding();
            // Progress starts at 10 here rather than 0, and a DelayedRunnable is posted on the
            // main handler to run after 1,500 ms.
            getBinding().progressView.setCurrentValue(10);
            getMainHandler().postDelayed(new DelayedRunnable(this, 1), 1500L);
            TextView textView = binding.messageTv;
            KotlinChecks.checkNotNullValue("messageTv", textView);
            ActivityUtils.styleMessageText(textView);
            textView.setText(getString(R.string.cleaning_notifications));
            LottieAnimationView lottieAnimationView = binding.animationView;
            // Stops the current playback before the notification animation is loaded;
            // setProgress(0) then rewinds it.
            lottieAnimationView.cancelAnimation();
            int uiMode = getActivity().getResources().getConfiguration().uiMode;
            lottieAnimationView.setAnimation(R.raw.notification);
            lottieAnimationView.setProgress(0.0f);
            // Speed changes only when the total is missing; otherwise the view keeps the speed it
            // already had.
            if (this.totalCount == -1) {
                lottieAnimationView.setSpeed(0.7f);
            }
            lottieAnimationView.playAnimation();
            WorkScope scope = this.coroutineScope;
            if (scope != null) {
                // coroutineScope must be assigned before resume or the else branch throws.
                this.animationJob = CoroutineBuilders.launch(scope, null, 0, new NotificationRoutine(this, binding, null), 3);
                return;
            } else {
                KotlinChecks.throwUninitialized("coroutineScope");
                throw null;
            }
        }
        // Regular cleaning path, taken when neither remove_noti nor uninstall is set.
        if (!this.isUninstall) {
            CleanedAnimationsBinding binding2 = getBinding();
            String str = this.processType;
            // Cases match on hashCode and then confirm with equals. A type with the same hash but
            // different text, or any unlisted type such as "whatsapp" or "tiktok", gets
            // erasingCacheInProgress.
            switch (str.hashCode()) {
                case 3079404:
                    if (str.equals("deep")) {
                        string = getString(R.string.delAPkFiles);
                        break;
                    }
                    string = getString(R.string.erasingCacheInProgress);
                    break;
                case 106642994:
                    if (str.equals("photo")) {
                        // Plural only for more than one item, so totals of -1, 0 and 1 all get the
                        // singular message.
                        if (this.totalCount > 1) {
                            string = getString(R.string.delphotosprogress);
                            break;
                        } else {
                            string = getString(R.string.delphotoprogress);
                            break;
                        }
                    }
                    string = getString(R.string.erasingCacheInProgress);
                    break;
                case 112202875:
                    if (str.equals("video")) {
                        if (this.totalCount > 1) {
                            string = getString(R.string.delvideosprogress);
                            break;
                        } else {
                            string = getString(R.string.delvideoprogress);
                            break;
                        }
                    }
                    string = getString(R.string.erasingCacheInProgress);
                    break;
                default:
                    string = getString(R.string.erasingCacheInProgress);
                    break;
            }
            binding2.messageTv.setText(string);
            // Cancels the routine from an earlier resume before the progress bar resets and a new
            // routine starts, so the old one stops driving these views.
            JobHandle job = this.animationJob;
            if (job != null) {
                job.cancel(null);
            }
            CleanedAnimationsBinding progressBinding = getBinding();
            progressBinding.progressView.setCurrentValue(0);
            // Blocks back until the next onPause.
            this.isRunning = true;
            LottieAnimationView animationView = progressBinding.animationView;
            String str2 = this.processType;
            // Log the event and pick the animation for the cleaned content type
            switch (str2.hashCode()) {
                // deep, whatsapp and tiktok share whatsapp_cache_clear, photo uses deleting_image
                // and video uses deleting_video. Any other type sets no animation and keeps what
                // the view already holds.
                case 3079404:
                    if (str2.equals("deep")) {
                        // Each case fetches the analytics instance on first use and swallows
                        // Exceptions from logging, so the animation setup still runs when logging
                        // fails.
                        getActivity();
                        try {
                            if (c_2.p == null) {
                                Context context = MyBaseApp.appContext;
                                if (context != null) {
                                    FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                                    KotlinChecks.checkNotNullValue("getInstance(...)", instance);
                                    c_2.p = instance;
                                }
                            }
                            FirebaseAnalytics analytics = c_2.p;
                            if (analytics == null) {
                                KotlinChecks.throwUninitialized("firebaseAnalytics");
                                throw null;
                            }
                            String event = AnalyticsEvents.trim("App_Manager_Second_anim").toString();
                            analytics.a(new Bundle(), event);
                        } catch (Exception unused) {
                        }
                        animationView.setAnimation(R.raw.whatsapp_cache_clear);
                        break;
                    }
                    break;
                case 106642994:
                    if (str2.equals("photo")) {
                        getActivity();
                        try {
                            if (c_2.p == null) {
                                Context context = MyBaseApp.appContext;
                                if (context != null) {
                                    FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                                    KotlinChecks.checkNotNullValue("getInstance(...)", instance);
                                    c_2.p = instance;
                                }
                            }
                            FirebaseAnalytics analytics = c_2.p;
                            if (analytics == null) {
                                KotlinChecks.throwUninitialized("firebaseAnalytics");
                                throw null;
                            }
                            String event = AnalyticsEvents.trim("Photo_Clean_Second_anim").toString();
                            analytics.a(new Bundle(), event);
                        } catch (Exception unused) {
                        }
                        animationView.setAnimation(R.raw.deleting_image);
                        break;
                    }
                    break;
                case 112202875:
                    if (str2.equals("video")) {
                        getActivity();
                        try {
                            if (c_2.p == null) {
                                Context context = MyBaseApp.appContext;
                                if (context != null) {
                                    FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                                    KotlinChecks.checkNotNullValue("getInstance(...)", instance);
                                    c_2.p = instance;
                                }
                            }
                            FirebaseAnalytics analytics = c_2.p;
                            if (analytics == null) {
                                KotlinChecks.throwUninitialized("firebaseAnalytics");
                                throw null;
                            }
                            String event = AnalyticsEvents.trim("Video_clean_Second_anim").toString();
                            analytics.a(new Bundle(), event);
                        } catch (Exception unused) {
                        }
                        animationView.setAnimation(R.raw.deleting_video);
                        break;
                    }
                    break;
                case 1934780818:
                    if (str2.equals("whatsapp")) {
                        getActivity();
                        try {
                            if (c_2.p == null) {
                                Context context = MyBaseApp.appContext;
                                if (context != null) {
                                    FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                                    KotlinChecks.checkNotNullValue("getInstance(...)", instance);
                                    c_2.p = instance;
                                }
                            }
                            FirebaseAnalytics analytics = c_2.p;
                            if (analytics == null) {
                                KotlinChecks.throwUninitialized("firebaseAnalytics");
                                throw null;
                            }
                            String event = AnalyticsEvents.trim("WA_Second_anim").toString();
                            analytics.a(new Bundle(), event);
                        } catch (Exception unused) {
                        }
                        animationView.setAnimation(R.raw.whatsapp_cache_clear);
                        break;
                    }
                    break;
                case -873713414:
                    if (str2.equals("tiktok")) {
                        getActivity();
                        try {
                            if (c_2.p == null) {
                                Context context = MyBaseApp.appContext;
                                if (context != null) {
                                    FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                                    KotlinChecks.checkNotNullValue("getInstance(...)", instance);
                                    c_2.p = instance;
                                }
                            }
                            FirebaseAnalytics analytics = c_2.p;
                            if (analytics == null) {
                                KotlinChecks.throwUninitialized("firebaseAnalytics");
                                throw null;
                            }
                            String event = AnalyticsEvents.trim("Tiktok_Second_anim").toString();
                            analytics.a(new Bundle(), event);
                        } catch (Exception unused) {
                        }
                        animationView.setAnimation(R.raw.whatsapp_cache_clear);
                        break;
                    }
                    break;
            }
            // Stops whichever composition is now loaded and rewinds it, so each resume plays from
            // the beginning.
            animationView.cancelAnimation();
            animationView.setProgress(0.0f);
            if (this.totalCount == -1) {
                animationView.setSpeed(0.7f);
            }
            animationView.playAnimation();
            WorkScope scope2 = this.coroutineScope;
            if (scope2 != null) {
                // ProcessingRoutine receives this activity and the binding whose progress view was
                // just reset.
                this.animationJob = CoroutineBuilders.launch(scope2, null, 0, new ProcessingRoutine(this, progressBinding, null), 3);
                return;
            } else {
                KotlinChecks.throwUninitialized("coroutineScope");
                throw null;
            }
        }
        // Uninstall path, reached only when remove_noti is false and uninstall is true.
        CleanedAnimationsBinding binding3 = getBinding();
        // Starts at 10 with a delayed runnable like the notification branch, and differs in the
        // message, animation, runnable argument and routine.
        getBinding().progressView.setCurrentValue(10);
        getMainHandler().postDelayed(new DelayedRunnable(this, 0), 1500L);
        TextView textView2 = binding3.messageTv;
        KotlinChecks.checkNotNullValue("messageTv", textView2);
        ActivityUtils.styleMessageText(textView2);
        textView2.setText(getString(R.string.uninstalling_apps));
        LottieAnimationView lottieAnimationView2 = binding3.animationView;
        lottieAnimationView2.cancelAnimation();
        int uiMode = getActivity().getResources().getConfiguration().uiMode;
        lottieAnimationView2.setAnimation(R.raw.whatsapp_cache_clear);
        lottieAnimationView2.setProgress(0.0f);
        if (this.totalCount == -1) {
            lottieAnimationView2.setSpeed(0.7f);
        }
        lottieAnimationView2.playAnimation();
        WorkScope scope3 = this.coroutineScope;
        if (scope3 != null) {
            // The launched UninstallRoutine is stored in animationJob, so onPause cancels it like
            // the other branches.
            this.animationJob = CoroutineBuilders.launch(scope3, null, 0, new UninstallRoutine(this, binding3, null), 3);
        } else {
            KotlinChecks.throwUninitialized("coroutineScope");
            throw null;
        }
    }
}
