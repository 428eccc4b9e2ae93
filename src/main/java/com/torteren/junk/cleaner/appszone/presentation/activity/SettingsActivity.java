/*
 * Runs the settings screen. onCreate inflates the layout binding and makes this activity the click
 * listener of its rows. It also wires the notification switch to the permission and settings
 * launchers, tints the header for night or day mode, shows the stored junk size and hides the
 * upgrade card for premium users. onClick picks the row by comparing view ids. Several rows first
 * log an analytics event through the shared FirebaseAnalytics holder, then start another screen, a
 * system settings page, a share sheet or the rate dialog. onResume re-reads the version name and
 * storage access each time the screen returns, so the storage switch follows changes made in
 * system settings.
 */
package com.torteren.junk.cleaner.appszone.presentation.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torteren.junk.cleaner.appszone.R;
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp;

import kotlin.Unit;

import unnamed.ActionClickListener;
import unnamed.AdConfig;
import unnamed.AnalyticsHolder;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.BillingConnectionListener;
import unnamed.BillingManager;
import unnamed.DialogBinding51;
import unnamed.Intrinsics;
import unnamed.JunkNotificationHelper;
import unnamed.LayoutSettingsScreenBinding;
import unnamed.ResultContract;
import unnamed.SettingsResultHandler2;
import unnamed.ToastUtils;
import unnamed.ViewClickListener2;

/**
 * One listener serves all rows: onCreate registers this instance on each of them, and onClick
 * tells them apart by id.
 */
public final class SettingsActivity extends BaseActivity implements View.OnClickListener {
    /** The value callers read while no setting has been chosen. */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set in onCreate; read it through getBinding, which fails instead of returning null when
     * called earlier.
     */
    public LayoutSettingsScreenBinding binding;
    /** The rate-us dialog while it is shown; its buttons dismiss it. */
    public Dialog dialog;
    public JunkNotificationHelper notificationController;
    /**
     * The results of the launchers go to SettingsResultHandler2 with modes as follows: premium 0,
     * storage permission 1, notification permission 2, notification settings 3. The language
     * launcher's result goes nowhere.
     */
    public final ActivityResultLauncher<Object> languageLauncher;
    public final ActivityResultLauncher<Object> premiumLauncher;
    public final ActivityResultLauncher<Object> permissionLauncher;
    public final ActivityResultLauncher<Object> notificationPermissionLauncher;
    public final ActivityResultLauncher<Object> notificationSettingsLauncher;

    /**
     * All five launchers are final fields, so this constructor is the only place they can be
     * assigned.
     */
    public SettingsActivity() {
        // Launchers are registered in the constructor because result launchers must be registered
        // before the activity reaches STARTED; registering later in onClick would throw. The
        // handler mode (0 to 3) selects which result handler runs.
        super();
        // premiumLauncher and languageLauncher are launched with Intents (contract 0 starts an
        // activity for its result); permissionLauncher asks for the storage permission and
        // notificationPermissionLauncher for notifications (contract 2 asks for a permission).
        this.premiumLauncher = registerForActivityResult(new ResultContract(0), new SettingsResultHandler2(this, 0));
        // The empty callback means nothing in this class reacts to what the language screen
        // returns.
        this.languageLauncher = registerForActivityResult(new ResultContract(0), result -> { });
        permissionLauncher = registerForActivityResult(new ResultContract(2), new SettingsResultHandler2(this, 1));
        notificationPermissionLauncher = registerForActivityResult(new ResultContract(2), new SettingsResultHandler2(this, 2));
        notificationSettingsLauncher = registerForActivityResult(new ResultContract(0), new SettingsResultHandler2(this, 3));
    }
    /**
     * Returns the binding once onCreate has set it. Before that, the uninitialized-property helper
     * is called with the field name, and the throw null behind it raises a NullPointerException,
     * so the method never returns null.
     */
    public final LayoutSettingsScreenBinding getBinding() {
        LayoutSettingsScreenBinding settingBinding = this.binding;
        if (settingBinding != null) {
            return settingBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Hides the premium row once the ad-free purchase is stored; it stays for everyone else.
     */
    public final void updatePurchaseViews(LayoutSettingsScreenBinding toggle) {
        // Only hides the row: nothing here shows it again, and for users without the stored
        // purchase the row keeps the visibility it already has.
        if (getSharedPreferences().isPremium()) {
            toggle.premiumLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Back: an interstitial may show first; the screen finishes once it closes (or at once).
     */
    @Override
    public final void initialize() {
        getInterstitialNewController().showInterstitial(activityContext(), AdConfig.navInterstitial, new BillingConnectionListener(this, 16));
    }

    @Override
    public void onClick(View view) {
        // A null view does nothing. Otherwise the rows are tested in this order and only the first
        // matching id acts, so a view sharing an id with an earlier row would never reach its own
        // branch.
        if (view != null) {
            if (view.getId() == getBinding().languageLayout.getId()) {
                activityContext();
                // Logging pattern repeated for several rows. If the shared holder is empty, it is
                // filled from the application context. Any Exception thrown while logging,
                // including the throw null when no context exists, is swallowed below, so logging
                // never stops the navigation that follows.
                try {
                    if (AnalyticsHolder.firebaseAnalytics == null) {
                        Context context = MyBaseApp.appContext;
                        if (context != null) {
                            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                            AnalyticsHolder.firebaseAnalytics = instance;
                        }
                    }
                    FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.firebaseAnalytics;
                    if (firebaseAnalytics != null) {
                        firebaseAnalytics.logEvent("language_clicked_Setting".trim(), new Bundle());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                        throw null;
                    }
                } catch (Exception ignored) {
                }
                Intent intent = new Intent(this, LanguageActivity.class);
                this.languageLauncher.launch(intent);
            } else if (view.getId() == getBinding().upgradePremiumCard.getId()) {
                activityContext();
                try {
                    if (AnalyticsHolder.firebaseAnalytics == null) {
                        Context context2 = MyBaseApp.appContext;
                        if (context2 != null) {
                            FirebaseAnalytics instance2 = FirebaseAnalytics.getInstance(context2);
                            AnalyticsHolder.firebaseAnalytics = instance2;
                        }
                    }
                    FirebaseAnalytics firebaseAnalytics2 = AnalyticsHolder.firebaseAnalytics;
                    if (firebaseAnalytics2 != null) {
                        firebaseAnalytics2.logEvent("Settings_Upgrade_premium_click".trim(), new Bundle());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                        throw null;
                    }
                } catch (Exception ignored) {
                }
                // Offline, only a toast appears and the premium screen is not opened.
                if (getInternetController().isConnected()) {
                    BillingManager premiumHelper = getProductsPurchaseHelper();
                    // If the purchase helper was never assigned, the click does nothing. No toast
                    // and no screen appear.
                    if (premiumHelper != null) {
                        // The price is read from the billing state at tap time, so a price that
                        // loaded after the screen opened is still passed on.
                        String productInfo = premiumHelper.getState().getValue().getPrice();
                        // The price may not have loaded yet. In that case mPrice is sent empty,
                        // and the premium screen has to cope with a missing price.
                        Intent intent2 = new Intent(activityContext(), PremiumActivity.class).putExtra("mPrice", productInfo);
                        // Its result is handled by SettingsResultHandler2 with mode 0.
                        premiumLauncher.launch(intent2);
                    }
                } else {
                    Activity activity = activityContext();
                    String string = getString(R.string.check_internet_connection);
                    ToastUtils.showToast(activity, string);
                }
            } else if (view.getId() == getBinding().dialogOptionLayout.getId()) {
                // The dialog is built anew on each tap, and the dialog field is replaced by the
                // newest one for its close and submit listeners.
                DialogBinding51 dialogBinding = DialogBinding51.inflate(getLayoutInflater());
                Dialog dialog = new Dialog(this);
                this.dialog = dialog;
                dialog.setContentView(dialogBinding.root);
                if (dialog.getWindow() != null) {
                    Window window = dialog.getWindow();
                    // The window background and size are set before show, while the window already
                    // exists but is not yet displayed.
                    window.setBackgroundDrawable(new ColorDrawable(0));
                }
                if (dialog.getWindow() != null) {
                    Window window2 = dialog.getWindow();
                    window2.setLayout(-2, -2);
                }
                dialog.show();
                // After show, the decor view's background is also made transparent, so no default
                // dialog frame appears around the layout.
                Window window3 = dialog.getWindow();
                View decorView = window3 != null ? window3.getDecorView() : null;
                if (decorView != null) {
                    decorView.setBackgroundResource(android.R.color.transparent);
                }
                ((TextView) dialogBinding.submitText).setOnClickListener(new ActionClickListener(22, dialogBinding, this));
                ((ShapeableImageView) dialogBinding.closeIcon).setOnClickListener(new ViewClickListener2(this, 1));
            } else if (view.getId() == getBinding().notificationLayout.getId()) {
                activityContext();
                try {
                    if (AnalyticsHolder.firebaseAnalytics == null) {
                        Context context3 = MyBaseApp.appContext;
                        if (context3 != null) {
                            FirebaseAnalytics instance3 = FirebaseAnalytics.getInstance(context3);
                            AnalyticsHolder.firebaseAnalytics = instance3;
                        }
                    }
                    FirebaseAnalytics firebaseAnalytics3 = AnalyticsHolder.firebaseAnalytics;
                    if (firebaseAnalytics3 != null) {
                        firebaseAnalytics3.logEvent("Settings_PN_click".trim(), new Bundle());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                        throw null;
                    }
                } catch (Exception ignored) {
                }
                try {
                    // The notification and sounds rows open the same screen and differ only in the
                    // type extra, "noti" here and "sounds" below. A failure to start that screen
                    // is ignored.
                    startActivity(new Intent(this, NotificationManageActivity.class).putExtra("type", "noti"));
                } catch (Exception ignored) {
                }
            } else if (view.getId() == getBinding().soundsLayout.getId()) {
                try {
                    startActivity(new Intent(this, NotificationManageActivity.class).putExtra("type", "sounds"));
                } catch (Exception ignored) {
                }
            } else if (view.getId() == getBinding().toolbarIcon.getId()) {
                performBack();
            } else if (view.getId() == getBinding().storageAccessSwitch.getId() || view.getId() == getBinding().storageAccessLayout.getId()) {
                // Tapping the switch or its row does the same thing. Without storage access, the
                // tap is logged and access is requested. With access already held, a system
                // settings page for this app opens instead.
                if (!AppUtils.hasStorageAccess(this)) {
                    activityContext();
                    try {
                        if (AnalyticsHolder.firebaseAnalytics == null) {
                            Context context4 = MyBaseApp.appContext;
                            if (context4 != null) {
                                FirebaseAnalytics instance4 = FirebaseAnalytics.getInstance(context4);
                                AnalyticsHolder.firebaseAnalytics = instance4;
                            }
                        }
                        FirebaseAnalytics firebaseAnalytics4 = AnalyticsHolder.firebaseAnalytics;
                        if (firebaseAnalytics4 != null) {
                            firebaseAnalytics4.logEvent("Settings_stoarage_access_on_off_click".trim(), new Bundle());
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                            throw null;
                        }
                    } catch (Exception ignored) {
                    }
                    AppUtils.requestAllFilesAccess(activityContext(), type -> {
                        // Below Android 11 the runtime permission is asked here; from 11 on the
                        // system screen has been opened and onResume re-reads the switch.
                        if (type == unnamed.PermissionType.SIMPLE) {
                            permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                        }
                        return Unit.INSTANCE;
                    });
                } else if (Build.VERSION.SDK_INT >= 30) {
                    // From Android 11 (API 30), with access held, this opens the system page for
                    // this app's all-files access.
                    Intent settingsIntent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                    settingsIntent.addFlags(268435456);
                    settingsIntent.addCategory("android.intent.category.DEFAULT");
                    // The package: URI points the settings page at this app only.
                    settingsIntent.setData(Uri.parse("package:" + getPackageName()));
                    try {
                        startActivity(settingsIntent);
                    } catch (Exception ignored) {
                    }
                } else if (Build.VERSION.SDK_INT >= 23) {
                    // From API 23 to 29 with the permission held, the app's details page opens
                    // inside a chooser titled Phone Cleaner. Below API 23, this branch does
                    // nothing.
                    Context context = activityContext();
                    Intent detailsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    detailsIntent.setData(Uri.parse("package:" + context.getPackageName()));
                    try {
                        Intent chooserIntent = Intent.createChooser(detailsIntent, "Phone Cleaner");
                        context.startActivity(chooserIntent);
                    } catch (Exception ignored) {
                    }
                }
            } else if (view.getId() == getBinding().shareLayout.getId()) {
                try {
                    String packageName = getPackageName();
                    Intent shareIntent = new Intent();
                    shareIntent.setAction("android.intent.action.SEND");
                    shareIntent.putExtra("android.intent.extra.SUBJECT", getString(R.string.app_name));
                    // The shared text ends with a store link built from getPackageName, so the
                    // link follows the application id of the installed build.
                    shareIntent.putExtra("android.intent.extra.TEXT", " Wow amazing! This app cleaned phone junk files. Super efficient.\nFree to download\n\nCheck out the App at: https://play.google.com/store/apps/details?id=" + packageName);
                    shareIntent.setType("text/plain");
                    // If no app can take the text, startActivity throws and the catch swallows it.
                    startActivity(shareIntent);
                } catch (Exception ignored) {
                }
            } else if (view.getId() == getBinding().privacyPolicyLayout.getId()) {
                try {
                    startActivity(new Intent(this, PrivacyPolicyActivity.class));
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Assigned before super.onCreate, so the base class's onCreate already sees these names.
        screenName = "setting_Activity";
        screenClass = "SettingsActivity";
        super.onCreate(bundle);
        // The binding is created and set as content before any getBinding call below, which would
        // otherwise throw.
        this.binding = LayoutSettingsScreenBinding.inflate(getLayoutInflater());
        this.notificationController = getHelper();
        setContentView(getBinding().root);
        Activity activity = activityContext();
        // 1 when the night UI mode is active
        int darkMode = (activityContext().getResources().getConfiguration().uiMode & 48) == 32 ? 1 : 0;
        // The status bar is mainDark in night mode and blue otherwise.
        ToastUtils.setStatusBarColorRes(activity, darkMode != 0 ? R.color.mainDark : R.color.blue);
        // The language row shows the locale name stored in preferences.
        getBinding().languageText.setText(getSharedPreferences().getLocaleLanguageName());
        getBinding().upgradePremiumCard.setOnClickListener(this);
        getBinding().dialogOptionLayout.setOnClickListener(this);
        getBinding().notificationLayout.setOnClickListener(this);
        getBinding().toolbarIcon.setOnClickListener(this);
        getBinding().storageAccessSwitch.setOnClickListener(this);
        getBinding().shareLayout.setOnClickListener(this);
        getBinding().privacyPolicyLayout.setOnClickListener(this);
        getBinding().storageAccessLayout.setOnClickListener(this);
        getBinding().soundsLayout.setOnClickListener(this);
        getBinding().languageLayout.setOnClickListener(this);
        // The switch starts from the system state. Turning it on asks for the notification
        // permission; turning it off opens the system notification settings, since an app cannot
        // withdraw the permission itself.
        getBinding().notificationSwitch.setChecked(ToastUtils.areNotificationsEnabled(this));
        // The listener is attached after the initial setChecked, so restoring the system state
        // does not launch a request.
        getBinding().notificationSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            if (isChecked) {
                // Below API 33, no request is made because the runtime notification permission
                // exists only from 33, and the switch simply stays on.
                if (Build.VERSION.SDK_INT >= 33) {
                    notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                }
            } else {
                // The result comes back to SettingsResultHandler2 with mode 3.
                notificationSettingsLauncher.launch(new Intent("android.settings.APP_NOTIFICATION_SETTINGS").putExtra("android.provider.extra.APP_PACKAGE", getPackageName()));
            }
        });
        LayoutSettingsScreenBinding settingBinding = getBinding();
        // Same night test as above. In night mode the header and its card take whiteToBlackAb. In
        // day mode the card takes white_rectangle, the junk size and label turn blue, and the
        // subtitle and toolbar icon turn black.
        darkMode = (activityContext().getResources().getConfiguration().uiMode & 48) == 32 ? 1 : 0;
        View headerCard = settingBinding.headerCard;
        if (darkMode != 0) {
            settingBinding.headerBackground.setBackgroundResource(R.color.whiteToBlackAb);
            headerCard.setBackgroundResource(R.color.whiteToBlackAb);
        } else {
            headerCard.setBackgroundResource(R.drawable.white_rectangle);
            int color = ContextCompat.getColor(activityContext(), R.color.blue);
            settingBinding.junkSizeText.setTextColor(color);
            color = ContextCompat.getColor(activityContext(), R.color.blue);
            settingBinding.headerLabelText.setTextColor(color);
            color = ContextCompat.getColor(activityContext(), R.color.black);
            settingBinding.headerSubtitleText.setTextColor(color);
            color = ContextCompat.getColor(activityContext(), R.color.black);
            settingBinding.toolbarIcon.setColorFilter(color);
        }
        // The stored junk size is read as bytes and is 0 when never saved. It is formatted as a
        // file size with commas turned into dots, so a locale output of 1,5 MB becomes 1.5 MB.
        long junkSize = getSharedPreferences().preferences.getLong("JUNK_SIZE", 0L);
        // Stays empty if formatting throws, so the junk size text is then blank.
        String formattedSize = "";
        try {
            String fileSize = Formatter.formatFileSize(this, junkSize);
            formattedSize = fileSize.replace(",", ".");
        } catch (Exception ignored) {
        }
        getBinding().junkSizeText.setText(new StringBuilder().append((CharSequence) formattedSize).toString());
        // Premium users lose the upgrade card and everyone else sees it. For a non-premium user
        // with no purchase helper set, onCreate fails with the uninitialized-property error.
        if (getSharedPreferences().isPremium()) {
            View upgradeCard = getBinding().upgradePremiumCard;
            upgradeCard.setVisibility(View.GONE);
        } else {
            View upgradeCard = getBinding().upgradePremiumCard;
            upgradeCard.setVisibility(View.VISIBLE);
            BillingManager purchaseHelper = getProductsPurchaseHelper();
            if (purchaseHelper != null) {
                updatePurchaseViews(settingBinding);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("productsPurchaseHelper");
                throw null;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every return to the screen. If any exception occurs, such as the package info
        // lookup failing, the catch leaves the remaining views as they were, including the storage
        // switch.
        LayoutSettingsScreenBinding settingBinding = getBinding();
        try {
            PackageManager packageManager = getPackageManager();
            String packageName = getPackageName();
            settingBinding.versionText.setText(packageManager.getPackageInfo(packageName, 0).versionName);
            // From Android 11 the switch shows all-files access; earlier it shows whether
            // WRITE_EXTERNAL_STORAGE is granted.
            if (Build.VERSION.SDK_INT >= 30) {
                settingBinding.storageAccessSwitch.setChecked(Environment.isExternalStorageManager());
            } else {
                SwitchCompat storageSwitch = settingBinding.storageAccessSwitch;
                boolean granted = true;
                if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                    granted = false;
                }
                storageSwitch.setChecked(granted);
            }
        } catch (Exception ignored) {
        }
    }
}
