/*
 * Shows the entries of one device-info category chosen by the "id" argument. It attaches the
 * adapter to the list in DETAIL mode, then asks listProvider for a pair. The pair's first value
 * decides whether the cameraAttention panel shows, and its second is an optional item list. Each
 * item gets the detail for the category id. A non-empty list sets the card icon from its first
 * item and is submitted to the adapter, while a null list switches to the battery icon and battery
 * listening. An empty list leaves the card icon and adapter unchanged.
 */
package com.torteren.junk.cleaner.appszone.presentation.fragments.device_info;

import com.torteren.junk.cleaner.appszone.R;
import unnamed.DeviceInfoBatteryReceiver;

import unnamed.FragmentDeviceInfoBinding;

import androidx.recyclerview.widget.ListAdapter;

import unnamed.DeviceInfoResult;

import kotlin.collections.CollectionsKt;

import androidx.core.content.ContextCompat;

import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.DeviceInfoAdapter;
import unnamed.DeviceInfoItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;


import unnamed.DisplayType;

import unnamed.DeviceInfoListProvider;
import unnamed.DeviceInfoBaseFragment;

public final class DeviceInfoMainFragment extends DeviceInfoBaseFragment {
    public FragmentDeviceInfoBinding binding;
    public DeviceInfoListProvider listProvider;
    public DeviceInfoAdapter infoAdapter;
    /**
     * Sentinel for no category. It stays -1 only when there are no arguments, since Bundle.getInt
     * returns 0 for a missing "id" key.
     */
    public int infoId = -1;

    /**
     * Throws UninitializedPropertyAccessException while binding is null.
     */
    public final FragmentDeviceInfoBinding getBinding() {
        FragmentDeviceInfoBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return binding;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ConstraintLayout root = getBinding().root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            infoId = bundle.getInt("id");
        }

        // With id -1 nothing below runs: no adapter is attached, and the panel and the card icon
        // are left untouched.
        if (infoId != -1) {
            FragmentDeviceInfoBinding listBinding = getBinding();
            DeviceInfoAdapter adapter = infoAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("infoAdapter");
                throw null;
            }
            RecyclerView infoList = listBinding.infoList;
            infoList.setAdapter(adapter);
            infoList.setLayoutManager(new LinearLayoutManager(requireContext()));
            DeviceInfoAdapter detailAdapter = infoAdapter;
            if (detailAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("infoAdapter");
                throw null;
            }
            // The type is set before the list is submitted further down, so the items are
            // submitted while the adapter is in DETAIL mode.
            detailAdapter.type = DisplayType.DETAIL;
            DeviceInfoListProvider provider = listProvider;
            if (provider == null) {
                Intrinsics.throwUninitializedPropertyAccessException("listProvider");
                throw null;
            }
            int id = infoId;
            // The first value is read as a Number and the second as a nullable List of
            // DeviceInfoItem.
            DeviceInfoResult result = provider.getInfo(requireContext(), id);
            List list = (List) result.second;
            ArrayList items;
            if (list != null) {
                Iterable iterable = (Iterable) list;
                // Capacity is the list size when the list is a Collection, otherwise 10; a 5-item
                // list gives capacity 5.
                items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));

                for (DeviceInfoItem item : (Iterable<DeviceInfoItem>) iterable) {
                    DeviceInfoListProvider itemProvider = listProvider;
                    if (itemProvider == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("listProvider");
                        throw null;
                    }
                    // getItemDetail is called with infoId, not with the item, so every row in the
                    // list gets the detail for the same category.
                    items.add(DeviceInfoItem.withDetail(item, itemProvider.getItemDetail(infoId)));
                }
            } else {
                items = null;
            }

            // Only a first value of exactly 8 shows the panel; any other value, say 3, hides it
            // explicitly.
            if (((Number) result.first).intValue() == 8) {
                ConstraintLayout cameraAttention = getBinding().cameraAttention;
                Intrinsics.checkNotNullExpressionValue(cameraAttention, "cameraAttention");
                DeviceInfoViews.show(cameraAttention);
            } else {
                ConstraintLayout cameraAttention = getBinding().cameraAttention;
                Intrinsics.checkNotNullExpressionValue(cameraAttention, "cameraAttention");
                DeviceInfoViews.hide(cameraAttention);
            }

            if (items != null) {
                if (!items.isEmpty()) {
                    // Only the first item's icon is used for the card.
                    DeviceInfoItem info = (DeviceInfoItem) items.get(0);
                    Drawable icon = info.icon;
                    getBinding().cardIcon.setImageDrawable(icon);
                    ListAdapter listAdapter = infoAdapter;
                    if (listAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("infoAdapter");
                        throw null;
                    }
                    listAdapter.submitList(items);
                }
            } else {
                // no item list: show the battery icon and listen for battery updates
                getBinding().cardIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_highly_responsive_battery));
                // This receiver is registered on the context and is unregistered when the view is
                // destroyed.
                // A null list, unlike an empty one, is what switches the screen into battery mode.
                listenToBattery(21);
            }
        }
    }
}
