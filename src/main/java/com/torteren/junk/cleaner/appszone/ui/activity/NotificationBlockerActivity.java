package com.torteren.junk.cleaner.appszone.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.d_2;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.x2_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import resources.ResourceAccess;

import drawables.DrawableAccess;

import listeners.PageScrollListener;

import strings.StringExtensions;

import com.bumptech.glide.c_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torteren.junk.cleaner.appszone.MyBaseApp;
import com.torteren.junk.cleaner.appszone.R;

import contracts.RequestPermissionContract;

import tabs.TabPagerMediator;

import helpers.a_2;

import adapters.h_2;

import screens.NotificationPagerAdapter;
import screens.s1_2;

import base.BaseActivity;

import java.util.List;

import l3.k_2;

import bindings.NotificationBlockerBinding;

import fragments.AppsManageFragment;

import utils.UiUtils;

import x0.q_2;

/**
 * Two-page screen: page 0 is the main tab and page 1 is the notifications list. Search is offered
 * only after notification-listener access is granted.
 */
public final class NotificationBlockerActivity extends BaseActivity implements PageScrollListener {
    public static final int defaultFlag = 0;
    public NotificationBlockerBinding binding;
    public AppsManageFragment appsManageFragment;
    public boolean mainTabSelected = true;
    public final d_2 permissionLauncher;

    public NotificationBlockerActivity() {
        super(9);
        RequestPermissionContract contract = new RequestPermissionContract();
        permissionLauncher = A(new a_2(16), contract);
    }

    @Override
    public final void handleBackPress() {
        NotificationBlockerBinding viewBinding = this.getBinding();
        // On page 1, back returns to page 0 instead of closing the screen.
        if (!this.mainTabSelected) {
            viewBinding.viewPager.setCurrentItem(0);
            return;
        } else {
            boolean hasQuery = String.valueOf(this.getBinding().searchEditext.getText()).length() > 0;
            // The screen closes only when the search field is empty and not showing (0 is
            // View.VISIBLE); otherwise the first back press clears and hides the search.
            if (!hasQuery && this.getBinding().searchEditext.getVisibility() != 0) {
                finish();
                return;
            }

            this.getBinding().searchEditext.setText("");
            if (this.appsManageFragment != null) {
                // The fragment's filter is reset too, because setText alone may not reach it once
                // the field is hidden.
                this.appsManageFragment.setSearchQuery("");
            }

            AppCompatEditText searchField = viewBinding.searchEditext;
            UiUtils.hideView(searchField);
            Activity activity = this.getActivity();
            Object lock = ResourceAccess.lock;
            Drawable drawable = DrawableAccess.getDrawable(activity, R.drawable.search_icon);
            viewBinding.searchIcon.setImageDrawable(drawable);

            TextView mainTitle = viewBinding.mainTitle;
            UiUtils.showView(mainTitle);
        }
    }

    public final NotificationBlockerBinding getBinding() {
        return this.binding;
    }

    /**
     * Sets the current tab and switches the pager to it. When access is granted, it also restores
     * the search icon and logs which tab was chosen.
     */
    public final void updateNotificationUi(final boolean selected) {
        NotificationBlockerBinding viewBinding = this.getBinding();
        this.mainTabSelected = selected;
        Context context = this.getActivity();
        final String packageName = context.getPackageName();
        String enabledListeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        boolean isGranted;
        if (enabledListeners != null) {
            // Access is granted when this package name appears in the secure setting's list of
            // enabled listeners; a null setting means none are enabled.
            isGranted = StringExtensions.contains(enabledListeners, packageName);
        } else {
            isGranted = false;
        }

        final ImageView searchIcon = viewBinding.searchIcon;
        if (isGranted) {
            Activity activity = this.getActivity();
            Object lock = ResourceAccess.lock;
            final Drawable drawable = DrawableAccess.getDrawable(activity, R.drawable.search_icon);
            searchIcon.setImageDrawable(drawable);
            UiUtils.showView(searchIcon);
            this.getActivity();
            // Gives "Noti_block_settings_click" for the main tab and
            // "Noti_block_Noti_notifications_click" for the other.
            final String message = "Noti_block_" + (selected ? "settings_click" : "Noti_notifications_click");
            try {
                if (c_2.p == null) {
                    Context appContext = MyBaseApp.appContext;
                    if (appContext != null) {
                        c_2.p = FirebaseAnalytics.getInstance(appContext);
                    }
                }
                FirebaseAnalytics analytics = c_2.p;
                String eventName = StringExtensions.trim(message).toString();
                analytics.a(new Bundle(), eventName);
            } catch (Exception e) {
                // analytics is best effort
            }
        }

        if (selected) {
            this.getBinding().viewPager.setCurrentItem(0);
        } else {
            // The search controls are hidden and cleared on page 1, so a query cannot stay in
            // place on a tab that has no search.
            this.getBinding().viewPager.setCurrentItem(1);
            UiUtils.hideView(searchIcon);
            final TextView searchField = viewBinding.searchEditext;
            UiUtils.hideView(searchField);
            searchField.setText("");

            TextView mainTitle = viewBinding.mainTitle;
            UiUtils.showView(mainTitle);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        this.screenName = "notification_blocker_Activity";
        this.activityTag = "NotificationCleanerActivity";
        super.onCreate(savedInstanceState);
        setContentView(this.getBinding().rootView);
        UiUtils.liveData.d(this, new k_2(9, new q_2(12, this)));

        NotificationBlockerBinding viewBinding = getBinding();
        ViewPager2 viewPager = viewBinding.viewPager;
        // Any failure while setting up the pager, tabs or listeners is swallowed, which can leave
        // the screen partly wired.
        try {
            viewPager.setAdapter(new NotificationPagerAdapter(this, this));
            new TabPagerMediator(viewBinding.tabLayout, viewPager, new a_2(15)).attach();
            androidx.viewpager2.adapter.c_2 pageCallback = new androidx.viewpager2.adapter.c_2(2, this);
            // registers a page change callback on the pager
            ((List) viewPager.H.b).add(pageCallback);
            final AppCompatEditText searchField = viewBinding.searchEditext;
            UiUtils.hideView(searchField);
            TextView searchText = getBinding().searchEditext;
            searchText.addTextChangedListener(new x2_2(this, 2));
            viewBinding.backButton.setOnClickListener(new s1_2(this, 0));
            viewBinding.grantButton.setOnClickListener(new s1_2(this, 1));
            viewBinding.searchIcon.setOnClickListener(new h_2(this, 9, viewBinding));
        } catch (Exception e) {
            // setup errors are ignored
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    /**
     * Permission is checked on every resume so the layout updates after the user comes back from
     * the system settings.
     */
    @Override
    public final void onResume() {
        super.onResume();
        NotificationBlockerBinding viewBinding = this.getBinding();
        TextView mainTitle = viewBinding.mainTitle;
        UiUtils.showView(mainTitle);
        Context context = this.getActivity();
        String packageName = context.getPackageName();
        String enabledListeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        boolean isGranted;
        if (enabledListeners != null) {
            isGranted = StringExtensions.contains(enabledListeners, packageName);
        } else {
            isGranted = false;
        }

        final ConstraintLayout noPermissionsLayout = viewBinding.noPermissionsLayout;
        final TextView searchField = viewBinding.searchEditext;
        final ImageView searchIcon = viewBinding.searchIcon;
        if (isGranted) {
            UiUtils.hideView(searchField);
            searchField.setText("");
            UiUtils.showView(searchIcon);
            Activity activity = this.getActivity();
            Object lock = ResourceAccess.lock;
            Drawable drawable = DrawableAccess.getDrawable(activity, R.drawable.search_icon);
            searchIcon.setImageDrawable(drawable);
            // This always selects page 0, so returning to the screen resets the tab.
            this.updateNotificationUi(true);
            this.getActivity();
            try {
                if (c_2.p == null) {
                    Context appContext = MyBaseApp.appContext;
                    if (appContext != null) {
                        c_2.p = FirebaseAnalytics.getInstance(appContext);
                    }
                }
                FirebaseAnalytics analytics = c_2.p;
                String eventName = StringExtensions.trim("Noti_List_oncreate").toString();
                analytics.a(new Bundle(), eventName);
            } catch (Exception e) {
                // analytics is best effort
            }
            UiUtils.hideView(noPermissionsLayout);
        } else {
            this.getActivity();
            try {
                if (c_2.p == null) {
                    Context appContext = MyBaseApp.appContext;
                    if (appContext != null) {
                        c_2.p = FirebaseAnalytics.getInstance(appContext);
                    }
                }
                FirebaseAnalytics analytics = c_2.p;
                String eventName = StringExtensions.trim("Noti_permission_oncreate").toString();
                analytics.a(new Bundle(), eventName);
            } catch (Exception e) {
                // analytics is best effort
            }
            UiUtils.hideView(searchIcon);
            UiUtils.hideView(searchField);
            UiUtils.showView(noPermissionsLayout);
        }
    }

    @Override
    public final void onPageScrollStateChanged(RecyclerView recyclerView, int state) {
        // State 0 is idle and state 1 is dragging. Swiping is turned off while a drag is in
        // progress and turned back on once the pager is idle.
        switch (state) {
            case 0:
                this.getBinding().viewPager.setUserInputEnabled(true);
                break;
            case 1:
                this.getBinding().viewPager.setUserInputEnabled(false);
                break;
            default:
        }
    }
}
