package com.torteren.junk.cleaner.appszone.utils;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gb.KotlinChecks;

import id.BaseActivity;

public final class GridLayoutWrapper extends GridLayoutManager {
    public GridLayoutWrapper(BaseActivity context) {
        // The grid always has three columns. The context is only null-checked.
        super(3);
        KotlinChecks.checkNotNullParameter("context", context);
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
