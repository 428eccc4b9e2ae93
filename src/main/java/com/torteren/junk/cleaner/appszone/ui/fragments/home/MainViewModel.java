/*
 * Holds the home screen's state as a MutableStateStore seeded with a fresh HomeUiState. On
 * construction it launches a HomeLoader coroutine in the supplied scope and passes it this
 * ViewModel. The repository and state fields are both assigned before the launch.
 */
package com.torteren.junk.cleaner.appszone.ui.fragments.home;

import android.annotation.SuppressLint;

import androidx.lifecycle.ViewModel;

import eg.AdLoader;

import eb.StateFactory;

import gb.KotlinChecks;

import hg.MutableStateStore;

import se.HomeLoader;
import se.HomeUiState;

import vd.HomeRepository;

import vf.CoroutineBuilders;

@SuppressLint("StaticFieldLeak")
public final class MainViewModel extends ViewModel {
    public final HomeRepository repository;
    public final MutableStateStore state;

    public MainViewModel(HomeRepository homeRepository, AdLoader coroutineScope) {
        // Both arguments are checked first, so a null dependency fails here and not inside the
        // launched coroutine.
        KotlinChecks.checkNotNullParameter("repository", homeRepository);
        KotlinChecks.checkNotNullParameter("coroutineScope", coroutineScope);
        this.repository = homeRepository;
        MutableStateStore stateStore = StateFactory.create(new HomeUiState());
        this.state = stateStore;
        CoroutineBuilders.launch(coroutineScope, null, 0, new HomeLoader(this, null), 3);
    }
}
