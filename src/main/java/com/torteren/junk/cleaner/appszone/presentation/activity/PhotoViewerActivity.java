package com.torteren.junk.cleaner.appszone.presentation.activity;

import android.os.Bundle;

import com.torteren.junk.cleaner.appszone.presentation.activity.media_loader_screen.MediaLoaderActivity;

import unnamed.ViewerPagerAdapter;

import unnamed.ViewClickDispatcher;

import unnamed.BaseActivity;

import java.util.ArrayList;

import unnamed.MediaItem;

import unnamed.PhotoViewerBinding;

/**
 * Full-screen pager over the media that MediaLoaderActivity collected.
 */
public final class PhotoViewerActivity extends BaseActivity {
    public static final int defaultPosition = 0;

    public PhotoViewerBinding binding;
    public ViewerPagerAdapter imageAdapter;
    public int startPosition;

    public PhotoViewerActivity() {
        super();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = PhotoViewerBinding.inflate(getLayoutInflater());
        this.imageAdapter = new ViewerPagerAdapter(this);
        setContentView(this.binding.rootView);
        // If "pos" is missing, the pager opens at the first item.
        startPosition = getIntent().getIntExtra("pos", 0);
        ViewerPagerAdapter adapter = this.imageAdapter;
        // A copy is taken, so later changes to the shared list do not reach the adapter; the
        // folder headers of the grid are not pages.
        ArrayList<Object> pages = new ArrayList<>();
        for (MediaItem item : MediaLoaderActivity.displayedItems) if (!item.isHeader) pages.add(item);
        adapter.items = pages;
        // notifies the adapter's observers that the data changed
        adapter.notifyDataSetChanged();
        this.binding.viewPager.setAdapter(this.imageAdapter);
        // Passing false jumps straight to the start item with no scroll animation.
        this.binding.viewPager.setCurrentItem(startPosition, false);
        this.binding.closeButton.setOnClickListener(new ViewClickDispatcher(this, 23));
    }

    /** Back closes the viewer. */
    @Override
    public void initialize() {
        finish();
    }
}
