/*
 * A single click handler reused by several screens. The constructor stores three untyped objects
 * and a kind, and onClick casts them according to the kind and runs the matching action. Kinds 0,
 * 2, 5, 8 and 9 toggle a junk file in the static CleanJunksActivity.selectedFiles list, swap two
 * icons and tell the host activity which category changed. Kinds 1 and 7 toggle an app in
 * SelectionStore and BatteryDrainingAppsActivity.selectedApps and adjust
 * AppManagerActivity.selectedTotalSize. Kinds 3, 4 and the default close dialogs, and kind 6 moves
 * a pager selection. Because these lists are static, all listeners touching them edit the same
 * state.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torteren.junk.cleaner.appszone.R;
import com.torteren.junk.cleaner.appszone.presentation.activity.AppManagerActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.battery_screen.BatteryDrainingAppsActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.CleanJunksActivity;
import com.torteren.junk.cleaner.appszone.presentation.activity.whatsapp_screen.WACleanActivity;
import com.torteren.junk.cleaner.appszone.presentation.base.MyBaseApp;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SharedClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick. Values 0 to 9 each have their own case, and any other value
     * runs the default WACleanActivity dialog branch.
     */
    public final int kind;
    /**
     * The three slots have no fixed type; each kind expects particular classes in them. A wrong
     * object is not caught at construction and fails with ClassCastException on the first click.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Parameters come as first, second, third and then kind, which is not the field order. Callers
     * must put objects where the chosen case casts them.
     */
    public SharedClickListener(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View v) {
        // The fields are copied to locals once, and each case then casts only the slots it needs.
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            case 0:
                CacheJunkViewHolder cacheJunkViewHolder = (CacheJunkViewHolder) first;
                ApkJunkAdapter apkJunkAdapter = (ApkJunkAdapter) second;
                ItemViews itemViews = (ItemViews) third;
                View unselectedIcon = (View) itemViews.unselectedIcon;
                View selectedIcon = (View) itemViews.selectedIcon;
                int adapterPosition = cacheJunkViewHolder.getAdapterPosition();
                // -1 is RecyclerView.NO_POSITION, returned when the holder has no current
                // position. The click is then ignored and no selection changes.
                if (adapterPosition != -1) {
                    AppFileInfo junkFileItem = (AppFileInfo) apkJunkAdapter.getItem(adapterPosition);
                    ArrayList selectedFiles = CleanJunksActivity.selectedFiles;
                    // Linear search by path through RuntimeChecks.areEqual. index ends at the
                    // first match or at -1. Example: stored paths [a, b, c] and a click on b give
                    // index 1, so b is removed.
                    Iterator iterator = selectedFiles.iterator();
                    int index = 0;
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1;
                            break;
                        } else {
                            if (RuntimeChecks.areEqual(((AppFileInfo) iterator.next()).path, junkFileItem.path)) {
                                break;
                            } else {
                                index++;
                            }
                        }
                    }
                    // Visibility 8 is View.GONE and 0 is View.VISIBLE, so exactly one of the two
                    // icons shows after the toggle.
                    if (index != -1) {
                        CleanJunksActivity.selectedFiles.remove(index);
                        selectedIcon.setVisibility(8);
                        unselectedIcon.setVisibility(0);
                    } else {
                        CleanJunksActivity.selectedFiles.add(junkFileItem);
                        selectedIcon.setVisibility(0);
                        unselectedIcon.setVisibility(8);
                    }
                    CleanJunksActivity junkHost = (CleanJunksActivity) apkJunkAdapter.junkHost;
                    // A null host throws an exception naming "junkInterface". The throw null
                    // behind it means the click ends in an exception either way, after
                    // selectedFiles was already changed.
                    if (junkHost == null) {
                        RuntimeChecks.throwUninitializedPropertyAccessException("junkInterface");
                        throw null;
                    }
                    // The host is notified only after the shared list is updated, with the toggled
                    // item and the APK_FILES category.
                    junkHost.refreshCategorySelection(junkFileItem, JunkCategory.APK_FILES);
                    return;
                }
                return;
            case 1:
                RecyclerView.ViewHolder appSelectViewHolder = (RecyclerView.ViewHolder) first;
                AppListAdapter appListAdapter = (AppListAdapter) second;
                ImageView imageView = (ImageView) ((ItemViews) third).unselectedIcon;
                int adapterPosition2 = appSelectViewHolder.getAdapterPosition();
                if (adapterPosition2 != -1) {
                    // This kind reads the item through getItems() cast to ArrayList, while kind 7
                    // reads the adapter's items field directly.
                    AppEntry appInfoItem = (AppEntry) ((ArrayList) appListAdapter.getItems()).get(adapterPosition2);
                    ArrayList drainingApps = BatteryDrainingAppsActivity.drainingApps;
                    List<String> selectedPackages = SelectionStore.getSelectedPackages();
                    String name = appInfoItem.packageName;
                    // Membership is decided by package name. The total changes only for positive
                    // sizes. Example: selecting an app of size 2048 adds 2048 and deselecting
                    // subtracts it again, while size 0 leaves the total as it was.
                    if (((ArrayList) selectedPackages).contains(name)) {
                        long size = appInfoItem.size;
                        if (size > 0) {
                            AppManagerActivity.selectedTotalSize -= size;
                        }
                        ((ArrayList) SelectionStore.getSelectedPackages()).remove(name);
                        // List.remove(Object) matches by equals, so the AppEntry is removed only
                        // if an equal entry is stored.
                        BatteryDrainingAppsActivity.selectedApps.remove(appInfoItem);
                        imageView.setImageResource(R.drawable.unselected_icon);
                    } else {
                        long size2 = appInfoItem.size;
                        if (size2 > 0) {
                            AppManagerActivity.selectedTotalSize += size2;
                        }
                        ((ArrayList) SelectionStore.getSelectedPackages()).add(name);
                        BatteryDrainingAppsActivity.selectedApps.add(appInfoItem);
                        imageView.setImageResource(R.drawable.selected_icon_blue);
                    }
                    Object appManagerListener = appListAdapter.listener;
                    // Passes false to onSelectionChanged. A null listener throws an exception
                    // naming "listener", after the selection state was already changed.
                    if (appManagerListener != null) {
                        ((AppManagerActivity) appManagerListener).onSelectionChanged(false);
                        return;
                    } else {
                        RuntimeChecks.throwUninitializedPropertyAccessException("listener");
                        throw null;
                    }
                }
                return;
            case 2:
                ResidualJunkViewHolder residualJunkViewHolder = (ResidualJunkViewHolder) first;
                CacheJunkAdapter cacheJunkAdapter = (CacheJunkAdapter) second;
                ItemViews itemViews2 = (ItemViews) third;
                View unselectedIcon2 = (View) itemViews2.unselectedIcon;
                View selectedIcon2 = (View) itemViews2.selectedIcon;
                int adapterPosition3 = residualJunkViewHolder.getAdapterPosition();
                if (adapterPosition3 != -1) {
                    AppFileInfo junkFileItem2 = (AppFileInfo) cacheJunkAdapter.getItem(adapterPosition3);
                    ArrayList selectedFiles2 = CleanJunksActivity.selectedFiles;
                    int index2 = 0;
                    Iterator iterator2 = selectedFiles2.iterator();
                    while (true) {
                        if (!iterator2.hasNext()) {
                            index2 = -1;
                            break;
                        } else {
                            // Unlike kind 0, entries are matched by id with ==. Two items with the
                            // same path but different ids count as different selections. The
                            // category reported here is CACHE_FILES.
                            if (((AppFileInfo) iterator2.next()).id == junkFileItem2.id) {
                                break;
                            } else {
                                index2++;
                            }
                        }
                    }
                    if (index2 != -1) {
                        CleanJunksActivity.selectedFiles.remove(index2);
                        selectedIcon2.setVisibility(8);
                        unselectedIcon2.setVisibility(0);
                    } else {
                        CleanJunksActivity.selectedFiles.add(junkFileItem2);
                        selectedIcon2.setVisibility(0);
                        unselectedIcon2.setVisibility(8);
                    }
                    CleanJunksActivity junkHost2 = cacheJunkAdapter.junkHost;
                    if (junkHost2 == null) {
                        RuntimeChecks.throwUninitializedPropertyAccessException("junkInterface");
                        throw null;
                    }
                    junkHost2.refreshCategorySelection(junkFileItem2, JunkCategory.CACHE_FILES);
                    return;
                }
                return;
            case 3:
                CleanJunksActivity cleanJunksActivity = (CleanJunksActivity) first;
                Dialog dialog = (Dialog) second;
                NoArgFunction noArgFunction = (NoArgFunction) third;
                ArrayList currentSelection = CleanJunksActivity.selectedFiles;
                // Both the dismiss and the callback run only while the activity is neither
                // finishing nor destroyed and the dialog is showing. Otherwise the callback is
                // never invoked.
                if (!cleanJunksActivity.isFinishing() && !cleanJunksActivity.isDestroyed() && dialog.isShowing()) {
                    dialog.dismiss();
                    noArgFunction.invoke();
                    return;
                }
                return;
            case 4:
                CleanJunksActivity cleanJunksActivity2 = (CleanJunksActivity) first;
                Dialog dialog2 = (Dialog) second;
                String message = (String) third;
                ArrayList currentSelection2 = CleanJunksActivity.selectedFiles;
                cleanJunksActivity2.getHostActivity();
                try {
                    // The FirebaseAnalytics instance is created lazily from MyBaseApp.appContext
                    // and cached in a static field. If the context is null, the field stays null
                    // and the check below throws inside the try block.
                    if (AnalyticsHolder.firebaseAnalytics == null) {
                        Context appContext = MyBaseApp.appContext;
                        if (appContext != null) {
                            AnalyticsHolder.firebaseAnalytics = FirebaseAnalytics.getInstance(appContext);
                        }
                    }
                    FirebaseAnalytics firebaseAnalytics = AnalyticsHolder.firebaseAnalytics;
                    if (firebaseAnalytics == null) {
                        RuntimeChecks.throwUninitializedPropertyAccessException("firebaseAnalytics");
                        throw null;
                    }
                    // The raw name goes through toEventName before logging, and the bundle is
                    // empty.
                    firebaseAnalytics.logEvent(StringUtilsKt.toEventName("Junk_clean_backpress").toString(), new Bundle());
                } catch (Exception e) {
                    // analytics failures are ignored
                }
                // Only the dismiss is guarded. The stop request and the interstitial below run
                // even when the dialog is no longer showing.
                if (!cleanJunksActivity2.isFinishing() && !cleanJunksActivity2.isDestroyed() && dialog2.isShowing()) {
                    dialog2.dismiss();
                }
                // The stop is sent only when the dialog text equals the localized
                // deleting_in_progress string, so any other message skips it.
                if (message.equals(cleanJunksActivity2.getString(R.string.deleting_in_progress))) {
                    cleanJunksActivity2.getViewModel().send(StopCleanState.INSTANCE);
                }
                Log.d("B_AD", "ad 6");
                // The interstitial is requested on every pass through this case, after any stop
                // request, with an InterstitialCallback built from the activity and 1.
                cleanJunksActivity2.getAdManager().showInterstitial(cleanJunksActivity2.getHostActivity(), AdConfig.junkFileBtnInter, "KEY_FOR_JUNK_FILE_BTN_INTER", new InterstitialCallback(cleanJunksActivity2, 1));
                return;
            case 5:
                EmptyFilesViewHolder emptyFilesViewHolder = (EmptyFilesViewHolder) first;
                EmptyFilesAdapter emptyFilesAdapter = (EmptyFilesAdapter) second;
                ItemViews itemViews3 = (ItemViews) third;
                View unselectedIcon3 = (View) itemViews3.unselectedIcon;
                View selectedIcon3 = (View) itemViews3.selectedIcon;
                int adapterPosition4 = emptyFilesViewHolder.getAdapterPosition();
                if (adapterPosition4 != -1) {
                    AppFileInfo junkFileItem3 = (AppFileInfo) emptyFilesAdapter.getItem(adapterPosition4);
                    ArrayList selectedFiles3 = CleanJunksActivity.selectedFiles;
                    int index3 = 0;
                    Iterator iterator3 = selectedFiles3.iterator();
                    while (true) {
                        if (!iterator3.hasNext()) {
                            index3 = -1;
                            break;
                        } else {
                            if (((AppFileInfo) iterator3.next()).id == junkFileItem3.id) {
                                break;
                            } else {
                                index3++;
                            }
                        }
                    }
                    if (index3 != -1) {
                        CleanJunksActivity.selectedFiles.remove(index3);
                        selectedIcon3.setVisibility(8);
                        unselectedIcon3.setVisibility(0);
                    } else {
                        CleanJunksActivity.selectedFiles.add(junkFileItem3);
                        selectedIcon3.setVisibility(0);
                        unselectedIcon3.setVisibility(8);
                    }
                    CleanJunksActivity junkHost3 = (CleanJunksActivity) emptyFilesAdapter.junkHost;
                    if (junkHost3 == null) {
                        RuntimeChecks.throwUninitializedPropertyAccessException("junkInterface");
                        throw null;
                    }
                    junkHost3.refreshCategorySelection(junkFileItem3, JunkCategory.EMPTY_FILES);
                    return;
                }
                return;
            case 6:
                ViewPagerController viewPagerController = (ViewPagerController) first;
                PositionSource positionSource = (PositionSource) second;
                SelectedItemEvent event = (SelectedItemEvent) third;
                // The old position is saved before it is overwritten so that both items are
                // refreshed. -1 means nothing was selected before. Example: previous 2 and a click
                // at 5 refresh 2, then 5, then pass the event to onItemSelected.
                int currentPosition = viewPagerController.currentPosition;
                viewPagerController.currentPosition = positionSource.getAdapterPosition();
                if (currentPosition != -1) {
                    viewPagerController.updatePosition(currentPosition);
                }
                viewPagerController.updatePosition(viewPagerController.currentPosition);
                viewPagerController.onItemSelected.invoke(event);
                return;
            case 7:
                RecyclerView.ViewHolder batteryAppViewHolder = (RecyclerView.ViewHolder) first;
                AppListAdapter appListAdapter2 = (AppListAdapter) second;
                ImageView imageView2 = (ImageView) ((ItemViews) third).unselectedIcon;
                int adapterPosition5 = batteryAppViewHolder.getAdapterPosition();
                if (adapterPosition5 != -1) {
                    // Same toggle as kind 1, with two differences: it passes true to
                    // onSelectionChanged, and a null listener simply returns instead of throwing.
                    AppEntry appInfoItem2 = (AppEntry) appListAdapter2.items.get(adapterPosition5);
                    ArrayList drainingApps2 = BatteryDrainingAppsActivity.drainingApps;
                    List<String> selectedPackages2 = SelectionStore.getSelectedPackages();
                    String name2 = appInfoItem2.packageName;
                    if (((ArrayList) selectedPackages2).contains(name2)) {
                        long size3 = appInfoItem2.size;
                        if (size3 > 0) {
                            AppManagerActivity.selectedTotalSize -= size3;
                        }
                        ((ArrayList) SelectionStore.getSelectedPackages()).remove(name2);
                        BatteryDrainingAppsActivity.selectedApps.remove(appInfoItem2);
                        imageView2.setImageResource(R.drawable.unselected_icon);
                    } else {
                        long size4 = appInfoItem2.size;
                        if (size4 > 0) {
                            AppManagerActivity.selectedTotalSize += size4;
                        }
                        ((ArrayList) SelectionStore.getSelectedPackages()).add(name2);
                        BatteryDrainingAppsActivity.selectedApps.add(appInfoItem2);
                        imageView2.setImageResource(R.drawable.selected_icon_blue);
                    }
                    Object appManagerListener2 = appListAdapter2.listener;
                    if (appManagerListener2 != null) {
                        ((AppManagerActivity) appManagerListener2).onSelectionChanged(true);
                        return;
                    }
                    return;
                }
                return;
            case 8:
                WhatsAppJunkViewHolder whatsAppJunkViewHolder = (WhatsAppJunkViewHolder) first;
                CacheJunkAdapter cacheJunkAdapter2 = (CacheJunkAdapter) second;
                ItemViews itemViews4 = (ItemViews) third;
                View unselectedIcon4 = (View) itemViews4.unselectedIcon;
                View selectedIcon4 = (View) itemViews4.selectedIcon;
                int adapterPosition6 = whatsAppJunkViewHolder.getAdapterPosition();
                if (adapterPosition6 != -1) {
                    AppFileInfo junkFileItem4 = (AppFileInfo) cacheJunkAdapter2.getItem(adapterPosition6);
                    ArrayList selectedFiles4 = CleanJunksActivity.selectedFiles;
                    int index4 = 0;
                    Iterator iterator4 = selectedFiles4.iterator();
                    while (true) {
                        if (!iterator4.hasNext()) {
                            index4 = -1;
                            break;
                        } else {
                            // Matches by id like kind 2 and reports RESIDUAL_FILES. It reads the
                            // item from a CacheJunkAdapter through a WhatsAppJunkViewHolder's
                            // position.
                            if (((AppFileInfo) iterator4.next()).id == junkFileItem4.id) {
                                break;
                            } else {
                                index4++;
                            }
                        }
                    }
                    if (index4 != -1) {
                        CleanJunksActivity.selectedFiles.remove(index4);
                        selectedIcon4.setVisibility(8);
                        unselectedIcon4.setVisibility(0);
                    } else {
                        CleanJunksActivity.selectedFiles.add(junkFileItem4);
                        selectedIcon4.setVisibility(0);
                        unselectedIcon4.setVisibility(8);
                    }
                    CleanJunksActivity junkHost4 = cacheJunkAdapter2.junkHost;
                    if (junkHost4 == null) {
                        RuntimeChecks.throwUninitializedPropertyAccessException("junkInterface");
                        throw null;
                    }
                    junkHost4.refreshCategorySelection(junkFileItem4, JunkCategory.RESIDUAL_FILES);
                    return;
                }
                return;
            case 9:
                TempJunkViewHolder tempJunkViewHolder = (TempJunkViewHolder) first;
                StorageMonitor storageMonitor = (StorageMonitor) second;
                ItemViews itemViews5 = (ItemViews) third;
                View unselectedIcon5 = (View) itemViews5.unselectedIcon;
                View selectedIcon5 = (View) itemViews5.selectedIcon;
                int adapterPosition7 = tempJunkViewHolder.getAdapterPosition();
                if (adapterPosition7 != -1) {
                    // The item and the host come from a StorageMonitor instead of an adapter.
                    // Matching is by id and the category is TEMP_FILES.
                    AppFileInfo junkFileItem5 = (AppFileInfo) storageMonitor.getItem(adapterPosition7);
                    ArrayList selectedFiles5 = CleanJunksActivity.selectedFiles;
                    int index5 = 0;
                    Iterator iterator5 = selectedFiles5.iterator();
                    while (true) {
                        if (!iterator5.hasNext()) {
                            index5 = -1;
                            break;
                        } else {
                            if (((AppFileInfo) iterator5.next()).id == junkFileItem5.id) {
                                break;
                            } else {
                                index5++;
                            }
                        }
                    }
                    if (index5 != -1) {
                        CleanJunksActivity.selectedFiles.remove(index5);
                        selectedIcon5.setVisibility(8);
                        unselectedIcon5.setVisibility(0);
                    } else {
                        CleanJunksActivity.selectedFiles.add(junkFileItem5);
                        selectedIcon5.setVisibility(0);
                        unselectedIcon5.setVisibility(8);
                    }
                    CleanJunksActivity junkHost5 = storageMonitor.junkHost;
                    if (junkHost5 == null) {
                        RuntimeChecks.throwUninitializedPropertyAccessException("junkInterface");
                        throw null;
                    }
                    junkHost5.refreshCategorySelection(junkFileItem5, JunkCategory.TEMP_FILES);
                    return;
                }
                return;
            // Reached for every kind outside 0 to 9. The callback may be null here, unlike kind 3.
            // The job restarts only while scanning and while the view model's position is below
            // 100. The dialog is dismissed last, and only if the activity is alive and the dialog
            // is showing.
            default:
                WACleanActivity waCleanActivity = (WACleanActivity) first;
                Dialog dialog3 = (Dialog) second;
                NoArgFunction noArgFunction2 = (NoArgFunction) third;
                int defaultMode = WACleanActivity.DEFAULT_MODE;
                if (!waCleanActivity.isFinishing() && !waCleanActivity.isDestroyed() && dialog3.isShowing()) {
                    if (noArgFunction2 != null) {
                        noArgFunction2.invoke();
                    }
                    if (waCleanActivity.isScanning) {
                        WhatsappActionHandler viewModel = waCleanActivity.getViewModel();
                        if (viewModel.position < 100) {
                            viewModel.restartJob();
                        }
                    }
                    dialog3.dismiss();
                    return;
                }
                return;
        }
    }
}
