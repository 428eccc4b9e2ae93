/*
 * Shows device information in tabs. onCreate sets the bound layout and shows a native ad in
 * bannerBottom only when the user is not ad-free and the network is connected. It also registers a
 * callback on the shared ActivityUtils.resultLiveData, wires the back button and fills a
 * ViewPager2 from listProvider's pages with TabLabels titles. Back hands isTaskRoot() to
 * ActivityUtils.openHomeIfTaskRoot and then finishes.
 */
package com.torteren.junk.cleaner.appszone.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.e0_2;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.torteren.junk.cleaner.appszone.R;

import da.TabLayoutMediator;

import fe.BaseActivity;
import fe.TabPagerAdapter;

import gb.AdConfig;
import gb.KotlinChecks;

import h3.ClickListener;

import l3.ObserverWrapper;

import r1.TabLabels;

import re.DeviceListProvider;

import td.DeviceInformationBinding;

import x0.CallbackLambda;

import xe.ActivityUtils;

public final class DeviceInformationActivity extends BaseActivity {
    public DeviceInformationBinding binding;
    public static final int DEFAULT_TAB_INDEX = 0;
    public DeviceListProvider listProvider;

    public DeviceInformationActivity() {
        super(2);
    }

    @Override 
    public final void handleBackPressed() {
        ActivityUtils.openHomeIfTaskRoot(0, getActivity(), isTaskRoot());
        finish();
    }

    public final DeviceInformationBinding getBinding() {
        DeviceInformationBinding deviceInformationBinding = this.binding;
        if (deviceInformationBinding != null) {
            return deviceInformationBinding;
        }
        KotlinChecks.throwUninitialized("binding");
        throw null;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        screenName = "device_info_Activity";
        screenClass = "DeviceInformationActivity";
        super.onCreate(bundle);
        setContentView(getBinding().rootView);
        KotlinChecks.checkNotNullValue("getString(...)", getString(R.string.device_info));
        String tag = ActivityUtils.tag;
        // The ad container is shown only when ads apply
        if (!getPrefs().isAdFree() && getNetworkMonitor().isConnected()) {
            // Reached only when getPrefs().isAdFree() is false and isConnected() is true.
            // Otherwise the else branch hides the container with GONE, so it takes no layout
            // space.
            getBinding().bannerBottom.setVisibility(View.VISIBLE);
            boolean z = AdConfig.deviceInfoNativeEnabled;
            boolean z2 = AdConfig.deviceInfoBannerEnabled;
            LinearLayout linearLayout = getBinding().bannerBottom;
            KotlinChecks.checkNotNullValue("bannerBottom", linearLayout);
            // Each ad type gets its own AdConfig switch, and both pass the device_info_native
            // placement name, with bannerBottom as the container.
            loadNativeAd(z, "device_info_native", z2, "device_info_native", linearLayout);
        } else {
            getBinding().bannerBottom.setVisibility(View.GONE);
        }
        e0_2 liveData = ActivityUtils.resultLiveData;
        CallbackLambda callback = new CallbackLambda(9, this);
        liveData.d(this, new ObserverWrapper(5, callback));
        DeviceInformationBinding deviceInformationBinding = getBinding();
        ClickListener clickListener = new ClickListener(8, this);
        deviceInformationBinding.backButton.setOnClickListener(clickListener);
        // findViewById finds these views only because setContentView already ran above; they are
        // looked up in that content view rather than through the binding.
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        ViewPager2 viewPager2 = (ViewPager2) findViewById(R.id.viewPager);
        DeviceListProvider provider = this.listProvider;
        // listProvider must be assigned before onCreate, or the else branch throws. The pager
        // receives its adapter before the mediator is attached.
        if (provider != null) {
            viewPager2.setAdapter(new TabPagerAdapter(this, provider.getPages()));
            new TabLayoutMediator(tabLayout, viewPager2, new TabLabels(2, this)).attach();
        } else {
            KotlinChecks.throwUninitialized("listProvider");
            throw null;
        }
    }
}
