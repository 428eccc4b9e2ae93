/*
 * Shows the details of one device-info category, chosen by the integer "id" argument.
 * onViewCreated puts the InfoAdapter in DETAIL mode on a vertical list and asks InfoListProvider
 * for the category's items and a status code. It rebuilds each item with the category's icon and
 * submits the rebuilt list, and the code decides whether the camera notice is shown. When the
 * provider returns no item list, the fragment shows the battery icon and registers a battery
 * broadcast receiver, which onDestroyView unregisters. binding, infoAdapter and listProvider must
 * be set before the view is created, or the uninitialised-property checks throw.
 */
package com.torteren.junk.cleaner.appszone.ui.fragments.device_info;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bd.InfoAdapter;
import bd.InfoItem;

import c0.ContextSupport;

import d0.DrawableLoader;

import gb.KotlinChecks;

import h3.BaseInfoAdapter;

import java.util.ArrayList;
import java.util.List;

import kf.DeviceInfoResult;

import lf.ListUtils;

import nd.DeviceInfoMode;

import re.BaseFragment;
import re.InfoListProvider;

import td.DeviceInfoBinding;

import xe.ActivityUtils;

public final class DeviceInfoMainFragment extends BaseFragment {
    public DeviceInfoBinding binding;
    /**
     * A value of -1 means no category, and onViewCreated then does nothing. It stays -1 only when
     * there are no arguments: a bundle without an "id" key makes getInt return 0.
     */
    public int selectedId = -1;
    public InfoAdapter infoAdapter;
    public InfoListProvider listProvider;
    /**
     * This field is non-null only while the receiver is registered, and onDestroyView relies on
     * that.
     */
    public f.BatteryReceiver batteryReceiver;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        KotlinChecks.checkNotNullParameter("inflater", inflater);
        // getBinding throws if binding was never set, so the binding must exist before the view is
        // inflated.
        ConstraintLayout root = getBinding().root;
        KotlinChecks.checkNotNullExpressionValue("getRoot(...)", root);
        return root;
    }

    @Override
    public final void onViewCreated(View view) {
        KotlinChecks.checkNotNullParameter("view", view);
        BaseBundle arguments = this.arguments;
        if (arguments != null) {
            this.selectedId = arguments.getInt("id");
        }
        if (this.selectedId != -1) {
            DeviceInfoBinding currentBinding = getBinding();
            InfoAdapter recyclerAdapter = this.infoAdapter;
            if (recyclerAdapter == null) {
                KotlinChecks.throwUninitializedPropertyAccessException("infoAdapter");
                throw null;
            }
            RecyclerView recycler = currentBinding.recycler;
            recycler.setAdapter(recyclerAdapter);
            requireActivity();
            // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps the items in forward
            // order.
            recycler.setLayoutManager(new LinearLayoutManager(requireActivity(), 1, false));
            InfoAdapter adapter = this.infoAdapter;
            if (adapter == null) {
                KotlinChecks.throwUninitializedPropertyAccessException("infoAdapter");
                throw null;
            }
            // Detail mode is set and the selection is cleared before any list is submitted, so the
            // new items bind in this mode.
            adapter.displayMode = DeviceInfoMode.DETAIL;
            adapter.selectedItem = null;
            InfoListProvider provider = this.listProvider;
            if (provider == null) {
                KotlinChecks.throwUninitializedPropertyAccessException("listProvider");
                throw null;
            }
            // The result carries two parts: items, which may be null, and a numeric code. The two
            // are handled separately below.
            DeviceInfoResult data = provider.load(requireActivity(), this.selectedId);
            List<InfoItem> rawItems = (List<InfoItem>) data.items;
            ArrayList<InfoItem> items;
            if (rawItems != null) {
                // The list is presized to the provider's item count, so filling it needs no
                // regrowth.
                int size = ListUtils.sizeOrDefault(rawItems);
                items = new ArrayList<>(size);
                for (InfoItem next : rawItems) {
                    InfoListProvider provider2 = this.listProvider;
                    if (provider2 != null) {
                        // Every item is rebuilt with iconFor(selectedId). As a result, all items
                        // in the list share the same category icon.
                        InfoItem infoItem = InfoItem.withIcon(next, provider2.iconFor(this.selectedId));
                        items.add(infoItem);
                    } else {
                        KotlinChecks.throwUninitializedPropertyAccessException("listProvider");
                        throw null;
                    }
                }

            } else {
                items = null;
            }
            // Code 8 shows the cameraAttention panel and any other code hides it. This means a
            // panel left visible by an earlier category is hidden again.
            int code = ((Number) data.code).intValue();
            if (code == 8) {
                ConstraintLayout constraintLayout = getBinding().cameraAttention;
                KotlinChecks.checkNotNullExpressionValue("cameraAttention", constraintLayout);
                ActivityUtils.show(constraintLayout);
            } else {
                ConstraintLayout constraintLayout = getBinding().cameraAttention;
                KotlinChecks.checkNotNullExpressionValue("cameraAttention", constraintLayout);
                ActivityUtils.hide(constraintLayout);
            }

            // A null list leads to the battery path. An empty list submits nothing and leaves the
            // header icon and the adapter unchanged.
            if (items != null) {
                if (!items.isEmpty()) {
                    // The header icon is taken from the first item, which is safe to read because
                    // the list was checked for being non-empty.
                    InfoItem infoItem = items.get(0);
                    getBinding().icon
                            .setImageDrawable(infoItem.icon);
                    BaseInfoAdapter baseInfoAdapter = this.infoAdapter;
                    if (baseInfoAdapter != null) {
                        baseInfoAdapter.submitList(items);
                    } else {
                        KotlinChecks.throwUninitializedPropertyAccessException("infoAdapter");
                        throw null;
                    }
                }
            } else {
                // Without a list, the battery details come from battery broadcasts.
                DeviceInfoBinding iconBinding = getBinding();
                Activity activity = requireActivity();
                Object supportInstance = ContextSupport.INSTANCE;
                iconBinding.icon
                        .setImageDrawable(DrawableLoader.getDrawable(activity, com.torteren.junk.cleaner.appszone.R.drawable.battery_icon));

                // The receiver is kept in a field so that onDestroyView can unregister this exact
                // instance.
                f.BatteryReceiver broadcastReceiver = new f.BatteryReceiver(20, this);
                this.batteryReceiver = broadcastReceiver;
                // BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
                // state as soon as it is registered; it is unregistered when the view is destroyed.
                requireActivity().registerReceiver(broadcastReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
            }
        }
    }

    @Override
    public final void onDestroyView() {
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. The null check and the reset below keep the receiver from being unregistered
        // twice.
        if (this.batteryReceiver != null) {
            requireActivity().unregisterReceiver(this.batteryReceiver);
            this.batteryReceiver = null;
        }
        super.onDestroyView();
    }

    public final DeviceInfoBinding getBinding() {
        DeviceInfoBinding currentBinding = this.binding;
        if (currentBinding != null) {
            return currentBinding;
        }
        KotlinChecks.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
