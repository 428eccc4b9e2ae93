/*
 * Inflates the security-questions screen, checks that each view its layout must contain is
 * present, and fills a spinner with six fixed questions. onCreate runs after the base class's
 * setup and calls DependencyInjector.inject before any layout work. It then walks a chain of view
 * lookups and either builds the binding or fails with the id of the first view that is absent. The
 * binding field is the state shared between onCreate and getBinding, and inject fills the
 * base-class fields from the component at most once per instance.
 */
package com.torteren.junk.cleaner.appszone.presentation.activity.app_locker.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torteren.junk.cleaner.appszone.R;

import java.util.List;
import java.util.WeakHashMap;

import kotlinx.coroutines.MainCoroutineDispatcher;

import unnamed.AppComponent;
import unnamed.AppComponentImpl;
import unnamed.AppConfig;
import unnamed.AppPreferences;
import unnamed.AppRepository;
import unnamed.BackgroundWorkerFactory;
import unnamed.BaseActivity2;
import unnamed.BillingManager;
import unnamed.ComponentHolder;
import unnamed.ComponentRegistry;
import unnamed.ConnectivityRepository;
import unnamed.ContextListener;
import unnamed.CountOverflowThrower;
import unnamed.DependencyInjector;
import unnamed.Helper;
import unnamed.InterstitialAdManager;
import unnamed.JunkNotificationHelper;
import unnamed.NotificationChannels;
import unnamed.PaddingInsetsListener;
import unnamed.SecurityQuestionsBinding;
import unnamed.SpinnerListener;
import unnamed.SubscriptionBillingManager;
import unnamed.ThrowingHelper;
import unnamed.ViewFinder;
import unnamed.ViewTagStore;
import unnamed.WindowInsetsUtils;

public final class SecurityQuestionsActivity extends BaseActivity2 {
    /**
     * Set to 0 in the static block below and never changed afterwards.
     */
    public static final int INITIAL_STATE;
    /**
     * Assigned only in onCreate, after every required view has been found, so getBinding returns
     * null until then.
     */
    public SecurityQuestionsBinding binding;
    /**
     * Guards inject so the provider lookups run at most once for this instance, even if inject is
     * called again.
     */
    public boolean injected = false;

    static {
        INITIAL_STATE = 0;
    }

    /**
     * Registers the listener in the constructor, before any context exists, so it fires once the
     * activity's context becomes available.
     */
    public SecurityQuestionsActivity() {
        addOnContextAvailableListener(new ContextListener(this, 26));
    }

    public final SecurityQuestionsBinding getBinding() {
        return binding;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DependencyInjector.inject(this);
        // Inflated with no parent and attachToRoot false, so the root stays detached until
        // setContentView attaches it below.
        View view = getLayoutInflater().inflate(R.layout.activity_security_questions, null, false);
        // Every view of the layout must be present; the last id looked up is reported otherwise.
        int missingId = R.id.backArrow;
        if ((ImageView) ViewFinder.find(view, R.id.backArrow) != null) {
            missingId = R.id.bottomLayout;
            if ((LinearLayout) ViewFinder.find(view, R.id.bottomLayout) != null) {
                missingId = R.id.editTextAnswer;
                if ((EditText) ViewFinder.find(view, R.id.editTextAnswer) != null) {
                    missingId = R.id.img;
                    if ((AppCompatImageView) ViewFinder.find(view, R.id.img) != null) {
                        // The cast happens only after the first four lookups succeed; if the root
                        // of the layout were not a RelativeLayout this line would throw
                        // ClassCastException rather than reach the failure message.
                        RelativeLayout layout = (RelativeLayout) view;
                        missingId = R.id.spinnerQuestions;
                        Spinner spinner = (Spinner) ViewFinder.find(view, R.id.spinnerQuestions);
                        if (spinner != null) {
                            missingId = R.id.titleTv;
                            if ((TextView) ViewFinder.find(view, R.id.titleTv) != null) {
                                missingId = R.id.toolbarLayout;
                                if ((ConstraintLayout) ViewFinder.find(view, R.id.toolbarLayout) != null) {
                                    missingId = R.id.txt;
                                    if ((TextView) ViewFinder.find(view, R.id.txt) != null) {
                                        // Only the root and the spinner are kept in the binding;
                                        // the other views are looked up just to prove that they
                                        // exist.
                                        binding = new SecurityQuestionsBinding(2, layout, spinner);
                                        setContentView((RelativeLayout) getBinding().root);
                                        RelativeLayout root = (RelativeLayout) getBinding().root;
                                        PaddingInsetsListener insetsListener = new PaddingInsetsListener(10);
                                        WeakHashMap viewMap = ViewTagStore.viewMap;
                                        WindowInsetsUtils.applyInsets(root, insetsListener);
                                        // The order of these six questions fixes their spinner
                                        // positions, so position 0 is the first-pet question that
                                        // setSelection(0) shows at start.
                                        List questions = CountOverflowThrower.of(new String[]{"What was the name of your first pet?",
                                                "What was the name of your first school?",
                                                "What city were you born in?", "What is the name of your best friend?",
                                                "What is the name of your favorite movie?",
                                                "What is your favorite food?"});
                                        // ArrayAdapter keeps a reference to this list and shows
                                        // each item's toString; the closed spinner uses the
                                        // platform's simple item layout and the open list uses the
                                        // dropdown layout set on the next line.
                                        ArrayAdapter adapter = new ArrayAdapter<>(this,
                                                android.R.layout.simple_spinner_item, questions);
                                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                        ((Spinner) getBinding().spinnerQuestions).setAdapter(adapter);
                                        ((Spinner) getBinding().spinnerQuestions).setSelection(0);
                                        ((Spinner) getBinding().spinnerQuestions).setOnItemSelectedListener(new SpinnerListener(questions, 3));
                                        // Returning here is the only way to skip the failure call
                                        // below.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and missingId then holds that view's id: for
        // example, if editTextAnswer is absent the chain stops there and the message carries
        // editTextAnswer's full resource name.
        ThrowingHelper.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void inject() {
        if (!injected) {
            injected = true;
            // Both casts must succeed; a component of any other type throws ClassCastException
            // here, before any field has been set.
            ComponentHolder holder = ((AppComponentImpl) (AppComponent) getComponent()).componentHolder;
            // The base activity's fields, under its names.
            sharedPreferences = (AppPreferences) holder.providePreferenceHelperProvider.get();
            serviceHandler = (NotificationChannels) holder.provideNotificationChannelProvider.get();
            helper = (JunkNotificationHelper) holder.provideSystemNotificationHelperProvider.get();
            productsPurchaseHelper = (BillingManager) holder.provideBillingManagerProvider.get();
            subscriptionHelper = (SubscriptionBillingManager) holder.provideSubscriptionManagerProvider.get();
            mainCoroutineDispatcher = (MainCoroutineDispatcher) holder.provideMainCoroutineDispatcherProvider.get();
            internetController = (ConnectivityRepository) holder.provideConnectivityProvider.get();
            nativeAdController = (AppRepository) holder.provideFileRepositoryProvider.get();
            ComponentRegistry registry = (ComponentRegistry) holder.provideActivityRegistryProvider.get();
            interstitialNewController = (InterstitialAdManager) holder.providePartialResultReporterProvider.get();
            mediaPlayerController = (BackgroundWorkerFactory) holder.provideHookRegistryProvider.get();
            googleMobileAdsConsentManager = (AppConfig) holder.provideAppMessagingProvider.get();
            helper2 = (Helper) holder.provideHelperProvider.get();
        }
    }
}
