/*
 * Shows a single image full screen. onCreate checks the required views, tints the status bar blue
 * with light icons, and uses Glide to load the URI passed in the "image_uri" extra into the image
 * view. Back simply finishes the activity.
 */
package com.torteren.junk.cleaner.appszone.presentation.activity.photo_compress;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.torteren.junk.cleaner.appszone.R;

import unnamed.BaseActivity;
import unnamed.CloseClickListener;
import unnamed.ControllerApi26;
import unnamed.ControllerApi30;
import unnamed.ControllerApi35;
import unnamed.DecorViewWrapper;
import unnamed.EdgeToEdgeHelper;
import unnamed.ThreeViewBinding;
import unnamed.ThrowingHelper;
import unnamed.ToastUtils;
import unnamed.ViewFinder;
import unnamed.WindowInsetsUtils;

public final class ViewImageActivity extends BaseActivity {
    public static final int initMarker = 0;
    public static final int SCREEN_ID = 0;

    public ThreeViewBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        View view = getLayoutInflater().inflate(R.layout.activity_view_image, null, false);
        // Id of the view being looked up, reported if it is missing
        int id = R.id.backArrow;
        // As in the other screens, id is advanced before each lookup so the error at the end names
        // the first missing view. screenTitle and toolbarLayout are checked but not kept.
        ImageView backArrow = (ImageView) ViewFinder.findChildViewById(view, R.id.backArrow);
        if (backArrow != null) {
            id = R.id.iv_view_image;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, R.id.iv_view_image);
            if (imageView != null) {
                ConstraintLayout root = (ConstraintLayout) view;
                id = R.id.screenTitle;
                if ((TextView) ViewFinder.findChildViewById(view, R.id.screenTitle) != null) {
                    id = R.id.toolbarLayout;
                    if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.toolbarLayout) != null) {
                        // firstView is the back arrow and secondView the image view; the image
                        // load and the close listener below rely on that order.
                        binding = new ThreeViewBinding(root, backArrow, imageView);
                        setContentView(root);

                        WindowInsetsUtils.setOnApplyWindowInsetsListener(findViewById(R.id.main), new ThrowingHelper(2));
                        ToastUtils.setStatusBarColorWithFlags(this, getColor(R.color.blue), null);

                        // Light status bar icons; the controller implementation depends on the API level
                        Window window = getWindow();
                        View decorView = getWindow().getDecorView();
                        DecorViewWrapper decorViewWrapper = new DecorViewWrapper(decorView);
                        // The controller class is chosen from the running SDK level, highest
                        // first. API 35 and up gets ControllerApi35, 30 to 34 ControllerApi30, 26
                        // to 29 ControllerApi26, and older levels ControllerApi30 again.
                        int sdkInt = Build.VERSION.SDK_INT;
                        (sdkInt >= 35 ? new ControllerApi35(window, decorViewWrapper, 1)
                                : sdkInt >= 30 ? new ControllerApi30(window, decorViewWrapper, 1)
                                : sdkInt >= 26 ? new ControllerApi26(window, decorViewWrapper, 0)
                                : new ControllerApi30(window, decorViewWrapper, 0)).setAppearanceLightStatusBars(false);
                        // Without the extra, nothing is loaded and the image view keeps whatever
                        // the layout gives it. Uri.parse does not validate the string, so a bad
                        // value only shows up as a failed Glide load.
                        String imageUriString = getIntent().getStringExtra("image_uri");
                        if (imageUriString != null) {
                            Uri uri = Uri.parse(imageUriString);
                            // The request manager is tied to this activity, so Glide cancels the
                            // load when the activity is destroyed.
                            Glide.get(this).getRequestManagerRetriever().get(this)
                                    .load(uri)
                                    .into((ImageView) binding.secondView);
                        }

                        ((ImageView) binding.firstView).setOnClickListener(new CloseClickListener(this, 2));
                        return;
                    }
                }
            }
        }
        ThrowingHelper.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void handleBackPressed() {
        // No ad or logging here: back just closes the viewer.
        finish();
    }
}
