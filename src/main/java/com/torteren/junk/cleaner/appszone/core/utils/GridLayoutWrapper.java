package com.torteren.junk.cleaner.appszone.core.utils;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class GridLayoutWrapper extends GridLayoutManager {
    public GridLayoutWrapper(Context context, int spanCount) {
        // The callers pass the column count, three for the media grids.
        super(context, spanCount);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    // Swallows the index error RecyclerView may throw during layout.
    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An IndexOutOfBoundsException during layout is logged and that layout pass is dropped, so
        // the app keeps running. Other exceptions still propagate.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("TAG", "meet a IOOBE in RecyclerView");
        }
    }
}
