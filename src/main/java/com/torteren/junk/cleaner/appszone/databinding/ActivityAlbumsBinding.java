package com.torteren.junk.cleaner.appszone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.torteren.junk.cleaner.appszone.R;

/**
 * View binding of activity_albums: the album grid and, in its own layout, the image grid of the
 * opened album with the button that sends the chosen images to the compressor.
 */
public final class ActivityAlbumsBinding {
    public final ConstraintLayout rootView;
    public final ImageView backArrow;
    public final MaterialButton btnProcessImage;
    public final ConstraintLayout lyAlbums;
    public final ConstraintLayout lyImages;
    public final ConstraintLayout main;
    public final ProgressBar progressBar;
    public final RecyclerView rvAlbums;
    public final RecyclerView rvImages;

    private ActivityAlbumsBinding(ConstraintLayout rootView, ImageView backArrow, MaterialButton btnProcessImage,
            ConstraintLayout lyAlbums, ConstraintLayout lyImages, ConstraintLayout main, ProgressBar progressBar,
            RecyclerView rvAlbums, RecyclerView rvImages) {
        this.rootView = rootView;
        this.backArrow = backArrow;
        this.btnProcessImage = btnProcessImage;
        this.lyAlbums = lyAlbums;
        this.lyImages = lyImages;
        this.main = main;
        this.progressBar = progressBar;
        this.rvAlbums = rvAlbums;
        this.rvImages = rvImages;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityAlbumsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_albums, null, false));
    }

    public static ActivityAlbumsBinding bind(View rootView) {
        // Each id is recorded before its lookup, so a missing view is reported by name.
        int id = R.id.backArrow;
        ImageView backArrow = rootView.findViewById(id);
        if (backArrow != null) {
            id = R.id.btnProcessImage;
            MaterialButton btnProcessImage = rootView.findViewById(id);
            if (btnProcessImage != null) {
                id = R.id.lyAlbums;
                ConstraintLayout lyAlbums = rootView.findViewById(id);
                if (lyAlbums != null) {
                    id = R.id.lyImages;
                    ConstraintLayout lyImages = rootView.findViewById(id);
                    if (lyImages != null) {
                        id = R.id.progressBar;
                        ProgressBar progressBar = rootView.findViewById(id);
                        if (progressBar != null) {
                            id = R.id.rvAlbums;
                            RecyclerView rvAlbums = rootView.findViewById(id);
                            if (rvAlbums != null) {
                                id = R.id.rvImages;
                                RecyclerView rvImages = rootView.findViewById(id);
                                if (rvImages != null) {
                                    ConstraintLayout main = (ConstraintLayout) rootView;
                                    return new ActivityAlbumsBinding(main, backArrow, btnProcessImage, lyAlbums, lyImages,
                                            main, progressBar, rvAlbums, rvImages);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
