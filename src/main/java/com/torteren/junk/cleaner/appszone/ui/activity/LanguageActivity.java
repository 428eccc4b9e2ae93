/*
 * Lets the user pick an app language from a searchable list. onCreate reads whether the screen
 * came from the splash flow, shows or hides a native ad, wires the search box and buttons, and
 * loads the list through list(), which hands a copied list to the adapter's differ. The fromSplash
 * flag is shared by onCreate and handleBackPressed: a splash-launched screen has no back button,
 * and pressing back there continues to MainActivity instead of simply finishing.
 */
package com.torteren.junk.cleaner.appszone.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.emoji2.text.o_2;
import androidx.emoji2.text.q_2;

import bd.LanguageAdapter;
import bd.ViewClickListener;

import cg.AnalyticsEvents;

import com.bumptech.glide.c_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.torteren.junk.cleaner.appszone.MyBaseApp;
import com.torteren.junk.cleaner.appszone.ui.activity.main.MainActivity;

import fe.BaseActivity;
import fe.LanguageClickListener;
import fe.LanguageListType;
import fe.LanguageSearchWatcher;

import gb.AdConfig;
import gb.KotlinChecks;

import h3.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

import td.LanguageBinding;

import u3.ListDiffer;

public final class LanguageActivity extends BaseActivity {

  public boolean fromSplash;
  public LanguageAdapter languageAdapter;
  public q_2 listProvider;
  
  public LanguageBinding binding;

  public LanguageActivity() {
    super(3);
  }

  /**
   * Either the KotlinChecks call or the throw null ends the call when binding is unassigned, so
   * callers never receive null.
   */
  public final LanguageBinding getBinding() {
    LanguageBinding currentBinding = binding;
    if (currentBinding == null) {
      KotlinChecks.throwUninitializedPropertyAccess("binding");
      throw null;
    }
    return currentBinding;
  }

  public final LanguageAdapter getLanguageAdapter() {
    LanguageAdapter adapter = languageAdapter;
    if (adapter == null) {
      KotlinChecks.throwUninitializedPropertyAccess("languageAdapter");
      throw null;
    }
    return adapter;
  }
  
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Both fields are assigned before super.onCreate, so they already hold these values while the
    // base class's onCreate runs.
    screenName = "language_Screen";
    tag = "LanguageActivity";
    super.onCreate(savedInstanceState);
    
    setContentView(getBinding().getRoot());

    Intent intent = getIntent();
    if (intent != null) {
      Bundle extras = intent.getExtras();
      if (extras != null) {
        // Stays false when the intent is null, has no extras or lacks the "fromSplash" key.
        this.fromSplash =
                    extras.getBoolean("fromSplash", false);
      }
    }
    
    // The ad container is hidden for premium users or when there is no connectivity. Otherwise
    // both ad slots use the "language_native" key, and the two AdConfig flags are passed through
    // unchanged.
    if (this.getPrefs().isPremium() || !this.getConnectivity().isConnected()) {
      getBinding().nativeContainer.setVisibility(View.GONE);
    } else {
      getBinding().nativeContainer.setVisibility(View.VISIBLE);
      
      boolean showPrimaryNative = AdConfig.showPrimaryNative;
      boolean showSecondaryNative = AdConfig.showSecondaryNative;

      LinearLayout nativeContainer = getBinding().nativeContainer;
      loadNativeAd(showPrimaryNative, "language_native", showSecondaryNative, "language_native", nativeContainer);
    }
    
    if (this.fromSplash) {
      getBinding().backButton.setVisibility(View.GONE);
    } else {
      LanguageBinding currentBinding = getBinding();
      currentBinding.backButton.setVisibility(View.VISIBLE);
      currentBinding.splashOnlyView.setVisibility(View.GONE);
    }
    
    LanguageBinding languageBinding = getBinding();
    LanguageAdapter adapter = this.getLanguageAdapter();
    languageBinding.languageRecycler.setAdapter(adapter);
    list();
    LanguageSearchWatcher textWatcher = new LanguageSearchWatcher(languageBinding, this);
    
    languageBinding.searchEditText.addTextChangedListener(textWatcher);
    ViewClickListener onTextChanged = new ViewClickListener(languageBinding, 8, this);
    
    languageBinding.searchButton.setOnClickListener(onTextChanged);
    LanguageClickListener backButton = new LanguageClickListener(this, 0);
    
    languageBinding.backButton.setOnClickListener(backButton);
    LanguageClickListener selectedButton = new LanguageClickListener(this, 1);
    
    languageBinding.doneButton.setOnClickListener(selectedButton);
  }

  private final void list() {
    try {
      // Any exception in this method, including one from a null listProvider, is swallowed,
      // leaving the adapter with whatever list it had before.
      ArrayList languages = this.listProvider.e();

      List copiedLanguages;

      // Deep copy through Gson; falls back to a shallow copy.
      try {
        // Fresh item objects from the JSON round trip keep the provider's objects out of the
        // adapter's list. The catch also covers OutOfMemoryError and StackOverflowError, which
        // serializing a very large or cyclic list can raise.
        Gson gson = new Gson();
        Object parsed = gson.fromJson(gson.toJson(languages), new LanguageListType().getType());
        KotlinChecks.checkNotNullExpressionValue("fromJson(...)", parsed);
        copiedLanguages = (List) parsed;
      } catch (Exception | OutOfMemoryError | StackOverflowError e) {
        copiedLanguages = new ArrayList(languages);
      }

      BaseListAdapter adapter = this.getLanguageAdapter();
      o_2 commitCallback = new o_2(copiedLanguages, getBinding(), this, 21);
      ((ListDiffer) adapter.differ).submitList(copiedLanguages, commitCallback);
    } catch (Exception e) {
      ;
    }
  }

  public final void navigateToMain() {
    // The preference defaults to true, so only the first call writes false and later calls skip
    // the write.
    if (getPrefs().preferences.getBoolean("FIRST_TIE_OPEN", true)) {
      getPrefs().editor.putBoolean("FIRST_TIE_OPEN", false).apply();
    }
    
    getActivityContext();
    try {
      // FirebaseAnalytics is cached in c_2.p on first use. If the app context is null, the cache
      // stays unset and the failure below lands in the catch, so the event is skipped but
      // navigation still happens.
      if (c_2.p == null) {
        Context context = MyBaseApp.appContext;
        if (context != null) {
          FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
          KotlinChecks.checkNotNullExpressionValue("getInstance(...)", instance);
          c_2.p = instance;
        }
      }
      FirebaseAnalytics firebaseAnalytics = c_2.p;
      if (firebaseAnalytics == null) {
        KotlinChecks.throwUninitializedPropertyAccess("firebaseAnalytics");
        throw null;
      }
      String event = AnalyticsEvents.trim("Request_Main").toString();
      firebaseAnalytics.a(new Bundle(), event);
    } catch (Exception e) {
      ;
    }
    Intent mainIntent = new Intent(this, MainActivity.class);
    
    this.startActivity(mainIntent);
    this.finish();
  }

  @Override
  public final void handleBackPressed() {
    // From the splash flow, back continues to MainActivity rather than just finishing.
    if (this.fromSplash) {
      this.navigateToMain();
    } else {
      this.finish();
    }
  }

  
}
