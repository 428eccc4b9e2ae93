/*
 * Runs the junk-cleaning screen: dependencies come from an activity component graph, the view
 * comes from an injected binding, and a CleaningTimer built from the byte count in the launch
 * intent drives the progress UI. ActivityUtils.cleaningInProgress is a shared static flag. It is
 * set true when the screen is created and false when back is pressed.
 */
package com.torteren.junk.cleaner.appszone.ui.activity;

import ad.ActivityComponent;
import ad.ComponentGraph;

import android.os.Bundle;

import eg.AdsHelper;

import f.OnResultCallback;

import fd.PremiumProductHelper;

import fe.CleaningTimer;
import fe.ComponentOwner;

import hd.ServiceHelper;

import id.AppOpenManager;

import pe.ToolbarActivity;

import td.JunkCleanerBinding;

import xe.ActivityUtils;
import xe.BatteryPreferences;
import xe.CleanTask;
import xe.PrefsHelper;

import ze.ProductsPurchaseHelper;

public final class JunkCleanerActivity extends ToolbarActivity {
  /**
   * Stays null until injectDependencies runs; onCreate calls getRoot on it, so injection has to
   * happen before onCreate.
   */
  public JunkCleanerBinding binding;

  public boolean injected = false;
  
  public final int timeoutMillis = 3000;
  
  public final int intervalMillis = 1000;

  
  public JunkCleanerActivity() {
    super();
    
    this.y(new OnResultCallback(this, 9));
  }

  
  @Override
  public final void injectDependencies() {
    // The injected flag turns repeated calls into no-ops, so each provider is read at most once
    // per activity instance.
    if (!injected) {
      injected = true;
      ActivityComponent component = (ActivityComponent) (ComponentOwner) e();
      ComponentGraph graph = component.graph;
      prefsHelper = (PrefsHelper) graph.prefsHelperProvider.get();
      batteryPreferences = (BatteryPreferences) graph.batteryPreferencesProvider.get();
      productsPurchaseHelper = (ProductsPurchaseHelper) graph.productsPurchaseHelperProvider.get();
      adsHelper = (AdsHelper) graph.adsHelperProvider.get();
      premiumProductHelper = (PremiumProductHelper) graph.premiumProductHelperProvider.get();
      appOpenManager = (AppOpenManager) graph.appOpenManagerProvider.get();
      serviceHelper = (ServiceHelper) graph.serviceHelperProvider.get();
      cleanTask = (CleanTask) graph.cleanTaskProvider.get();
      binding = (JunkCleanerBinding) component.junkCleanerBindingProvider.get();
    }
  }

  
  @Override
  public final void handleBackPressed() {
    ActivityUtils.cleaningInProgress = false;
    
    finish();
  }

  
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    setContentView(this.binding.getRoot());
    
    ActivityUtils.cleaningInProgress = true;
    // A missing "bytes" extra yields 0, and the timer receives that 0 as its byte count together
    // with the 3000 and 1000 values.
    long bytes = getIntent().getLongExtra("bytes", 0L);
    this.binding.progressCounter.setMinValue(0);
    
    final CleaningTimer countDownTimer =
        new CleaningTimer(this, this.binding,
                                   bytes, timeoutMillis,
                                   intervalMillis);
    
    countDownTimer.start();
  }
}
