package com.torteren.junk.cleaner.appszone.ui.activity;

import android.os.Bundle;

import adapters.ImageAdapter;

import actions.ClickAction;

import base.BaseActivity;

import java.util.Collection;

import collections.ListUtils;

import bindings.PhotoViewerBinding;

/**
 * Full-screen pager over the media that MediaLoaderActivity collected.
 */
public final class PhotoViewerActivity extends BaseActivity {
    public static final int defaultPosition = 0;

    public PhotoViewerBinding binding;
    public ImageAdapter imageAdapter;
    public int startPosition;

    public PhotoViewerActivity() {
        super(10);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this.binding.rootView);
        // If "pos" is missing, the pager opens at the first item.
        startPosition = getIntent().getIntExtra("pos", 0);
        ImageAdapter adapter = this.imageAdapter;
        // A copy is taken, so later changes to the shared list do not reach the adapter.
        adapter.items = ListUtils.toMutableList((Collection) MediaLoaderActivity.mediaItems);
        // notifies the adapter's observers that the data changed
        adapter.a.b();
        this.binding.viewPager.setAdapter(this.imageAdapter);
        // Passing false jumps straight to the start item with no scroll animation.
        this.binding.viewPager.b(startPosition, false);
        this.binding.closeButton.setOnClickListener(new ClickAction(9, this));
    }
}
