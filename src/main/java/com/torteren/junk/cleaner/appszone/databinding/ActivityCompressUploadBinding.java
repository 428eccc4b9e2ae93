/*
 * Collects the views of one inflated layout into final fields, so callers reach them without
 * repeated lookups. inflate builds the layout with no parent and hands its root to bind. bind
 * finds each required child by id in a fixed order and calls the private constructor only when all
 * of them are present. Otherwise it throws a NullPointerException naming the missing id. The root
 * itself is stored twice, as rootView and main.
 */
package com.torteren.junk.cleaner.appszone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torteren.junk.cleaner.appszone.R;

/**
 * View binding of activity_compress_upload: the scanning layout shown first, and the layout with
 * the upload button and the list of recently compressed images.
 */
public final class ActivityCompressUploadBinding {
    /**
     * Same object as main; both come from the root passed to bind.
     */
    public final ConstraintLayout rootView;
    public final ImageView backArrow;
    public final ImageView imgNoRecent;
    public final ConstraintLayout lyScanning;
    public final ConstraintLayout lyUploadRecent;
    public final ConstraintLayout main;
    public final LinearLayout nativeAdContainer;
    public final RecyclerView rvRecent;
    /**
     * Typed as a plain View, so a widget of any kind with this id satisfies the lookup.
     */
    public final View uploadButton;

    /**
     * Private: instances come only from bind, after every lookup has succeeded.
     */
    private ActivityCompressUploadBinding(ConstraintLayout rootView, ImageView backArrow, ImageView imgNoRecent,
            ConstraintLayout lyScanning, ConstraintLayout lyUploadRecent, ConstraintLayout main,
            LinearLayout nativeAdContainer, RecyclerView rvRecent, View uploadButton) {
        this.rootView = rootView;
        this.backArrow = backArrow;
        this.imgNoRecent = imgNoRecent;
        this.lyScanning = lyScanning;
        this.lyUploadRecent = lyUploadRecent;
        this.main = main;
        this.nativeAdContainer = nativeAdContainer;
        this.rvRecent = rvRecent;
        this.uploadButton = uploadButton;
    }

    /**
     * Returns the root that the caller passes to setContentView.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityCompressUploadBinding inflate(LayoutInflater inflater) {
        // With a null parent and false, the root is not attached anywhere, so the caller must add
        // it itself.
        return bind(inflater.inflate(R.layout.activity_compress_upload, null, false));
    }

    public static ActivityCompressUploadBinding bind(View rootView) {
        // Each id is recorded before its lookup, so a missing view is reported by name.
        int id = R.id.backArrow;
        ImageView backArrow = rootView.findViewById(id);
        if (backArrow != null) {
            id = R.id.imgNoRecent;
            ImageView imgNoRecent = rootView.findViewById(id);
            if (imgNoRecent != null) {
                id = R.id.lyScanning;
                ConstraintLayout lyScanning = rootView.findViewById(id);
                if (lyScanning != null) {
                    id = R.id.lyUploadRecent;
                    ConstraintLayout lyUploadRecent = rootView.findViewById(id);
                    if (lyUploadRecent != null) {
                        id = R.id.nativeAdContainer;
                        LinearLayout nativeAdContainer = rootView.findViewById(id);
                        if (nativeAdContainer != null) {
                            id = R.id.rvRecent;
                            RecyclerView rvRecent = rootView.findViewById(id);
                            if (rvRecent != null) {
                                id = R.id.uploadButton;
                                View uploadButton = rootView.findViewById(id);
                                if (uploadButton != null) {
                                    // The root has to be a ConstraintLayout. This cast runs only
                                    // after all lookups pass, so a root of another type gives a
                                    // ClassCastException rather than the missing-view message.
                                    ConstraintLayout main = (ConstraintLayout) rootView;
                                    return new ActivityCompressUploadBinding(main, backArrow, imgNoRecent, lyScanning,
                                            lyUploadRecent, main, nativeAdContainer, rvRecent, uploadButton);
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last id tried. For example, if imgNoRecent is absent, the checks stop at
        // the second lookup and the message names imgNoRecent's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
