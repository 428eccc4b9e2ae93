package com.torteren.junk.cleaner.appszone.ui.activity;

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

import androidx.activity.result.d_2;
import androidx.appcompat.widget.SwitchCompat;

import a3.ProductsCallback;

import bd.DialogActionListener;

import c0.PermissionChecker;

import cg.AnalyticsEvents;

import com.bumptech.glide.c_2;
import com.google.android.gms.internal.ads.qd_2;
import com.google.android.gms.internal.ads.sh0;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.torteren.junk.cleaner.appszone.MyBaseApp;
import com.torteren.junk.cleaner.appszone.R;

import d.StartActivityContract;
import d.RequestPermissionContract;

import dh.StorageUtils;

import fe.SettingResultCallback;
import fe.StoragePermissionCallback;
import fe.BaseActivity;

import gb.KotlinChecks;

import l5.ProductInfo;
import l5.PremiumProductHelper;

import td.SettingBinding;

import xe.ActivityUtils;

import zd.DialogDismissListener;

import ze.ProductsPurchaseHelper;

public final class SettingActivity extends BaseActivity implements View.OnClickListener {
    public PremiumProductHelper premiumProductHelper;
    public SettingBinding binding;
    public final d_2 permissionLauncher;
    public final d_2 languageLauncher;
    public final d_2 premiumLauncher;

    public SettingActivity() {
        // Launchers are registered in the constructor because result launchers must be registered
        // before the activity reaches STARTED; registering later in onClick would throw. The
        // callback tag (0, 1, 2) selects which result handler runs.
        super(5);
        RequestPermissionContract requestPermissionContract = new RequestPermissionContract();
        // The contract names here do not match their use: premiumLauncher and languageLauncher are
        // launched with Intents, while permissionLauncher uses the start-activity contract. Check
        // the contract types before adding a launch call or changing one.
        this.premiumLauncher = registerForResult(new SettingResultCallback(this, 0), requestPermissionContract);
        RequestPermissionContract requestPermissionContract2 = new RequestPermissionContract();
        this.languageLauncher = registerForResult(new SettingResultCallback(this, 1), requestPermissionContract2);
        StartActivityContract startActivityForResult = new StartActivityContract(0);
        permissionLauncher = registerForResult(new SettingResultCallback(this, 2), startActivityForResult);
    }
    public final SettingBinding getBinding() {
        SettingBinding settingBinding = this.binding;
        if (settingBinding != null) {
            return settingBinding;
        }
        // The helper always throws, so the throw null is never reached. It exists only to end the
        // method for the compiler. Any call before onCreate's setContentView path has assigned
        // binding fails here.
        KotlinChecks.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            if (view.getId() == getBinding().languageLayout.getId()) {
                getActivity();
                try {
                    // The analytics instance is created once, lazily, and cached in a shared
                    // static. If MyBaseApp.appContext is still null it stays unset, and the else
                    // branch below throws. The surrounding catch swallows that, so a missing
                    // context only drops the event and never blocks navigation.
                    if (c_2.p == null) {
                        Context context = MyBaseApp.appContext;
                        if (context != null) {
                            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                            KotlinChecks.checkNotNullExpressionValue("getInstance(...)", instance);
                            c_2.p = instance;
                        }
                    }
                    FirebaseAnalytics firebaseAnalytics = c_2.p;
                    if (firebaseAnalytics != null) {
                        firebaseAnalytics.a(new Bundle(), AnalyticsEvents.trim("language_clicked_Setting").toString());
                    } else {
                        KotlinChecks.throwUninitializedPropertyAccessException("firebaseAnalytics");
                        throw null;
                    }
                } catch (Exception ignored) {
                }
                // Navigation happens outside the try, so the language screen opens even when
                // logging the click failed.
                Intent intent = new Intent(this, LanguageActivity.class);
                this.languageLauncher.a(intent);
            } else if (view.getId() == getBinding().upgradePremiumCard.getId()) {
                getActivity();
                try {
                    if (c_2.p == null) {
                        Context context2 = MyBaseApp.appContext;
                        if (context2 != null) {
                            FirebaseAnalytics instance2 = FirebaseAnalytics.getInstance(context2);
                            KotlinChecks.checkNotNullExpressionValue("getInstance(...)", instance2);
                            c_2.p = instance2;
                        }
                    }
                    FirebaseAnalytics firebaseAnalytics2 = c_2.p;
                    if (firebaseAnalytics2 != null) {
                        firebaseAnalytics2.a(new Bundle(), AnalyticsEvents.trim("Settings_Upgrade_premium_click").toString());
                    } else {
                        KotlinChecks.throwUninitializedPropertyAccessException("firebaseAnalytics");
                        throw null;
                    }
                } catch (Exception ignored) {
                }
                // The premium screen is only opened when online. Offline, a toast is shown
                // instead.
                if (getNetworkHelper().isNetworkAvailable()) {
                    PremiumProductHelper premiumHelper = this.premiumProductHelper;
                    // If premiumProductHelper was never assigned, the click does nothing. No toast
                    // and no screen appear.
                    if (premiumHelper != null) {
                        ProductInfo productInfo = premiumHelper.getProductInfo();
                        // The product info may not have loaded yet. In that case mPrice is sent as
                        // null, and the premium screen has to cope with a missing price.
                        Intent intent2 = new Intent(getActivity(), PremiumActivity.class).putExtra("mPrice", productInfo != null ? productInfo.price : null);
                        premiumLauncher.a(intent2);
                    }
                } else {
                    Activity activity = getActivity();
                    String string = getString(R.string.check_internet_connection);
                    KotlinChecks.checkNotNullExpressionValue("getString(...)", string);
                    ActivityUtils.showToast(activity, string);
                }
            } else if (view.getId() == getBinding().dialogOptionLayout.getId()) {
                qd_2 dialogBinding = qd_2.g(getLayoutInflater());
                Dialog dialog = new Dialog(this);
                dialog.setContentView(dialogBinding.d());
                if (dialog.getWindow() != null) {
                    Window window = dialog.getWindow();
                    // Color 0 is fully transparent, so only the inflated layout's own background
                    // shows around the dialog content.
                    window.setBackgroundDrawable(new ColorDrawable(0));
                }
                if (dialog.getWindow() != null) {
                    Window window2 = dialog.getWindow();
                    // A value of -2 is WRAP_CONTENT for both width and height, so the dialog sizes
                    // to its content instead of the default width.
                    window2.setLayout(-2, -2);
                }
                dialog.show();
                // The decor view is cleared again after show() because the window may only get its
                // decor at that point.
                Window window3 = dialog.getWindow();
                View decorView = window3 != null ? window3.getDecorView() : null;
                if (decorView != null) {
                    decorView.setBackgroundResource(android.R.color.transparent);
                }
                ((TextView) dialogBinding.e).setOnClickListener(new DialogActionListener(dialogBinding, dialog, this, 5));
                ((ShapeableImageView) dialogBinding.c).setOnClickListener(new DialogDismissListener(dialog, 1));
            } else if (view.getId() == getBinding().notificationLayout.getId()) {
                getActivity();
                try {
                    if (c_2.p == null) {
                        Context context3 = MyBaseApp.appContext;
                        if (context3 != null) {
                            FirebaseAnalytics instance3 = FirebaseAnalytics.getInstance(context3);
                            KotlinChecks.checkNotNullExpressionValue("getInstance(...)", instance3);
                            c_2.p = instance3;
                        }
                    }
                    FirebaseAnalytics firebaseAnalytics3 = c_2.p;
                    if (firebaseAnalytics3 != null) {
                        firebaseAnalytics3.a(new Bundle(), AnalyticsEvents.trim("Settings_PN_click").toString());
                    } else {
                        KotlinChecks.throwUninitializedPropertyAccessException("firebaseAnalytics");
                        throw null;
                    }
                } catch (Exception ignored) {
                }
                try {
                    startActivity(new Intent(this, NotificationManageActivity.class).putExtra("type", "noti"));
                } catch (Exception ignored) {
                }
            } else if (view.getId() == getBinding().soundsLayout.getId()) {
                try {
                    startActivity(new Intent(this, NotificationManageActivity.class).putExtra("type", "sounds"));
                } catch (Exception ignored) {
                }
            } else if (view.getId() == getBinding().toolbarIcon.getId()) {
                openMoreOptions();
            } else if (view.getId() == getBinding().storageAccessSwitch.getId() || view.getId() == getBinding().storageAccessLayout.getId()) {
                // Without permission, the request flow starts and the click is logged. With
                // permission already granted, the user is sent to system settings, where they can
                // revoke it.
                if (!StorageUtils.hasStoragePermission(this)) {
                    getActivity();
                    try {
                        if (c_2.p == null) {
                            Context context4 = MyBaseApp.appContext;
                            if (context4 != null) {
                                FirebaseAnalytics instance4 = FirebaseAnalytics.getInstance(context4);
                                KotlinChecks.checkNotNullExpressionValue("getInstance(...)", instance4);
                                c_2.p = instance4;
                            }
                        }
                        FirebaseAnalytics firebaseAnalytics4 = c_2.p;
                        if (firebaseAnalytics4 != null) {
                            firebaseAnalytics4.a(new Bundle(), AnalyticsEvents.trim("Settings_stoarage_access_on_off_click").toString());
                        } else {
                            KotlinChecks.throwUninitializedPropertyAccessException("firebaseAnalytics");
                            throw null;
                        }
                    } catch (Exception ignored) {
                    }
                    StorageUtils.requestStoragePermission(getActivity(), new StoragePermissionCallback(this,0));
                } else if (Build.VERSION.SDK_INT >= 30) {
                    Intent settingsIntent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                    // 268435456 is FLAG_ACTIVITY_NEW_TASK.
                    settingsIntent.addFlags(268435456);
                    settingsIntent.addCategory("android.intent.category.DEFAULT");
                    settingsIntent.setData(Uri.parse("package:" + getPackageName()));
                    try {
                        startActivity(settingsIntent);
                    } catch (Exception ignored) {
                    }
                } else if (Build.VERSION.SDK_INT >= 23) {
                    Context context = getActivity();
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
                    // The store link is built from the running package name, so it follows the
                    // applicationId of each build variant.
                    shareIntent.putExtra("android.intent.extra.TEXT", " Wow amazing! This app cleaned phone junk files. Super efficient.\nFree to download\n\nCheck out the App at: https://play.google.com/store/apps/details?id=" + packageName);
                    shareIntent.setType("text/plain");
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
        // The screen names are set before super.onCreate, presumably so the base class can read
        // them while it initializes.
        screenName = "setting_Activity";
        screenClassName = "SettingActivity";
        super.onCreate(bundle);
        setContentView(getBinding().root);
        Activity activity = getActivity();
        // 1 when the night UI mode is active
        int darkMode = (getActivity().getResources().getConfiguration().uiMode & 48) == 32 ? 1 : 0;
        ActivityUtils.setStatusBarColor(activity, darkMode != 0 ? R.color.mainDark : R.color.blue);
        getBinding().languageText.setText(getPrefs().getLanguageName());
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
        SettingBinding settingBinding = getBinding();
        // Recomputed from the same configuration, so it matches the value above. In light mode,
        // the header text and icon colors are set here. In dark mode they are left as the layout
        // defines them.
        darkMode = (getActivity().getResources().getConfiguration().uiMode & 48) == 32 ? 1 : 0;
        View headerCard = settingBinding.headerCard;
        if (darkMode != 0) {
            settingBinding.headerBackground.setBackgroundResource(R.color.whiteToBlackAb);
            headerCard.setBackgroundResource(R.color.whiteToBlackAb);
        } else {
            headerCard.setBackgroundResource(R.drawable.white_rectangle);
            int color = PermissionChecker.getColor(getActivity(), R.color.blue);
            settingBinding.junkSizeText.setTextColor(color);
            color = PermissionChecker.getColor(getActivity(), R.color.blue);
            settingBinding.headerLabelText.setTextColor(color);
            color = PermissionChecker.getColor(getActivity(), R.color.black);
            settingBinding.headerSubtitleText.setTextColor(color);
            color = PermissionChecker.getColor(getActivity(), R.color.black);
            settingBinding.toolbarIcon.setColorFilter(color);
        }
        // The stored size is in bytes and defaults to 0, which formats as a zero-byte string.
        long junkSize = getPrefs().preferences.getLong("JUNK_SIZE", 0L);
        String formattedSize = "";
        try {
            String fileSize = Formatter.formatFileSize(this, junkSize);
            KotlinChecks.checkNotNullExpressionValue("formatFileSize(...)", fileSize);
            // Commas become dots so locales with a decimal comma show, for example, "1,5 MB" as
            // "1.5 MB". If formatting fails, the text stays empty.
            formattedSize = AnalyticsEvents.replace(fileSize, ",", ".");
        } catch (Exception ignored) {
        }
        getBinding().junkSizeText.setText(new StringBuilder().append((CharSequence) formattedSize).toString());
        // Premium users never trigger a product load. For others, the card is shown before the
        // products load, so it is visible even if loading fails.
        if (getPrefs().isPremium()) {
            MaterialCardView upgradeCard = getBinding().upgradePremiumCard;
            KotlinChecks.checkNotNullExpressionValue("upgradePremiumCard", upgradeCard);
            ActivityUtils.hide(upgradeCard);
        } else {
            MaterialCardView upgradeCard = getBinding().upgradePremiumCard;
            KotlinChecks.checkNotNullExpressionValue("upgradePremiumCard", upgradeCard);
            ActivityUtils.show(upgradeCard);
            ProductsPurchaseHelper purchaseHelper = this.productsPurchaseHelper;
            if (purchaseHelper != null) {
                purchaseHelper.loadProducts(new ProductsCallback(this, 0, settingBinding), new sh0(0, this));
            } else {
                // productsPurchaseHelper comes from the base class. If it is missing here,
                // onCreate throws, which is not caught.
                KotlinChecks.throwUninitializedPropertyAccessException("productsPurchaseHelper");
                throw null;
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        SettingBinding settingBinding = getBinding();
        try {
            PackageManager packageManager = getPackageManager();
            String packageName = getPackageName();
            // This runs in onResume so both the version and the switch reflect changes made in
            // system settings while the user was away.
            settingBinding.versionText.setText(packageManager.getPackageInfo(packageName, 0).versionName);
            if (Build.VERSION.SDK_INT >= 30) {
                settingBinding.storageAccessSwitch.setChecked(Environment.isExternalStorageManager());
            } else {
                SwitchCompat storageSwitch = settingBinding.storageAccessSwitch;
                boolean granted = true;
                // A result of 0 is PERMISSION_GRANTED. Below API 30, the write permission alone
                // decides the switch state.
                if (PermissionChecker.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                    granted = false;
                }
                storageSwitch.setChecked(granted);
            }
        } catch (Exception ignored) {
        }
    }
}
