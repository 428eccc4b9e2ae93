/*
 * Shows battery information as four tabs in a ViewPager2, with pages from TabPagerAdapter and
 * titles attached through a TabLayoutMediator. onCreate sets the bound layout, registers a
 * callback on the shared ActivityUtils.resultLiveData, picks the status bar color from the
 * night-mode bits and wires the back button. handleBackPressed and onResume read the binding and
 * opsManager fields, which this class never assigns, so both must be set before those calls.
 */
package com.torteren.junk.cleaner.appszone.ui.activity;

import android.app.AppOpsManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Process;

import androidx.lifecycle.e0_2;
import androidx.viewpager2.widget.ViewPager2;

import com.torteren.junk.cleaner.appszone.R;

import da.TabLayoutMediator;

import fe.BaseActivity;
import fe.TabPagerAdapter;

import gb.KotlinChecks;

import h3.ClickListener;

import java.util.ArrayList;

import l3.ObserverWrapper;

import r1.TabTitles;

import t4.ListHelper;

import td.BatteryInformationBinding;

import x0.CallbackLambda;

import xe.ActivityUtils;

public final class BatteryInformationActivity extends BaseActivity {
    public static final int DEFAULT_TAB_INDEX = 0;
    /**
     * Read by every lifecycle method here; when it is null the method ends with a throw instead of
     * using it.
     */
    public BatteryInformationBinding binding;
    public AppOpsManager opsManager;

    public BatteryInformationActivity() {
        super(0);
    }

    @Override 
    public final void handleBackPressed() {
        BatteryInformationBinding batteryInformationBinding = this.binding;
        if (batteryInformationBinding == null) {
            KotlinChecks.throwUninitialized("binding");
            throw null;
        }
        // Go back to the first tab before leaving the screen
        if (batteryInformationBinding.viewPager.getCurrentItem() != 0) {
            // Reached from any tab but the first: from index 3 the first back press jumps to index
            // 0 and returns, and only a press made on index 0 reaches finish().
            BatteryInformationBinding batteryInformationBinding2 = this.binding;
            if (batteryInformationBinding2 != null) {
                batteryInformationBinding2.viewPager.setCurrentItem(0);
                return;
            } else {
                KotlinChecks.throwUninitialized("binding");
                throw null;
            }
        }
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        screenName = "battery_info_Activity";
        screenClass = "BatteryActivity";
        super.onCreate(bundle);
        BatteryInformationBinding batteryInformationBinding = this.binding;
        if (batteryInformationBinding == null) {
            KotlinChecks.throwUninitialized("binding");
            throw null;
        }
        setContentView(batteryInformationBinding.rootView);
        e0_2 liveData = ActivityUtils.resultLiveData;
        CallbackLambda callback = new CallbackLambda(7, this);
        liveData.d(this, new ObserverWrapper(3, callback));
        Resources resources = getActivity().getResources();
        // Masking uiMode with 48 keeps only the night-mode bits, where 16 means night mode off and
        // 32 means on.
        int i = resources.getConfiguration().uiMode & 48;
        // Status bar color follows the night mode setting
        ActivityUtils.setStatusBarColor(getActivity(), (i == 16 || i != 32) ? R.color.blue : R.color.mainDark);
        BatteryInformationBinding batteryInformationBinding2 = this.binding;
        if (batteryInformationBinding2 == null) {
            KotlinChecks.throwUninitialized("binding");
            throw null;
        }
        // The four titles are listed in tab order: details, alarms, app usage and charging
        // history. They reach the mediator through TabTitles.
        ArrayList tabTitles = ListHelper.toArrayList(new String[]{getString(R.string.battery_details), getString(R.string.battery_alarms), getString(R.string.app_usage), getString(R.string.charging_history)});
        TabPagerAdapter adapter = new TabPagerAdapter(this, this);
        ViewPager2 viewPager2 = batteryInformationBinding2.viewPager;
        viewPager2.setAdapter(adapter);
        new TabLayoutMediator(batteryInformationBinding2.tabLayout, viewPager2, new TabTitles(tabTitles)).attach();
        ClickListener clickListener = new ClickListener(7, this);
        batteryInformationBinding2.backButton.setOnClickListener(clickListener);
    }

    @Override
    public final void onResume() {
        super.onResume();
        AppOpsManager appOpsManager = this.opsManager;
        if (appOpsManager != null) {
            // Queries the usage-stats app op for this app's uid and package on every resume;
            // opsManager must be assigned before the first resume or the else branch throws.
            appOpsManager.checkOpNoThrow("android:get_usage_stats", Process.myUid(), getActivity().getPackageName());
        } else {
            KotlinChecks.throwUninitialized("opsManager");
            throw null;
        }
    }
}
