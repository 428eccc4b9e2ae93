/*
 * Drives the photo and video loading screen. onCreate stores the "type" extra and replaces the
 * static mediaItems and pendingMediaItems lists with empty ones. Each onResume first needs storage
 * permission; when it is missing, it requests it and returns. With permission it cancels any
 * earlier load, marks the screen active, sets the progress view to 10, logs an event and starts a
 * new load task kept in loadJob. onPause clears isActive and cancels that task, and back is
 * ignored while isActive is true.
 */
package com.torteren.junk.cleaner.appszone.ui.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.result.d_2;

import strings.StringExtensions;

import com.bumptech.glide.c_2;
import com.google.android.gms.internal.ads.uj;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torteren.junk.cleaner.appszone.MyBaseApp;
import com.torteren.junk.cleaner.appszone.ui.activity.main.MainActivity;

import contracts.StartActivityContract;

import storage.StorageUtils;

import tasks.LaunchedTask;
import tasks.TaskHandle;
import tasks.TaskScope;

import screens.o1_2;
import screens.p1_2;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import l3.k_2;

import bindings.MediaLoaderBinding;

import launcher.TaskLauncher;

import r1.v_2;

import utils.UiUtils;

public final class MediaLoaderActivity extends BaseActivity {
    public static final uj adHelper = new uj();
    /**
     * Static, so the lists outlive the activity; onCreate swaps in fresh lists, so items from an
     * earlier visit are not kept.
     */
    public static List mediaItems = new ArrayList<>();
    public static List pendingMediaItems = new ArrayList<>();

    public MediaLoaderBinding binding;
    public boolean isActive;
    public LaunchedTask loadJob;
    public final d_2 permissionLauncher;

    public String mediaType;
    public TaskScope coroutineScope;

    public MediaLoaderActivity() {
        super(8);
        StartActivityContract contract = new StartActivityContract(0);
        permissionLauncher = A(new v_2(3, this), contract);
    }

    @Override
    public final void handleBackPress() {
        if (!this.isActive) {
            MainActivity.fromNotification = false;
            UiUtils.openMainScreen(1, getActivity(), isTaskRoot());
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        screenName = "photos_videos_loading_Screen";
        activityTag = "MediaLoaderActivity";
        super.onCreate(savedInstanceState);
        setContentView(this.binding.rootView);
        int mode = getActivity().getResources().getConfiguration().uiMode;
        UiUtils.liveData.d(this, new k_2(8, new p1_2(this, 2)));
        this.mediaType = String.valueOf(getIntent().getStringExtra("type"));
        mediaItems = new ArrayList<>();
        pendingMediaItems = new ArrayList<>();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message on the handler, so none of them
        // runs after the activity is gone.
        getHandler().removeCallbacksAndMessages(null);
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.isActive = false;
        TaskHandle job = this.loadJob;
        if (job != null) {
            job.cancel(null);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!StorageUtils.hasPermission(this)) {
            StorageUtils.requestPermission(this, true, new p1_2(this, 1));
            return;
        }
        // The earlier load is cancelled before a new one starts, so repeated resumes do not leave
        // two loads running.
        TaskHandle job = this.loadJob;
        if (job != null) {
            job.cancel(null);
        }

        final MediaLoaderBinding viewBinding = this.binding;

        this.isActive = true;
        viewBinding.progressView.setCurrentValue(10);
        getActivity();
        try {
            if (c_2.p == null) {
                Context appContext = MyBaseApp.appContext;
                if (appContext != null) {
                    c_2.p = FirebaseAnalytics.getInstance(appContext);
                }
            }
            FirebaseAnalytics analytics = c_2.p;
            String eventName = StringExtensions.trim("Photo_clean_first_anim").toString();
            analytics.a(new Bundle(), eventName);
        } catch (Exception e) {
            // analytics is best effort
        }

        this.loadJob = TaskLauncher.launch(this.coroutineScope, null, 0, new o1_2(this, viewBinding, null), 3);
    }
}
