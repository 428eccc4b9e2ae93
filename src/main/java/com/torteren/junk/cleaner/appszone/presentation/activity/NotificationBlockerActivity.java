/*
 * Runs the notification blocker screen: a two-page ViewPager2 (page 0 "Apps", page 1
 * "Notifications"), a header, a search icon with a hidden search field, and a no-permission
 * layout. Each resume checks whether this package is listed in the secure setting
 * "enabled_notification_listeners" and shows either search or the no-permission layout. The
 * mainTabSelected flag mirrors the current page: updateNotificationUi sets it before moving the
 * pager, and the page callback calls back only when the flag disagrees. Back works in stages: page
 * 1 goes to page 0, then an open search closes, then the screen finishes.
 */
package com.torteren.junk.cleaner.appszone.presentation.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp;
import com.torteren.junk.cleaner.appszone.R;

import unnamed.ActionClickListener;
import unnamed.AnalyticsHolder;
import unnamed.BaseActivity;
import unnamed.NotificationBlockerClickListener;
import unnamed.NotificationBlockerFragment;
import unnamed.NotificationBlockerViews;
import unnamed.NotificationPagerAdapter;
import unnamed.SearchTextWatcher;
import unnamed.ViewFinder;

public final class NotificationBlockerActivity extends BaseActivity {
    public static final int defaultFlag = 0;
    public static final int INITIAL_STATE = 0;
    /**
     * Built in onCreate and read through getBinding; it is null until then, so none of the UI
     * methods may run earlier.
     */
    public NotificationBlockerViews binding;
    /**
     * handleBackPress hands it an empty query through SearchTextWatcher.applyQuery; a null value
     * skips that step.
     */
    public NotificationBlockerFragment appsManageFragment;
    /**
     * True while page 0 is current; it starts true to match the pager's first item, and
     * onPageSelected compares the new page against it.
     */
    public boolean mainTabSelected = true;
    // Opens the notification-listener settings; the result needs no handling, onResume re-reads
    // the access.
    public final ActivityResultLauncher<Intent> permissionLauncher;

    /**
     * The launcher is registered in the constructor because registerForActivityResult must be
     * called before the activity reaches the started state.
     */
    public NotificationBlockerActivity() {
        super();
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        });
    }

    /** The back button: leaves the screen as the back key does. */
    @Override
    public final void initialize() {
        handleBackPress();
    }

    /**
     * On page 1 it returns to page 0. On page 0, text in the search field or a visible field makes
     * it clear and close the search. Only an empty, non-visible field finishes the activity.
     */
    @Override
    public final void handleBackPress() {
        NotificationBlockerViews viewBinding = this.getBinding();
        if (!this.mainTabSelected) {
            viewBinding.viewPager.setCurrentItem(0);
            return;
        } else {
            boolean hasQuery = String.valueOf(this.getBinding().searchInput.getText()).length() > 0;
            // 0 is View.VISIBLE, so an empty field that is GONE finishes the screen, while an
            // empty but visible field is only closed.
            if (!hasQuery && this.getBinding().searchInput.getVisibility() != 0) {
                finish();
                return;
            }

            // The text is cleared and the fragment gets an empty query; then the icon gets the
            // search drawable again and the header replaces the field.
            this.getBinding().searchInput.setText("");
            if (this.appsManageFragment != null) {
                SearchTextWatcher.applyQuery(this.appsManageFragment, "");
            }

            EditText searchField = viewBinding.searchInput;
            searchField.setVisibility(View.GONE);
            Activity activity = this.getActivity();
            Drawable drawable = activity.getDrawable(R.drawable.search_icon);
            viewBinding.searchIcon.setImageDrawable(drawable);

            TextView mainTitle = viewBinding.header;
            mainTitle.setVisibility(View.VISIBLE);
        }
    }

    public final NotificationBlockerViews getBinding() {
        return this.binding;
    }

    /**
     * Stores the chosen page in mainTabSelected before moving the pager, so the resulting
     * onPageSelected finds a match and does not call back in. With access it shows the search icon
     * and logs an event: true gives "Noti_block_settings_click" and false gives
     * "Noti_block_Noti_notifications_click". Page 1 then hides the icon again and clears and hides
     * the field, so search is offered only on page 0.
     */
    public final void updateNotificationUi(final boolean selected) {
        NotificationBlockerViews viewBinding = this.getBinding();
        this.mainTabSelected = selected;
        Context context = this.getActivity();
        final String packageName = context.getPackageName();
        String enabledListeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        boolean isGranted;
        // A missing setting (null) counts as no access; otherwise the package name is matched as a
        // substring of the stored list.
        if (enabledListeners != null) {
            isGranted = enabledListeners.contains(packageName);
        } else {
            isGranted = false;
        }

        final ImageView searchIcon = viewBinding.searchIcon;
        if (isGranted) {
            Activity activity = this.getActivity();
            final Drawable drawable = activity.getDrawable(R.drawable.search_icon);
            searchIcon.setImageDrawable(drawable);
            searchIcon.setVisibility(View.VISIBLE);
            this.getActivity();
            final String message = "Noti_block_" + (selected ? "settings_click" : "Noti_notifications_click");
            try {
                // The shared analytics instance is created from the application context on first
                // use. If that context is null, the instance stays null and logEvent throws. The
                // catch swallows this, so analytics never stops the UI update.
                if (AnalyticsHolder.firebaseAnalytics == null) {
                    Context appContext = MyBaseApp.appContext;
                    if (appContext != null) {
                        AnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(appContext);
                    }
                }
                FirebaseAnalytics analytics = AnalyticsHolder.firebaseAnalytics;
                String eventName = message.trim();
                analytics.logEvent(eventName, new Bundle());
            } catch (Exception e) {
                // analytics is best effort
            }
        }

        if (selected) {
            this.getBinding().viewPager.setCurrentItem(0);
        } else {
            this.getBinding().viewPager.setCurrentItem(1);
            searchIcon.setVisibility(View.GONE);
            final TextView searchField = viewBinding.searchInput;
            searchField.setVisibility(View.GONE);
            searchField.setText("");

            TextView mainTitle = viewBinding.header;
            mainTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        this.screenName = "notification_blocker_Activity";
        this.screenClass = "NotificationCleanerActivity";
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_notification_blocker, null, false);
        // Views are looked up by id in the binding's constructor order; the layout ids mainTitle
        // and searchEditext become the fields header and searchInput.
        this.binding = new NotificationBlockerViews((ConstraintLayout) view, ViewFinder.findChildViewById(view, R.id.backButton),
                ViewFinder.findChildViewById(view, R.id.grantButton), ViewFinder.findChildViewById(view, R.id.mainTitle),
                ViewFinder.findChildViewById(view, R.id.noPermissionsLayout), ViewFinder.findChildViewById(view, R.id.searchIcon),
                ViewFinder.findChildViewById(view, R.id.searchEditext), ViewFinder.findChildViewById(view, R.id.tabLayout),
                ViewFinder.findChildViewById(view, R.id.viewPager));
        setContentView(this.getBinding().getRoot());

        NotificationBlockerViews viewBinding = getBinding();
        ViewPager2 viewPager = viewBinding.viewPager;
        // Any exception during this wiring is swallowed, and the steps after it are skipped.
        try {
            viewPager.setAdapter(new NotificationPagerAdapter(this));
            // Position 0 is titled "Apps" and any other position "Notifications". attach comes
            // after setAdapter because TabLayoutMediator needs the pager's adapter when it
            // attaches.
            new TabLayoutMediator(viewBinding.tabLayout, viewPager, (tab, position) ->
                    tab.setText(position == 0 ? "Apps" : "Notifications")).attach();
            // registers a page change callback on the pager: a page chosen by swipe selects its
            // tab, and swiping stays enabled while a drag is in progress
            viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    // A swipe from page 0 to page 1 calls updateNotificationUi(false). The
                    // setCurrentItem inside that method finds the flag already set, so the
                    // callback stops there without a loop or a second analytics event.
                    if ((position == 0) != mainTabSelected) {
                        updateNotificationUi(position == 0);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    NotificationBlockerActivity.this.onPageScrollStateChanged(null, state);
                }
            });
            // The search field starts hidden. The watcher is added once, so it also sees the
            // programmatic clears done on back and on page changes.
            final EditText searchField = viewBinding.searchInput;
            searchField.setVisibility(View.GONE);
            TextView searchText = getBinding().searchInput;
            searchText.addTextChangedListener(new SearchTextWatcher(this));
            viewBinding.backButton.setOnClickListener(new NotificationBlockerClickListener(this, 0));
            viewBinding.grantButton.setOnClickListener(new NotificationBlockerClickListener(this, 1));
            viewBinding.searchIcon.setOnClickListener(new ActionClickListener(16, this, viewBinding));
        } catch (Exception e) {
            // setup errors are ignored
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * Runs on every return to the screen, so a change of notification access shows up here. With
     * access it resets the search and returns to page 0 through updateNotificationUi(true), which
     * logs its own event. It then logs "Noti_List_oncreate" and hides the no-permission layout.
     * Without access it logs "Noti_permission_oncreate", hides search and shows that layout.
     */
    @Override
    public final void onResume() {
        super.onResume();
        NotificationBlockerViews viewBinding = this.getBinding();
        TextView mainTitle = viewBinding.header;
        mainTitle.setVisibility(View.VISIBLE);
        Context context = this.getActivity();
        String packageName = context.getPackageName();
        String enabledListeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        boolean isGranted;
        if (enabledListeners != null) {
            isGranted = enabledListeners.contains(packageName);
        } else {
            isGranted = false;
        }

        final ConstraintLayout noPermissionsLayout = viewBinding.noPermissionsLayout;
        final TextView searchField = viewBinding.searchInput;
        final ImageView searchIcon = viewBinding.searchIcon;
        if (isGranted) {
            searchField.setVisibility(View.GONE);
            searchField.setText("");
            searchIcon.setVisibility(View.VISIBLE);
            Activity activity = this.getActivity();
            Drawable drawable = activity.getDrawable(R.drawable.search_icon);
            searchIcon.setImageDrawable(drawable);
            this.updateNotificationUi(true);
            this.getActivity();
            try {
                if (AnalyticsHolder.firebaseAnalytics == null) {
                    Context appContext = MyBaseApp.appContext;
                    if (appContext != null) {
                        AnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(appContext);
                    }
                }
                FirebaseAnalytics analytics = AnalyticsHolder.firebaseAnalytics;
                String eventName = "Noti_List_oncreate".trim();
                analytics.logEvent(eventName, new Bundle());
            } catch (Exception e) {
                // analytics is best effort
            }
            noPermissionsLayout.setVisibility(View.GONE);
        } else {
            this.getActivity();
            try {
                if (AnalyticsHolder.firebaseAnalytics == null) {
                    Context appContext = MyBaseApp.appContext;
                    if (appContext != null) {
                        AnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(appContext);
                    }
                }
                FirebaseAnalytics analytics = AnalyticsHolder.firebaseAnalytics;
                String eventName = "Noti_permission_oncreate".trim();
                analytics.logEvent(eventName, new Bundle());
            } catch (Exception e) {
                // analytics is best effort
            }
            searchIcon.setVisibility(View.GONE);
            searchField.setVisibility(View.GONE);
            noPermissionsLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void onPageScrollStateChanged(RecyclerView recyclerView, int state) {
        // State 0 is idle and state 1 is dragging. Swiping stays on while a drag is in
        // progress and once the pager is idle.
        switch (state) {
            case 0:
                this.getBinding().viewPager.setUserInputEnabled(true);
                break;
            case 1:
                this.getBinding().viewPager.setUserInputEnabled(true);
                break;
            // Settling and any other state leave setUserInputEnabled as it was.
            default:
        }
    }
}
