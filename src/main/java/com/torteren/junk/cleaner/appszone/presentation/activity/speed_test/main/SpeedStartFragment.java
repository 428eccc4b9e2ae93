/*
 * Prepares the speed-test start screen once its view exists. It tints the start button and status
 * text for dark or light mode, and on API 24 and up it registers a local broadcast receiver for
 * connectivity and Wi-Fi state actions. It attaches click handlers to four buttons and starts
 * three coroutines: server loading in the view model's scope, and two observers in the fragment's
 * lifecycle scope. When pendingRefresh is set, the next onResume clears it and refreshes the view
 * model if the network is available.
 */
package com.torteren.junk.cleaner.appszone.presentation.activity.speed_test.main;

import com.torteren.junk.cleaner.appszone.R;
import unnamed.CallbackReceiver;

import unnamed.FragmentSpeedStartBinding;

import kotlin.Lazy;
import kotlin.LazyKt;

import androidx.lifecycle.ViewModelLazy;

import unnamed.OwnerProducer;

import unnamed.OwnerFunction;

import android.content.IntentFilter;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import com.torteren.junk.cleaner.appszone.presentation.activity.speed_test.components.STProvider;
import com.torteren.junk.cleaner.appszone.presentation.activity.speed_test.components.STServer;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import unnamed.AppUtils;
import unnamed.DefaultFactoryProvider;
import unnamed.LauncherProvider;
import unnamed.ClickHandler;
import unnamed.SpeedStartBaseFragment;
import unnamed.ViewModelStoreProvider;
import unnamed.SpeedStartViewModel;
import unnamed.LoadServersJob;
import unnamed.ObserveNetworkJob;
import unnamed.ObserveSpeedJob;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import androidx.core.content.ContextCompat;

public final class SpeedStartFragment extends SpeedStartBaseFragment {
    /**
     * Static, so the list is shared by every instance of this fragment and outlives any single
     * view or fragment instance.
     */
    public static List serverList = new ArrayList();
    public static STProvider speedTestProvider;
    public FragmentSpeedStartBinding binding;
    /**
     * Holds no view model until getValue is first called; the three producers built in the
     * constructor then supply the store, the factory and the creation extras.
     */
    public final ViewModelLazy viewModelLazy;
    public String pingTarget;
    /**
     * Consumed by onResume, which resets it on the first resume after it is set.
     */
    public boolean pendingRefresh;
    public STServer selectedServer;
    public final Lazy downloadLauncher;
    public final Lazy uploadLauncher;
    public CallbackReceiver receiver;
    public LocalBroadcastManager localBroadcastManager;

    public SpeedStartFragment() {
        OwnerProducer ownerProducer = new OwnerProducer(9, this);
        // One lazy owner is shared by the store, factory and extras producers, so all three
        // resolve the same owner and it is computed only once.
        Lazy ownerLazy = LazyKt.lazy(new OwnerFunction(ownerProducer, 1));
        this.viewModelLazy = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SpeedStartViewModel.class), new ViewModelStoreProvider(ownerLazy, 0), new DefaultFactoryProvider(this, ownerLazy, 0), new ViewModelStoreProvider(ownerLazy, 1));
        this.downloadLauncher = LazyKt.lazy(new LauncherProvider(this, 0));
        this.uploadLauncher = LazyKt.lazy(new LauncherProvider(this, 1));
    }

    /**
     * Throws UninitializedPropertyAccessException while binding is still null, so every view
     * access below requires the binding to be assigned first.
     */
    public final FragmentSpeedStartBinding getBinding() {
        FragmentSpeedStartBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return binding;
    }

    public final SpeedStartViewModel getViewModel() {
        return (SpeedStartViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ConstraintLayout root = getBinding().root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // A null receiver means nothing was registered, for example below API 24, so nothing is
        // unregistered. Any exception, including the one thrown when the manager is unset, is
        // caught, so view teardown still completes.
        try {
            CallbackReceiver receiver = this.receiver;
            if (receiver != null) {
                LocalBroadcastManager manager = this.localBroadcastManager;
                if (manager != null) {
                    manager.unregisterReceiver(receiver);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("localBroadcastManager");
                    throw null;
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!this.pendingRefresh) {
            return;
        }
        // The flag is cleared before the network check, so if the device is offline the refresh is
        // dropped rather than retried on a later resume.
        this.pendingRefresh = false;
        if (isNetworkAvailable()) {
            getViewModel().refresh();
        }
    }

    @Override
    public final void onViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        int color;
        // Both views get the same color: always_white in dark mode, black otherwise.
        if (AppUtils.INSTANCE.isDarkMode(requireContext())) {
            color = ContextCompat.getColor(requireContext(), R.color.always_white);
        } else {
            color = ContextCompat.getColor(requireContext(), R.color.black);
        }
        getBinding().startButton.setColorFilter(color);
        getBinding().statusText.setTextColor(color);
        if (Build.VERSION.SDK_INT >= 24) {
            // listen for connectivity and Wi-Fi state changes
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            // The receiver is kept in a field so that onDestroyView unregisters this same
            // instance.
            CallbackReceiver networkReceiver = this.receiver = new CallbackReceiver(this, 16);
            LocalBroadcastManager manager = this.localBroadcastManager;
            if (manager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("localBroadcastManager");
                throw null;
            }
            manager.registerReceiver(networkReceiver, filter);
        }
        getBinding().startButton.setOnClickListener(new ClickHandler(this, 0));
        getBinding().serverButton.setOnClickListener(new ClickHandler(this, 1));
        getBinding().backButton.setOnClickListener(new ClickHandler(this, 2));
        getBinding().historyButton.setOnClickListener(new ClickHandler(this, 3));
        SpeedStartViewModel viewModel = getViewModel();
        // The load runs in the view model's scope on the IO dispatcher with the view model's error
        // handler, so it is tied to the view model's lifetime rather than the view's. Each
        // onViewCreated call starts a new load.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO().plus(viewModel.getErrorHandler()), CoroutineStart.DEFAULT, new LoadServersJob(viewModel, null));
        // Both observers run in the fragment's lifecycle scope and are cancelled when the fragment
        // is destroyed. EmptyCoroutineContext adds nothing to that scope's context.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveNetworkJob(this, null));
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ObserveSpeedJob(this, null));
    }
}
