/*
 * Holds the state of a network speed test screen: one StateHolder per reported metric, a
 * SpeedTestRepository, and the controller and runner of the current test, which are public fields
 * left null here until something assigns them. The constructor starts a SpeedTestCollector
 * coroutine on the IO dispatcher in this ViewModel's scope and builds two SpeedTestCallback
 * objects bound to this instance with tags 0 and 1. stopTest puts the download state back to IDLE
 * and detaches the runner and controller. onCleared calls it, so no listener set on the test stays
 * attached to a cleared ViewModel.
 */
package com.torteren.junk.cleaner.appszone.ui.activity.speed_test.testmain;

import android.app.Application;

import androidx.lifecycle.ViewModel;

import eg.CoroutineDispatchers;

import ke.TestState;

import kf.StateHolder;

import hg.MutableStateStore;
import hg.StateStore;

import me.SpeedTestController;
import me.SpeedTestRepository;
import me.SpeedTestRunner;

import o8.ViewModelScopes;

import oe.SpeedTestCallback;
import oe.SpeedTestCollector;

import vf.CoroutineBuilders;

import yd.SpeedTestMetric;

public final class SpeedTestFragmentViewModel extends ViewModel {
    public SpeedTestController controller;
    public SpeedTestRunner runner;
    public final SpeedTestRepository repository;
    public final StateHolder downloadSpeed;
    public final StateHolder uploadSpeed;
    public int maxConnections;
    public int retryCount;
    public final StateHolder pingValue;
    public final StateHolder jitterValue;
    public final StateHolder latencyValue;
    public final StateHolder serverValue;

    public final SpeedTestCallback callbackStart;
    public final SpeedTestCallback callbackStop;

    public SpeedTestFragmentViewModel(Application application, SpeedTestRepository speedTestRepository) {

        this.repository = speedTestRepository;
        downloadSpeed = new StateHolder(SpeedTestMetric.DOWNLOAD_SPEED);
        uploadSpeed = new StateHolder(SpeedTestMetric.UPLOAD_SPEED);

        this.maxConnections = 12;
        this.retryCount = 2;
        this.pingValue = new StateHolder(SpeedTestMetric.PING);
        this.jitterValue = new StateHolder(SpeedTestMetric.JITTER);
        this.latencyValue = new StateHolder(SpeedTestMetric.LATENCY);
        this.serverValue = new StateHolder(SpeedTestMetric.SERVER);

        // This launch comes after every holder above is assigned, so the collector, which is given
        // this instance, finds them initialised.
        CoroutineBuilders.launch(ViewModelScopes.scopeOf(this), CoroutineDispatchers.IO, 0, new SpeedTestCollector(this, null), 2);

        this.callbackStart = new SpeedTestCallback(this, 0);
        this.callbackStop = new SpeedTestCallback(this, 1);
    }

    @Override
    public final void onCleared() {
        stopTest();
    }

    /**
     * The cast is unchecked; if the holder's value is not a StateStore, this throws
     * ClassCastException.
     */
    public final StateStore getUploadSpeed() {
        return (StateStore) uploadSpeed.getValue();
    }

    public final StateStore getDownloadSpeed() {
        return (StateStore) downloadSpeed.getValue();
    }

    // Resets the state to idle and detaches the listeners of the running test.
    public final void stopTest() {
        // Only the download state goes back to IDLE; upload, ping, jitter, latency and server keep
        // their last values.
        StateStore downloadSpeedStateStore = getDownloadSpeed();
        TestState state = TestState.IDLE;
        ((MutableStateStore) downloadSpeedStateStore).setState(state);
        // Runner and controller stay null when no test was started, so each one is checked before
        // use.
        SpeedTestRunner speedTestRunner = this.runner;
        if (speedTestRunner != null) {
            // isRunning is a static field, so setting it through the class affects every
            // SpeedTestRunner, not only this.runner.
            SpeedTestRunner.isRunning = false;
        }
        SpeedTestController speedTestController = this.controller;
        if (speedTestController != null) {
            speedTestController.listener = null;
        }
        if (speedTestRunner != null) {
            SpeedTestRunner.isRunning = false;
        }
        if (speedTestRunner != null) {
            speedTestRunner.callback = null;
        }
    }
}
