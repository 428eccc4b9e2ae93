/*
 * Holds the state of a speed test run: three StatusSource values keyed by TestType for upload,
 * download and ping, plus the repository and application it was created with. startDownloadTest
 * and startUploadTest each launch their test action on the view model scope, with d_2.o applied to
 * AppDispatchers.IO and resultHandler. networkScope starts as "public".
 */
package com.torteren.junk.cleaner.appszone.ui.activity.speed_test.main;

import android.app.Application;
import android.net.ConnectivityManager;

import androidx.lifecycle.a1_2;

import com.bumptech.glide.d_2;

import coroutines.AdLoader;
import coroutines.AppDispatchers;

import common.KotlinChecks;

import flows.ValueFlow;

import lazy.StatusSource;

import dispatch.IoScheduler;

import data.ResultHandler;
import data.SpeedRepository;

import fragments.DownloadTestAction;
import fragments.UploadTestAction;

import runtime.CoroutineLauncher;

import types.TestType;

import viewmodel.ViewModelExtensions;

public final class SpeedStartFragmentViewModel extends a1_2 {

    public final SpeedRepository repository;
    public final ResultHandler resultHandler;
    public final Application application;
    public String networkScope;
    public final StatusSource pingFlow;
    public final StatusSource downloadFlow;

    public final StatusSource uploadFlow;

    public SpeedStartFragmentViewModel(ConnectivityManager mConnectivityManager, Application application, SpeedRepository repository) {
        super();
        // The connectivity manager is only checked for null.
        KotlinChecks.checkNotNullParameter("mConnectivityManager", mConnectivityManager);
        this.application = application;
        this.repository = repository;
        TestType testType = TestType.UPLOAD;
        this.uploadFlow = new StatusSource(testType);
        testType = TestType.DOWNLOAD;
        this.downloadFlow = new StatusSource(testType);
        this.networkScope = "public";
        testType = TestType.PING;
        this.pingFlow = new StatusSource(testType);
        // resultHandler is built last and receives this view model after all its other fields are
        // set.
        this.resultHandler = new ResultHandler(this);
    }

    public final ValueFlow getDownloadFlow() {
        // The cast requires downloadFlow's value to be a ValueFlow; any other type throws
        // ClassCastException.
        return (ValueFlow) this.downloadFlow.getValue();
    }

    @Override
    public final void b() {
    }

    public final void startDownloadTest() {
        AdLoader scope = ViewModelExtensions.getViewModelScope(this);
        IoScheduler io = AppDispatchers.IO;
        // getClass throws NullPointerException if IO is null, so the launch never proceeds with a
        // null dispatcher.
        io.getClass();
        CoroutineLauncher.launch(scope, d_2.o(io, this.resultHandler), 0, new DownloadTestAction(this, null), 2);
    }

    public final void startUploadTest() {
        AdLoader scope = ViewModelExtensions.getViewModelScope(this);
        IoScheduler io = AppDispatchers.IO;
        io.getClass();
        // This is the same launch as startDownloadTest with UploadTestAction in place of
        // DownloadTestAction; neither method waits for the other.
        CoroutineLauncher.launch(scope, d_2.o(io, this.resultHandler), 0, new UploadTestAction(this, null), 2);
    }

}
