/*
 * Runs a two-tab screen that lists installed apps and APK files, lets the user select entries,
 * shows the combined size of the selection, and acts on it. On the installed tab the action
 * launches the system uninstall screen for a selected package; on the APK tab it first asks for
 * confirmation in a dialog. Selection state is shared through static fields: `selectedBytes` and
 * `countSize` here, the lists on `BatteryScanningActivity`, and the package list in
 * `AppSelection`. Nearly every method reads or resets this state. `onCreate` must run before
 * anything calls `getBinding`. The two adapters must be assigned before a tab switch or selection
 * change, because their getters fail when unset. `onResume` starts `LoadAppsCoroutine`, and the
 * static `setLoading` hides or restores the list around loading.
 */
package com.torteren.junk.cleaner.appszone.ui.activity;

import adapters.AppListAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.e0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import appmanager.ApkListTypeToken;
import appmanager.CancelDialogListener;
import appmanager.DeleteConfirmListener;
import appmanager.InterstitialAdCallback;
import appmanager.LoadAppsCoroutine;
import appmanager.SelectedAppsTypeToken;

import base.BaseActivity;

import cg.i_2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.torteren.junk.cleaner.appszone.MyBaseApp;
import com.torteren.junk.cleaner.appszone.R;

import d.c_2;

import databinding.ActivityAppManagerBinding;

import eg.t0_2;
import eg.v_2;

import functions.ActivityFunction;

import gb.c1_2;
import gb.i0_2;

import java.util.ArrayList;
import java.util.List;

import lf.l_2;

import listeners.AppListSelectionListener;

import models.AppInfo;

import observers.FunctionObserver;

import results.ActivityResultHandler;

import selection.AppSelection;

import utils.ActivityUtils;

import vf.r_2;

/**
 * Handles its own clicks through `onClick` and receives selection changes from the list through
 * `onSelectionChanged`. The active tab is never stored in a field: methods check whether
 * `installedList` is `VISIBLE` to decide between installed-app behaviour and APK-file behaviour.
 */
public final class AppManagerActivity extends BaseActivity implements View.OnClickListener, AppListSelectionListener {
    /**
     * Byte total of the current selection, shared by every instance because it is static.
     * `updateSelection` adds to it item by item, `updateActionLabel` recomputes it from
     * `selectedItems`, and tab switches and failed uninstall launches reset it to zero.
     */
    public static long selectedBytes;
    /**
     * Handle cancelled by `cancelInterstitialJob`. A null value means there is nothing to cancel.
     */
    public t0_2 interstitialJob;
    /**
     * Index into the `AppSelection` package list that `launchUninstall` uses to choose which
     * package to remove. It is reset to 0 when launching the uninstall screen fails.
     */
    public int selectedDeleteIndex;
    /**
     * Items for the installed tab. `onSelectionChanged` compares its size with the selected count
     * to decide whether everything is selected, and switching to the installed tab refills
     * `appsAdapter` from it.
     */
    public List tempList = new ArrayList<>();
    /**
     * Adapter for the APK list. It must be non-null before any tab switch, because
     * `getAppsAdapter` fails otherwise.
     */
    public AppListAdapter appsAdapter;
    /**
     * Adapter for the installed-app list. It has the same precondition, through
     * `getInstalledAppsAdapter`.
     */
    public AppListAdapter installedAppsAdapter;
    public v_2 adLoader;
    /**
     * Set by `setLoading`, cleared in `onPause`, and read by `handleBackPressed` to decide whether
     * the ad job may keep running.
     */
    public boolean isLoading;
    /**
     * Cleared to zero each time `launchUninstall` runs.
     */
    public long deleteStartTime;
    public ArrayList appsList = new ArrayList<>();
    public ArrayList apkFiles = new ArrayList<>();
    /**
     * Zero makes the installed tab show `noApksLayout` instead of hiding it.
     */
    public long installedAppCount;
    /**
     * Zero makes the APK tab show the "no APK files" text, hide the select control and show
     * `noApksLayout`.
     */
    public long apkFileCount;
    /**
     * Colour for the active tab label, resolved from `R.color.blue` in `onCreate`;
     * `inactiveTextColor` below uses `R.color.black`.
     */
    public int activeTextColor;
    public int inactiveTextColor;
    public ActivityAppManagerBinding binding;
    /**
     * While true, `updateSelection` adds each newly selected item's size to `selectedBytes`. The
     * installed tab sets it true and the APK tab sets it false.
     */
    public static boolean countSize = true;
    /**
     * When true, `onResume` stops right after the superclass call, so neither the keep-screen-on
     * flag nor the list reload happens.
     */
    public boolean skipResume;
    /**
     * Reference time for `handleBackPressed`, which divides the elapsed difference by 1000 and
     * compares it with 2.
     */
    public long lastAdShownTime;

    /**
     * Created once in the constructor from an `ActivityResultHandler` bound to this activity.
     * `launchUninstall` launches the delete intent through it, so the outcome goes back to that
     * handler.
     */
    public final ActivityResultLauncher deleteLauncher;

    /**
     * Builds `deleteLauncher` at construction time, so it exists before any click can reach
     * `launchUninstall`.
     */
    public AppManagerActivity() {
        super(1);
        c_2 contract = new c_2();
        deleteLauncher = A(new ActivityResultHandler(1, this), contract);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The binding is inflated before anything else here, because every later step goes through
        // `getBinding`, which fails while `binding` is null.
        super.onCreate(savedInstanceState);

        this.binding = ActivityAppManagerBinding.inflate(getLayoutInflater());
        setContentView(getBinding().getRoot());

        this.activeTextColor = c0.f_2.b(this, R.color.blue);
        this.inactiveTextColor = c0.f_2.b(this, R.color.black);
        e0_2 stateLiveData = ActivityUtils.stateLiveData;
        ActivityFunction stateFunction = new ActivityFunction(5, this);
        stateLiveData.d(this, new FunctionObserver(1, stateFunction));
        // Masking with 48 (`UI_MODE_NIGHT_MASK`, 0x30) and comparing with 32 (`UI_MODE_NIGHT_YES`,
        // 0x20) detects night mode. For example, a `uiMode` of 0x21 gives 0x21 & 0x30 = 0x20, so
        // the dark status-bar colour is used.
        boolean isDarkMode = (getActivity().getResources().getConfiguration().uiMode & 48) == 32;
        int statusBarColor = isDarkMode ? R.color.mainDark : R.color.blue;
        ActivityUtils.setStatusBarColor(getActivity(), statusBarColor);
        ActivityAppManagerBinding activityAppManagerBinding = getBinding();
        // All seven clickable views route to `onClick` below, which switches on the view id.
        activityAppManagerBinding.backArrow.setOnClickListener(this);
        activityAppManagerBinding.installedApkRadioLayout.setOnClickListener(this);
        activityAppManagerBinding.selected.setOnClickListener(this);
        activityAppManagerBinding.selectLayout.setOnClickListener(this);
        activityAppManagerBinding.unSelected.setOnClickListener(this);
        activityAppManagerBinding.deleteNowCard.setOnClickListener(this);
        activityAppManagerBinding.uninstalledApkRadioLayout.setOnClickListener(this);

        // Set initial tab states
        lastAdShownTime = ActivityUtils.now();
        // Starts on the installed tab. Marking `installedList` `VISIBLE` matters, since later
        // methods test that visibility to know which tab is active.
        getBinding().installedApkRadio.setTextColor(this.activeTextColor);
        getBinding().uninstalledApkRadio.setTextColor(this.inactiveTextColor);
        getBinding().installedList.setVisibility(View.VISIBLE);
        getBinding().uninstalledList.setVisibility(View.INVISIBLE);

        // Initialize lists and selection
        this.appsList = new ArrayList<>();
        this.apkFiles = new ArrayList<>();
        BatteryScanningActivity.pendingItems = new ArrayList<>();
        BatteryScanningActivity.selectedItems = new ArrayList<>();

        // Set initial UI state
        ConstraintLayout installedView = getBinding().installedView;
        i0_2.g("installedView", installedView);
        ActivityUtils.show(installedView);
        TextView uninstalledView = getBinding().uninstalledView;
        i0_2.g("uninstalledView", uninstalledView);
        ActivityUtils.hide(uninstalledView);
    }

    @Override
    public void onClick(View view) {
        // A null view is ignored. Every handled case returns on its own, and unknown ids fall to
        // the default case and do nothing.
        if (view != null) {
            ActivityAppManagerBinding activityAppManagerBinding = getBinding();
            int id = view.getId();
            ConstraintLayout installedView = activityAppManagerBinding.installedView;
            View unSelected = activityAppManagerBinding.unSelected;
            View selected = activityAppManagerBinding.selected;
            TextView uninstalledView = activityAppManagerBinding.uninstalledView;

            switch (id) {
                case R.id.backArrow: // BACK ARROW
                    dispatchBackPressed();
                    return;

                case R.id.deleteNowCard:
                    // The same card behaves differently per tab. On the installed tab it logs an
                    // event and goes straight to the system uninstall screen. On the APK tab it
                    // logs a different event and asks for confirmation first.
                    if (activityAppManagerBinding.installedList.getVisibility() == View.VISIBLE) {
                        getActivity();
                        try {
                            // The `FirebaseAnalytics` instance is created lazily from
                            // `MyBaseApp.appContext` and cached in a static field. If no context
                            // is available, the field stays null and the `throw null` raises a
                            // `NullPointerException`. That exception, like any other failure here,
                            // is swallowed, so the click still proceeds without the event.
                            if (com.bumptech.glide.c_2.p == null) {
                                Context context = MyBaseApp.appContext;
                                if (context != null) {
                                    FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                                    i0_2.g("getInstance(...)", instance);
                                    com.bumptech.glide.c_2.p = instance;
                                }
                            }
                            FirebaseAnalytics analytics = com.bumptech.glide.c_2.p;
                            if (analytics == null) {
                                i0_2.y("firebaseAnalytics");
                                throw null;
                            }
                            String event = i_2.z0("App_manager_uninstall_click").toString();
                            analytics.a(new Bundle(), event);
                        } catch (Exception e) {
                        }
                        // False means that if the uninstall screen cannot be launched, the error
                        // path opens the cleaned animation.
                        launchUninstall(false);
                    } else {
                        getActivity();
                        try {
                            if (com.bumptech.glide.c_2.p == null) {
                                Context context = MyBaseApp.appContext;
                                if (context != null) {
                                    FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                                    i0_2.g("getInstance(...)", instance);
                                    com.bumptech.glide.c_2.p = instance;
                                }
                            }
                            FirebaseAnalytics analytics = com.bumptech.glide.c_2.p;
                            if (analytics == null) {
                                i0_2.y("firebaseAnalytics");
                                throw null;
                            }
                            String event = i_2.z0("App_manager_delete_click").toString();
                            analytics.a(new Bundle(), event);
                        } catch (Exception e) {
                        }

                        // A dialog titled with the delete string shows the `sure_to_delete` text.
                        // The delete button is wired to a `DeleteConfirmListener` bound to this
                        // activity, and the cancel button to a `CancelDialogListener`. No deletion
                        // happens in this method itself.
                        f.j_2 dialogBuilder = new f.j_2(this);
                        dialogBuilder.setTitle(getString(R.string.delete));
                        String message = getString(R.string.sure_to_delete);
                        f.f_2 params = dialogBuilder.a;
                        params.f = message;
                        String string = getString(R.string.delete);
                        DeleteConfirmListener deleteConfirmListener = new DeleteConfirmListener(this, 0);
                        params.g = string;
                        params.h = deleteConfirmListener;
                        String string2 = getString(R.string.cancel);
                        CancelDialogListener cancelDialogListener = new CancelDialogListener();
                        params.i = string2;
                        params.j = cancelDialogListener;
                        dialogBuilder.create().show();
                    }
                    return;

                case R.id.installedApkRadioLayout: // INSTALLED APK TAB
                    // Switch to installed apps
                    getBinding().installedApkRadio.setTextColor(this.activeTextColor);
                    getBinding().uninstalledApkRadio.setTextColor(this.inactiveTextColor);
                    getBinding().installedList.setVisibility(View.VISIBLE);
                    getBinding().uninstalledList.setVisibility(View.INVISIBLE);

                    getActivity();
                    try {
                        if (com.bumptech.glide.c_2.p == null) {
                            Context context = MyBaseApp.appContext;
                            if (context != null) {
                                FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                                i0_2.g("getInstance(...)", instance);
                                com.bumptech.glide.c_2.p = instance;
                            }
                        }
                        FirebaseAnalytics analytics = com.bumptech.glide.c_2.p;
                        if (analytics == null) {
                            i0_2.y("firebaseAnalytics");
                            throw null;
                        }
                        String event = i_2.z0("App_manager_installd_app_click").toString();
                        analytics.a(new Bundle(), event);
                    } catch (Exception e) {
                    }

                    // The shared recycler is pointed at the installed-app adapter. The APK tab
                    // points the same recycler at `appsAdapter`.
                    ActivityAppManagerBinding installedBinding = getBinding();
                    AppListAdapter installedAdapter = getInstalledAppsAdapter();
                    RecyclerView recyclerInstalled = installedBinding.recycler;
                    recyclerInstalled.setAdapter(installedAdapter);
                    recyclerInstalled.setLayoutManager(new LinearLayoutManager(1));

                    // Turns size accumulation back on for selections made on this tab.
                    countSize = true;  // Enable size counting
                    i0_2.g("installedView", installedView);
                    ActivityUtils.show(installedView);
                    i0_2.g("uninstalledView", uninstalledView);
                    ActivityUtils.hide(uninstalledView);

                    // With `installedAppCount` at 0 the empty layout is shown; with any positive
                    // count it is hidden.
                    if (installedAppCount > 0) {
                        // Installed apps exist
                        ConstraintLayout noApksLayout = getBinding().noApksLayout;
                        i0_2.g("noApksLayout", noApksLayout);
                        ActivityUtils.hide(noApksLayout);
                    } else {
                        // No installed apps
                        ConstraintLayout noApksLayout = getBinding().noApksLayout;
                        i0_2.g("noApksLayout", noApksLayout);
                        ActivityUtils.show(noApksLayout);
                    }

                    // Clearing the selection first keeps items selected on the other tab from
                    // carrying over. `appsAdapter` is then refilled from a copy of `tempList` and
                    // notified.
                    updateSelection(false);
                    AppListAdapter adapter = getAppsAdapter();
                    List existingList = this.tempList;
                    i0_2.h("tempList", existingList);
                    adapter.items = l_2.Z(existingList);
                    adapter.a.b();
                    return;

                case R.id.selectLayout:
                    // The visibility of the `selected` icon serves as the toggle state. If it is
                    // visible, tapping deselects everything; otherwise it selects everything.
                    if (getBinding().selected.getVisibility() == View.VISIBLE) {
                        // SELECTED STATE -> DESELECT ALL
                        i0_2.g("selected", selected);
                        ActivityUtils.hide(selected);
                        i0_2.g("unSelected", unSelected);
                        ActivityUtils.show(unSelected);
                        updateSelection(false);
                    } else {
                        // UNSELECTED -> SELECT ALL
                        i0_2.g("selected", selected);
                        ActivityUtils.show(selected);
                        i0_2.g("unSelected", unSelected);
                        ActivityUtils.hide(unSelected);
                        updateSelection(true);
                    }
                    return;

                case R.id.selected:
                    // SELECTED -> DESELECT ALL
                    i0_2.g("selected", selected);
                    ActivityUtils.hide(selected);
                    i0_2.g("unSelected", unSelected);
                    ActivityUtils.show(unSelected);
                    updateSelection(false);
                    return;

                case R.id.unSelected:
                    // UNSELECTED -> SELECT ALL
                    i0_2.g("selected", selected);
                    ActivityUtils.show(selected);
                    i0_2.g("unSelected", unSelected);
                    ActivityUtils.hide(unSelected);
                    updateSelection(true);
                    return;

                case R.id.uninstalledApkRadioLayout: // APK FILES TAB
                    // Switch to APK files
                    getBinding().installedApkRadio.setTextColor(this.inactiveTextColor);
                    getBinding().uninstalledApkRadio.setTextColor(this.activeTextColor);
                    getBinding().installedList.setVisibility(View.INVISIBLE);
                    getBinding().uninstalledList.setVisibility(View.VISIBLE);

                    getActivity();
                    try {
                        if (com.bumptech.glide.c_2.p == null) {
                            Context context = MyBaseApp.appContext;
                            if (context != null) {
                                FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                                i0_2.g("getInstance(...)", instance);
                                com.bumptech.glide.c_2.p = instance;
                            }
                        }
                        FirebaseAnalytics analytics = com.bumptech.glide.c_2.p;
                        if (analytics == null) {
                            i0_2.y("firebaseAnalytics");
                            throw null;
                        }
                        String event = i_2.z0("App_manager_file_click").toString();
                        analytics.a(new Bundle(), event);
                    } catch (Exception e) {
                    }

                    ActivityAppManagerBinding apkBinding = getBinding();
                    AppListAdapter apkAdapter = getAppsAdapter();
                    RecyclerView recyclerApk = apkBinding.recycler;
                    recyclerApk.setAdapter(apkAdapter);
                    recyclerApk.setLayoutManager(new LinearLayoutManager(1));

                    // Leaving the installed tab zeroes the running total and stops
                    // `updateSelection` from accumulating sizes.
                    selectedBytes = 0;
                    countSize = false;
                    i0_2.g("installedView", installedView);
                    ActivityUtils.hide(installedView);

                    // Show APK files text
                    i0_2.g("uninstalledView", uninstalledView);
                    ActivityUtils.show(uninstalledView);

                    // Set text based on file count
                    if (apkFileCount > 0) {
                        uninstalledView.setText(getString(R.string.all_apk_s_files));

                        // Show APK files exist
                        ConstraintLayout noApksLayout = getBinding().noApksLayout;
                        i0_2.g("noApksLayout", noApksLayout);
                        ActivityUtils.hide(noApksLayout);
                    } else {
                        uninstalledView.setText(getString(R.string.no_apk_s_files));

                        // No APK files found
                        ConstraintLayout selectLayout = activityAppManagerBinding.selectLayout;
                        i0_2.g("selectLayout", selectLayout);
                        ActivityUtils.hide(selectLayout);
                        ConstraintLayout noApksLayout = getBinding().noApksLayout;
                        i0_2.g("noApksLayout", noApksLayout);
                        ActivityUtils.show(noApksLayout);
                    }

                    // The selection is cleared before the list is refilled, and the list is filled
                    // with the de-duplicated APK entries so each package appears once.
                    updateSelection(false);
                    AppListAdapter apkAdapterExisting = getAppsAdapter();
                    apkAdapterExisting.items = l_2.Z(getUniqueApkFiles());
                    apkAdapterExisting.a.b();
                    return;

                default:
                    return;
            }
        }
    }

    /**
     * Rebuilds the whole selection from the visible tab's items, with `true` meaning select all
     * and `false` meaning select none. The shared lists and `selectedBytes` are reset first. If
     * reading the items fails, the method returns silently with that reset selection. An empty
     * item list skips the loop, so `setSelectionState` is never called and the icons stay as they
     * were.
     */
    public final void updateSelection(boolean forAllContent) {
        List<AppInfo> items;
        try {
            BatteryScanningActivity.pendingItems = new ArrayList<>();
            BatteryScanningActivity.selectedItems = new ArrayList<>();
            selectedBytes = 0;
            if (getBinding().installedList.getVisibility() == View.VISIBLE) {
                List installedList = getInstalledAppsAdapter().getCurrentItems();
                // Deep copy through Gson, falling back to a shallow copy
                try {
                    // Round-tripping through JSON with Gson produces new `AppInfo` objects, so
                    // `selectedItems` does not share instances with the adapter. If that throws,
                    // or runs out of memory or stack, a shallow `ArrayList` copy is used instead,
                    // and that copy does share them.
                    Gson gson = new Gson();
                    Object copy = gson.fromJson(gson.toJson(installedList), new SelectedAppsTypeToken().getType());
                    i0_2.g("fromJson(...)", copy);
                    items = (List<AppInfo>) copy;
                } catch (Exception | OutOfMemoryError | StackOverflowError unused) {
                    items = new ArrayList<>(installedList);
                }
            } else {
                List apkFilesList = getAppsAdapter().getCurrentItems();
                try {
                    Gson gson = new Gson();
                    Object copy = gson.fromJson(gson.toJson(apkFilesList), new ApkListTypeToken().getType());
                    i0_2.g("fromJson(...)", copy);
                    items = (List<AppInfo>) copy;
                } catch (Exception | OutOfMemoryError | StackOverflowError unused) {
                    items = new ArrayList<>(apkFilesList);
                }
            }
        } catch (Exception unused) {
            return;
        }
        try {
            // The package list is cleared before the loop. A select-all therefore starts from
            // nothing, and a deselect ends with nothing selected.
            AppSelection.getSelectedPackages().clear();
            // `setSelectionState` runs once per item with the same flag, so only its first call
            // changes the icons.
            for (AppInfo appInfo : items) {
                setSelectionState(forAllContent);
                if (forAllContent) {
                    // Duplicates by package name are counted once. For example, items A (10 MB,
                    // package x), B (5 MB, package x) and C (2 MB, package y) give selected items
                    // A and C and, while `countSize` is true, `selectedBytes` of 12 MB.
                    if (!AppSelection.getSelectedPackages().contains(appInfo.packageName)) {
                        if (countSize) {
                            selectedBytes += appInfo.size;
                        }
                        BatteryScanningActivity.selectedItems.add(appInfo);
                        AppSelection.getSelectedPackages().add(appInfo.packageName);
                    }
                    continue;
                }
                if (AppSelection.getSelectedPackages().contains(appInfo.packageName)) {
                    BatteryScanningActivity.selectedItems.remove(appInfo);
                    AppSelection.getSelectedPackages().remove(appInfo.packageName);
                }
            }
            // The label and adapter refresh follow the visible tab: "uninstall" for installed
            // apps, "delete" for APK files.
            if (getBinding().installedList.getVisibility() == View.VISIBLE) {
                String string = getString(R.string.uninstall);
                i0_2.g("getString(...)", string);
                updateActionLabel(string);
                getInstalledAppsAdapter().c(getInstalledAppsAdapter().a());
            } else {
                String string2 = getString(R.string.delete);
                i0_2.g("getString(...)", string2);
                updateActionLabel(string2);
                getAppsAdapter().c(getAppsAdapter().a());
            }
        } catch (Exception unused2) {
        }
    }

    /**
     * Writes the action caption, for example "Uninstall (size)". It first recomputes
     * `selectedBytes` from `selectedItems`, replacing whatever `updateSelection` accumulated:
     * items of 1000 and 2500 bytes give 3500 before formatting.
     */
    public final void updateActionLabel(String actionLabel) {
        selectedBytes = 0;
        for (AppInfo appInfo : (List<AppInfo>) BatteryScanningActivity.selectedItems) {
            selectedBytes += appInfo.size;
        }
        // The card is only hidden here, when nothing is selected, and never shown; showing it is
        // left to `setSelectionState`, `onSelectionChanged` and `setLoading`.
        if (AppSelection.getSelectedPackages().size() <= 0) {
            ConstraintLayout constraintLayout = getBinding().deleteNowCard;
            i0_2.g("deleteNowCard", constraintLayout);
            ActivityUtils.hide(constraintLayout);
        }
        ActivityAppManagerBinding activityAppManagerBinding = getBinding();
        Activity activity = getActivity();
        String sizeText = "";
        // `Formatter.formatFileSize` turns the byte count into a short human-readable size. If
        // this block throws, `sizeText` stays empty and the caption becomes the label followed by
        // " ()".
        try {
            String formatted = Formatter.formatFileSize(activity, selectedBytes);
            i0_2.g("formatFileSize(...)", formatted);
            sizeText = i_2.s0(formatted, ",", ".");
        } catch (Exception e) {
        }
        activityAppManagerBinding.selectedSizeText.setText(actionLabel + " (" + sizeText + ")");
    }

    /**
     * Cancels the ad job before leaving, then opens `CleanedAnimationsActivity`. After an
     * uninstall it passes the "uninstall" flag; otherwise it passes "process" set to "deep" and an
     * empty "total". This activity then finishes, so back does not return here. Any exception is
     * swallowed and the screen stays open.
     */
    public final void openCleanedAnimation(boolean isUninstall) {
        cancelInterstitialJob();
        try {
            Intent intent;
            if (isUninstall) {
                intent = new Intent(getActivity(), CleanedAnimationsActivity.class)
                        .putExtra("uninstall", true);
            } else {
                intent = new Intent(getActivity(), CleanedAnimationsActivity.class)
                        .putExtra("process", "deep")
                        .putExtra("total", "");
            }
            startActivity(intent);
            applyActivityTransition();
            finish();
        }
        catch (Exception unused) {
        }
    }

    /**
     * Keeps the first `apkFiles` entry for each package name, in order. For example, [a (package
     * p), b (package q), c (package p)] yields [a, b]. The check is a linear search per item, so
     * cost grows with the square of the list size.
     */
    public final ArrayList getUniqueApkFiles() {
        ArrayList unique = new ArrayList<>();
        ArrayList packages = new ArrayList<>();
        int size = apkFiles.size();
        for (int i = 0; i < size; i++) {
            AppInfo info = (AppInfo) apkFiles.get(i);
            if (!packages.contains(info.packageName)) {
                unique.add(info);
                packages.add(info.packageName);
            }
        }
        return unique;
    }

    /**
     * True shows the delete card and the `selected` icon and hides `unSelected`; false does the
     * opposite.
     */
    public final void setSelectionState(boolean fullSelection) {
        ActivityAppManagerBinding activityAppManagerBinding = getBinding();
        View view = activityAppManagerBinding.unSelected;
        View view2 = activityAppManagerBinding.selected;
        ConstraintLayout constraintLayout = activityAppManagerBinding.deleteNowCard;
        if (fullSelection) {
            i0_2.g("deleteNowCard", constraintLayout);
            ActivityUtils.show(constraintLayout);
            i0_2.g("selected", view2);
            ActivityUtils.show(view2);
            i0_2.g("unSelected", view);
            ActivityUtils.hide(view);
        } else {
            i0_2.g("deleteNowCard", constraintLayout);
            ActivityUtils.hide(constraintLayout);
            i0_2.g("selected", view2);
            ActivityUtils.hide(view2);
            i0_2.g("unSelected", view);
            ActivityUtils.show(view);
        }
    }

    /**
     * Hides the delete card, then asks the system to uninstall the package at
     * `selectedDeleteIndex` in the `AppSelection` list, with `EXTRA_RETURN_RESULT` set so the
     * outcome comes back through `deleteLauncher`.
     */
    public final void launchUninstall(boolean isLastItem) {
        this.deleteStartTime = 0L;
        ConstraintLayout constraintLayout = getBinding().deleteNowCard;
        i0_2.g("deleteNowCard", constraintLayout);
        ActivityUtils.hide(constraintLayout);
        try {
            Intent intent = new Intent("android.intent.action.DELETE");
            // An empty selection, or an index past the end of the list, makes `get` throw an
            // `IndexOutOfBoundsException`, which sends control to the catch block below.
            intent.setData(Uri.parse("package:" + AppSelection.getSelectedPackages().get(this.selectedDeleteIndex)));
            intent.putExtra("android.intent.extra.RETURN_RESULT", true);
            this.deleteLauncher.launch(intent);
        } catch (Exception unused) {
            // On failure the shared selection state is reset and the installed adapter is
            // refreshed. Unless the caller passed `true` for `isLastItem`, the cleaned animation
            // is opened.
            this.selectedDeleteIndex = 0;
            BatteryScanningActivity.pendingItems = new ArrayList<>();
            selectedBytes = 0;
            BatteryScanningActivity.selectedItems = new ArrayList<>();
            getInstalledAppsAdapter().c(getInstalledAppsAdapter().a());
            ConstraintLayout constraintLayout2 = getBinding().deleteNowCard;
            i0_2.g("deleteNowCard", constraintLayout2);
            ActivityUtils.hide(constraintLayout2);
            if (!isLastItem) {
                openCleanedAnimation(true);
            }
        }
    }

    /**
     * Does nothing when no job has been stored.
     */
    public final void cancelInterstitialJob() {
        t0_2 interstitialAdJob = this.interstitialJob;
        if (interstitialAdJob != null) {
            interstitialAdJob.d(null);
        }
    }

    /**
     * Never returns null: it either returns the binding or ends in an exception, so it must not be
     * called before `onCreate` has assigned `binding`.
     */
    public final ActivityAppManagerBinding getBinding() {
        ActivityAppManagerBinding activityAppManagerBinding = this.binding;
        if (activityAppManagerBinding != null) {
            return activityAppManagerBinding;
        }
        i0_2.y("binding");
        throw null;
    }

    /**
     * Same contract as `getBinding`, for `appsAdapter`.
     */
    public final AppListAdapter getAppsAdapter() {
        AppListAdapter appListAdapter = this.appsAdapter;
        if (appListAdapter != null) {
            return appListAdapter;
        }
        i0_2.y("appsAdapter");
        throw null;
    }

    /**
     * Same contract as `getBinding`, for `installedAppsAdapter`.
     */
    public final AppListAdapter getInstalledAppsAdapter() {
        AppListAdapter appListAdapter = this.installedAppsAdapter;
        if (appListAdapter != null) {
            return appListAdapter;
        }
        i0_2.y("installedAppsAdapter");
        throw null;
    }

    /**
     * Syncs the controls with the current selection. The delete card is shown when at least one
     * package is selected. The "all selected" icon appears only when the selected count equals the
     * size of `tempList` on either tab: for example, 5 of 5 shows `selected`, and 4 of 5 shows
     * `unSelected`. Then it logs a tab-specific event and refreshes the caption.
     */
    @Override
    public final void onSelectionChanged() {
        ActivityAppManagerBinding activityAppManagerBinding = getBinding();
        int size = AppSelection.getSelectedPackages().size();
        ConstraintLayout constraintLayout = activityAppManagerBinding.deleteNowCard;
        if (size > 0) {
            i0_2.g("deleteNowCard", constraintLayout);
            ActivityUtils.show(constraintLayout);
        } else {
            i0_2.g("deleteNowCard", constraintLayout);
            ActivityUtils.hide(constraintLayout);
        }

        if (AppSelection.getSelectedPackages().size() == this.tempList.size()) {
            View unSelectedView = activityAppManagerBinding.unSelected;
            i0_2.g("unSelected", unSelectedView);
            ActivityUtils.hide(unSelectedView);
            View selectedView = activityAppManagerBinding.selected;
            i0_2.g("selected", selectedView);
            ActivityUtils.show(selectedView);
        } else {
            View unSelectedView = activityAppManagerBinding.unSelected;
            i0_2.g("unSelected", unSelectedView);
            ActivityUtils.show(unSelectedView);
            View selectedView = activityAppManagerBinding.selected;
            i0_2.g("selected", selectedView);
            ActivityUtils.hide(selectedView);
        }

        if (activityAppManagerBinding.installedList.getVisibility() == View.VISIBLE) {
            getActivity();
            try {
                if (com.bumptech.glide.c_2.p == null) {
                    Context context = MyBaseApp.appContext;
                    if (context != null) {
                        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                        i0_2.g("getInstance(...)", instance);
                        com.bumptech.glide.c_2.p = instance;
                    }
                }
                FirebaseAnalytics analytics = com.bumptech.glide.c_2.p;
                if (analytics == null) {
                    i0_2.y("firebaseAnalytics");
                    throw null;
                }
                String event = i_2.z0("App_manager_app_selected").toString();
                analytics.a(new Bundle(), event);
            } catch (Exception e) {
            }
            String string = getString(R.string.uninstall);
            i0_2.g("getString(...)", string);
            updateActionLabel(string);
        } else {
            getActivity();
            try {
                if (com.bumptech.glide.c_2.p == null) {
                    Context context = MyBaseApp.appContext;
                    if (context != null) {
                        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                        i0_2.g("getInstance(...)", instance);
                        com.bumptech.glide.c_2.p = instance;
                    }
                }
                FirebaseAnalytics analytics = com.bumptech.glide.c_2.p;
                if (analytics == null) {
                    i0_2.y("firebaseAnalytics");
                    throw null;
                }
                String event = i_2.z0("App_manager_apk_file_selected").toString();
                analytics.a(new Bundle(), event);
            } catch (Exception e) {
            }
            String string = getString(R.string.delete);
            i0_2.g("getString(...)", string);
            updateActionLabel(string);
        }
    }

    /**
     * Static so it can be called from outside the instance, such as the app-loading coroutine.
     * While loading, the list, header and delete card are hidden behind the loading layout. When
     * loading ends they come back, the installed tab is coloured as active, and the delete card is
     * shown only when something is selected.
     */
    public static final void setLoading(AppManagerActivity appManagerActivity, boolean isLoading) {
        // `isLoading` is stored first, so `handleBackPressed` sees the new value even if a later
        // step throws.
        appManagerActivity.isLoading = isLoading;
        ActivityAppManagerBinding activityAppManagerBinding = appManagerActivity.getBinding();
        ConstraintLayout constraintLayout2 = activityAppManagerBinding.loadingLayout;
        ConstraintLayout constraintLayout3 = activityAppManagerBinding.deleteNowCard;
        ConstraintLayout constraintLayout4 = activityAppManagerBinding.topLayout;
        RecyclerView recyclerView = activityAppManagerBinding.recycler;
        ConstraintLayout constraintLayout5 = activityAppManagerBinding.topTopLayout;
        if (isLoading) {
            appManagerActivity.getActivity();
            try {
                if (com.bumptech.glide.c_2.p == null) {
                    Context context = MyBaseApp.appContext;
                    if (context != null) {
                        FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                        i0_2.g("getInstance(...)", instance);
                        com.bumptech.glide.c_2.p = instance;
                    }
                }
                FirebaseAnalytics analytics = com.bumptech.glide.c_2.p;
                if (analytics == null) {
                    i0_2.y("firebaseAnalytics");
                    throw null;
                }
                String event = i_2.z0("App_manager_first_anim").toString();
                analytics.a(new Bundle(), event);
            } catch (Exception e) {
            }
            i0_2.g("topTopLayout", constraintLayout5);
            ActivityUtils.hide(constraintLayout5);
            i0_2.g("recycler", recyclerView);
            ActivityUtils.hide(recyclerView);
            i0_2.g("deleteNowCard", constraintLayout3);
            ActivityUtils.hide(constraintLayout3);
            i0_2.g("topLayout", constraintLayout4);
            ActivityUtils.hide(constraintLayout4);
            i0_2.g("loadingLayout", constraintLayout2);
            ActivityUtils.show(constraintLayout2);
            return;
        }
        appManagerActivity.getActivity();
        try {
            if (com.bumptech.glide.c_2.p == null) {
                Context context = MyBaseApp.appContext;
                if (context != null) {
                    FirebaseAnalytics instance = FirebaseAnalytics.getInstance(context);
                    i0_2.g("getInstance(...)", instance);
                    com.bumptech.glide.c_2.p = instance;
                }
            }
            FirebaseAnalytics analytics = com.bumptech.glide.c_2.p;
            if (analytics == null) {
                i0_2.y("firebaseAnalytics");
                throw null;
            }
            String event = i_2.z0("App_manager_list_on_create").toString();
            analytics.a(new Bundle(), event);
        } catch (Exception e) {
        }
        appManagerActivity.getBinding().installedApkRadio.setTextColor(appManagerActivity.activeTextColor);
        appManagerActivity.getBinding().uninstalledApkRadio.setTextColor(appManagerActivity.inactiveTextColor);
        i0_2.g("topTopLayout", constraintLayout5);
        ActivityUtils.show(constraintLayout5);
        i0_2.g("recycler", recyclerView);
        ActivityUtils.show(recyclerView);
        i0_2.g("topLayout", constraintLayout4);
        ActivityUtils.show(constraintLayout4);
        i0_2.g("deleteNowCard", constraintLayout3);
        // The card was hidden when loading started. It is shown again only if packages are still
        // selected, and is left hidden otherwise.
        if (AppSelection.getSelectedPackages().size() > 0) {
            ActivityUtils.show(constraintLayout3);
        }
        i0_2.g("loadingLayout", constraintLayout2);
        ActivityUtils.hide(constraintLayout2);
    }

    @Override
    public final void handleBackPressed() {
        // Integer division floors the elapsed value. If the difference is 2999 it becomes 2, which
        // does not exceed 2, so during loading the job is kept; at 3000 it becomes 3 and the job
        // is cancelled. When not loading, the job is cancelled regardless of time.
        long timePassed = (ActivityUtils.now() - this.lastAdShownTime) / 1000;
        if (timePassed > 2 || !this.isLoading) {
            cancelInterstitialJob();
        }
        // The interstitial is requested on every back press, whatever the outcome of the check
        // above. What happens after the ad is left to `InterstitialAdCallback`.
        getAdManager().showInterstitial(getActivity(), c1_2.E, "app_manager_interstitial", new InterstitialAdCallback(this, 0));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // `skipResume` lets a caller stop the reload that would otherwise run on every resume.
        if (this.skipResume) {
            return;
        }
        String tag = ActivityUtils.tag;
        try {
            Window window = getWindow();
            if (window != null) {
                // Keep the screen on
                window.addFlags(128);
            }
        } catch (Exception e) {
        }
        // `LoadAppsCoroutine` is launched for this activity on each resume that is not skipped, so
        // the lists are loaded again each time the screen returns to the foreground, including
        // after the system uninstall screen closes.
        r_2.r(com.bumptech.glide.c_2.z(this), null, 0, new LoadAppsCoroutine(this, null), 3);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Clearing `isLoading` means a later back press cancels the ad job regardless of elapsed
        // time, and the job is also cancelled right away.
        this.isLoading = false;
        cancelInterstitialJob();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The shared static lists are replaced with empty ones so that no selected `AppInfo`
        // objects outlive this screen.
        BatteryScanningActivity.pendingItems = new ArrayList<>();
        BatteryScanningActivity.selectedItems = new ArrayList<>();
    }

}
