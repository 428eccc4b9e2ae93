/*
 * Shows the junk-scanning screen and starts a JunkScanJob coroutine as soon as the content view is
 * set. A MainViewModel is reachable through a lazily created holder.
 */
package com.torteren.junk.cleaner.appszone.ui.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelLazy;

import com.bumptech.glide.c_2;
import com.torteren.junk.cleaner.appszone.ui.fragments.home.MainViewModel;

import fe.JunkScanJob;
import fe.ViewModelExtrasProducer;
import fe.ViewModelProducer;

import id.BaseActivity;

import td.JunkScanningBinding;

import vf.CoroutineBuilders;
import vf.KotlinReflection;

public final class JunkScanningActivity extends BaseActivity {
  public JunkScanningBinding binding;
  
  public final ViewModelLazy<MainViewModel> viewModel;

  
  public JunkScanningActivity() {
    super(5);
    
    ViewModelProducer factoryProducer = new ViewModelProducer(this, 0);
    // ViewModelLazy takes the class, a store producer, a factory producer and an extras producer
    // in that order, so the MainViewModel is built only on first access of its value.
    this.viewModel =
        new ViewModelLazy<MainViewModel>(
                KotlinReflection.getOrCreateKotlinClass(MainViewModel.class),
            new ViewModelProducer(this, 1),
                factoryProducer,
                new ViewModelExtrasProducer(null, 0, this));
  }

  
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    
    setContentView(this.binding.getRoot());
    CoroutineBuilders.launch(c_2.z(this), null, 0,
                           new JunkScanJob(this, null), 3);
  }
}
