/*
 * Drives the start screen of a network speed test. W tints the icon and title for night or day
 * mode and, on API 24 and up, registers a receiver for connectivity and Wi-Fi changes. It then
 * wires four click listeners, starts the download test and launches coroutines that observe
 * download and ping. M unregisters that receiver, and S runs the upload test once when
 * pendingRefresh is set. provider and providerList are static, so every instance of the fragment
 * shares them.
 */
package com.torteren.junk.cleaner.appszone.ui.activity.speed_test.main;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.n1_2;
import androidx.lifecycle.b1_2;

import com.torteren.junk.cleaner.appszone.R;
import com.torteren.junk.cleaner.appszone.ui.activity.speed_test.components.STProvider;
import com.torteren.junk.cleaner.appszone.ui.activity.speed_test.components.STServer;

import compat.ColorCompat;

import receivers.BatteryReceiver;

import common.KotlinChecks;

import java.util.ArrayList;
import java.util.List;

import lazy.LazyValue;
import lazy.StatusSource;

import fragments.BaseFragment;
import fragments.ExtrasProducer;
import fragments.FactoryProducer;
import fragments.ObserveDownloadAction;
import fragments.ObservePingAction;
import fragments.SpeedClickListener;
import fragments.StatusProvider;
import fragments.StoreProducer;

import producers.OwnerProducer;

import factory.LazyFactory;

import databinding.SpeedStartBinding;

import runtime.ClassRefs;
import runtime.CoroutineLauncher;

import viewmodel.ViewModelExtensions;

public final class SpeedStartFragment extends BaseFragment {

    public SpeedStartBinding binding;
    public STServer selectedServer;
    public BatteryReceiver networkReceiver;
    public static STProvider provider;
    public final b1_2 viewModel;
    public String networkType;
    public boolean pendingRefresh;
    /**
     * Static and mutable, so its contents outlive any single fragment instance.
     */
    public static List providerList = (List)(new ArrayList());
    public final StatusSource downloadStatusSource;
    public final StatusSource uploadStatusSource;

    public SpeedStartFragment() {
        n1_2 ownerSource = new n1_2(1, this);
        LazyValue ownerLazy = LazyFactory.create(new OwnerProducer(ownerSource, 1));
        // The store, factory and extras producers share ownerLazy, so all three come from the same
        // owner.
        this.viewModel = ViewModelExtensions.createViewModelLazy(this, ClassRefs.toKClass(SpeedStartFragmentViewModel.class), new StoreProducer(ownerLazy, 0), new FactoryProducer(ownerLazy, 0), new ExtrasProducer(this, ownerLazy, 0));
        StatusProvider uploadProvider = new StatusProvider(this, 1);
        // Both status sources wrap a StatusProvider that holds this fragment: index 1 for upload
        // and index 0 for download.
        this.uploadStatusSource = new StatusSource(uploadProvider);
        StatusProvider downloadProvider = new StatusProvider(this, 0);
        this.downloadStatusSource = new StatusSource(downloadProvider);
    }

    /**
     * Throws while binding is null; every view access in this fragment goes through here.
     */
    public final SpeedStartBinding getBinding() {
        SpeedStartBinding current = this.binding;
        if(current == null) {
            KotlinChecks.throwUninitializedPropertyAccessException("binding"); throw null; }
        return current; }

    public final SpeedStartFragmentViewModel getViewModel() { return (SpeedStartFragmentViewModel)this.viewModel.getValue(); }

    @Override
    public final View L(LayoutInflater inflater, ViewGroup container) {
        KotlinChecks.checkNotNullParameter("inflater", inflater);
        // The inflater is only null-checked; the view returned is the root of the binding, which
        // must already be assigned.
        ConstraintLayout root = this.getBinding().root;
        KotlinChecks.checkNotNullExpressionValue("getRoot(...)", root);
        return (View)root; }

    @Override
    public final void M() { this.i0 = true;
        try {
            // The receiver is unregistered only if W created it. Any exception from
            // unregisterReceiver, such as the one for a receiver that was never registered, is
            // swallowed.
            if(this.networkReceiver != null) {
                Context context = this.k0();
                BatteryReceiver receiver = this.networkReceiver;
                if(receiver == null) {
                    KotlinChecks.throwUninitializedPropertyAccessException("receiver"); throw null; }
                context.unregisterReceiver(receiver); }
        } catch (Exception ignored) { }
    }

    @Override
    public final void S() {
        this.i0 = true;
        // The flag is cleared before the check, so each setting of pendingRefresh leads to at most
        // one upload attempt, even when j0().a() is false.
        if(this.pendingRefresh) {
            this.pendingRefresh = false;
            if(this.j0().a()) {
                this.getViewModel().startUploadTest(); } }
    }

    @Override
    public final void W(View view) {
        KotlinChecks.checkNotNullParameter("view", view);
        int color;
        // Night mode uses a light tint, day mode a dark one
        if (((k0().getResources().getConfiguration().uiMode & 0x30) == 32))
            color = ColorCompat.getColor(k0(), R.color.always_white);
        else
            color = ColorCompat.getColor(k0(), R.color.black);

        // For example, a uiMode of 0x21 masked with 0x30 gives 0x20, so always_white is applied to
        // both the icon and the title.
        this.getBinding().icon.setColorFilter(color);
        this.getBinding().titleText.setTextColor(color);

        // Below API 24 no receiver is created, networkReceiver stays null and M skips
        // unregistering.
        if (Build.VERSION.SDK_INT >= 24) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
            this.networkReceiver = new BatteryReceiver(16, this);
            Context context = this.k0();
            BatteryReceiver receiver = this.networkReceiver;
            if (receiver == null) {
                KotlinChecks.throwUninitializedPropertyAccessException("receiver");
                throw null;
            }
            context.registerReceiver(receiver, filter);
        }

        // Each view gets its own SpeedClickListener with an index from 0 to 3, in this order:
        // icon, start, server, provider.
        SpeedStartBinding views = this.getBinding();
        SpeedClickListener listener = new SpeedClickListener(this, 0);
        views.icon.setOnClickListener(listener);
        views = this.getBinding();
        listener = new SpeedClickListener(this,1);
        views.startButton.setOnClickListener(listener);
        views = this.getBinding();
        listener = new SpeedClickListener(this,2);
        views.serverButton.setOnClickListener(listener);
        views = this.getBinding();
        listener = new SpeedClickListener(this,3);
        views.providerButton.setOnClickListener(listener);

        // The download test starts here, before the observers below are launched.
        this.getViewModel().startDownloadTest();

        // Both observers run in the scope that c_2.z returns for this fragment.
        CoroutineLauncher.launch(com.bumptech.glide.c_2.z(this), null, 0, new ObserveDownloadAction(this, null), 3);
        CoroutineLauncher.launch(com.bumptech.glide.c_2.z(this), null, 0, new ObservePingAction(this, null), 3);
    }
}
