/*
 * Shows a result screen after a cleaning session and, through initialize, a dialog about the tasks
 * still pending. onCreate inflates the layout, checks that each required child view exists, builds
 * the binding, and then picks which feature card to hide and which pending-tasks text to keep.
 * That choice depends on the first-session flag from preferences and on AppState.isSecondSession.
 * The chosen text is stored in pendingTasks, which initialize later styles and places in the
 * dialog, so onCreate must run before initialize.
 */
package com.torteren.junk.cleaner.appszone.presentation.activity.result_screen;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.torteren.junk.cleaner.appszone.R;

import java.util.WeakHashMap;

import unnamed.AppState;
import unnamed.BaseActivity;
import unnamed.DependencyInjector;
import unnamed.DialogActionListener;
import unnamed.DispatchListener;
import unnamed.FirstSessionResultBinding;
import unnamed.ResultClickListener;
import unnamed.ThrowingHelper;
import unnamed.ToastUtils;
import unnamed.ViewFinder;
import unnamed.ViewTagStore;
import unnamed.WindowInsetsUtils;

public final class FirstSessionResultActivity extends BaseActivity {
    public static final int DEFAULT_MODE = 0;
    /**
     * Assigned only after every lookup in onCreate succeeds; it stays null if onCreate throws for
     * a missing view.
     */
    public FirstSessionResultBinding binding;
    /**
     * Starts empty, and onCreate replaces it with one of two string resources. initialize
     * highlights characters 9 to 11 of it, so the text must be at least 11 characters long.
     */
    public String pendingTasks = "";

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DependencyInjector.inject(this);
        // Inflating with a null parent and false means no parent layout params are applied until
        // setContentView attaches the root.
        View view = getLayoutInflater().inflate(R.layout.activity_first_session_result, null, false);
        // Holds the ID of the lookup in progress, so after a break it still names the view that
        // was not found.
        int id;
        // Every required view is looked up in layout order; the first one missing is reported below.
        missingId:
        {
            id = R.id.backArrow;
            AppCompatImageView backArrow = (AppCompatImageView) ViewFinder.findChildViewById(view, id);
            if (backArrow == null) {
                // Each failed check breaks out of the labelled block and goes straight to the
                // throw at the end of the method.
                break missingId;
            }
            id = R.id.batteryCardLayout;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.btnActionBattery;
            LinearLayout btnActionBattery = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (btnActionBattery == null) {
                break missingId;
            }
            id = R.id.btnActionProcess;
            LinearLayout btnActionProcess = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (btnActionProcess == null) {
                break missingId;
            }
            id = R.id.btnHotAction;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.btnHotAction1;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.btnLayout;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.btnLayout1;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.card_battery_info;
            MaterialCardView cardBatteryInfo = (MaterialCardView) ViewFinder.findChildViewById(view, id);
            if (cardBatteryInfo == null) {
                break missingId;
            }
            id = R.id.cardLayout;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.card_process_manager;
            MaterialCardView cardProcessManager = (MaterialCardView) ViewFinder.findChildViewById(view, id);
            if (cardProcessManager == null) {
                break missingId;
            }
            id = R.id.deviceInfoIconLy;
            if ((RelativeLayout) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.deviceInfoIconLy1;
            if ((RelativeLayout) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.ic_feature;
            if ((AppCompatImageView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.ic_feature_1;
            if ((AppCompatImageView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.img_hot_feature;
            if ((LottieAnimationView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.img_hot_feature_1;
            if ((LottieAnimationView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.layout;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.layout1;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.line_view;
            View lineView = ViewFinder.findChildViewById(view, id);
            if (lineView == null) {
                break missingId;
            }
            id = R.id.lottieAnimationView;
            if ((LottieAnimationView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.lottieAnimationView1;
            if ((LottieAnimationView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            // The inflated root itself must be a ConstraintLayout, or this cast throws
            // ClassCastException before the remaining lookups run.
            ConstraintLayout root = (ConstraintLayout) view;
            id = R.id.nativeAd;
            if ((LinearLayout) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tickAnim;
            if ((LottieAnimationView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tvMainMsg;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.tvSubMsg;
            TextView tvSubMsg = (TextView) ViewFinder.findChildViewById(view, id);
            if (tvSubMsg == null) {
                break missingId;
            }
            id = R.id.txtBtnTitle;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.txtBtnTitle1;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.txtFeatureDesc;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.txtFeatureDesc1;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.txtFeatureTitle;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.txtFeatureTitle1;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.txtHotBtnTitle;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.txtHotBtnTitle1;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.txtHotSpace;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.txtHotSpace1;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.txtNote;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = R.id.txtNote1;
            if ((TextView) ViewFinder.findChildViewById(view, id) == null) {
                break missingId;
            }
            // Only eight of the checked views are stored in the binding; the rest are checked for
            // presence but not kept.
            this.binding = new FirstSessionResultBinding(root, backArrow, btnActionBattery, btnActionProcess,
                    cardBatteryInfo, cardProcessManager, lineView, tvSubMsg);
            setContentView(root);
            // findViewById can find the main view here only because setContentView has just
            // attached the root.
            View mainView = findViewById(R.id.main);
            DispatchListener insetsListener = new DispatchListener(6);
            WeakHashMap viewMap = ViewTagStore.viewMap;
            WindowInsetsUtils.setOnApplyWindowInsetsListener(mainView, insetsListener);
            // There are three cases. A first session hides the battery card, a second session
            // hides the process card, and any other session keeps both cards and uses
            // pending_tasks_2. The first two cases also set the progress label and choose
            // pending_tasks_1.
            if (preferences().isFirstSession()) {
                preferences().completeFirstSession();
                MaterialCardView materialCardView = (MaterialCardView) binding.cardBatteryInfo;
                boolean toastsEnabled = ToastUtils.enabled;
                materialCardView.setVisibility(View.GONE);
                ((TextView) binding.tvSubMsg).setText("2 out of 3");
                String string = getString(R.string.pending_tasks_1);
                this.pendingTasks = string;
            } else if (AppState.isSecondSession) {
                MaterialCardView materialCardView2 = (MaterialCardView) binding.cardProcessManager;
                boolean toastsEnabled = ToastUtils.enabled;
                materialCardView2.setVisibility(View.GONE);
                ((TextView) binding.tvSubMsg).setText("2 out of 3");
                String string2 = getString(R.string.pending_tasks_1);
                this.pendingTasks = string2;
            } else {
                String string3 = getString(R.string.pending_tasks_2);
                this.pendingTasks = string3;
            }
            ((LinearLayout) binding.btnActionBattery).setOnClickListener(new ResultClickListener(this, 0));
            ((LinearLayout) binding.btnActionProcess).setOnClickListener(new ResultClickListener(this, 1));
            ((AppCompatImageView) binding.backArrow).setOnClickListener(new ResultClickListener(this, 2));
            // Returning here skips the throw below, which is reached only through a break from a
            // failed lookup.
            return;
        }
        // getResourceName turns the saved ID into its resource name, so the message shows the name
        // of the missing view rather than a raw number.
        ThrowingHelper.throwWithMessage("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void initialize() {
        Context context = getActivity();
        String string = getString(R.string.complete_task);
        String string2 = getString(R.string.continue_btn);
        try {
            final Dialog dialog = new Dialog(context);
            // Back presses and outside touches can't dismiss the dialog; only the
            // DialogActionListener handlers, which receive it, act on it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            FirstSessionResultBinding inflate = FirstSessionResultBinding.inflate(getLayoutInflater());
            dialog.setContentView((ConstraintLayout) inflate.backArrow);
            // Sizing is wrapped separately, so if it fails the dialog keeps its default size but
            // is still filled and shown.
            try {
                // The width is 95% of the screen; for example, 1080 px gives 1026.0, which is cast
                // to 1026.
                double d = context.getResources().getDisplayMetrics().widthPixels * 0.95d;
                Window window = dialog.getWindow();
                if (window != null) {
                    // ColorDrawable(0) is fully transparent, so the window's default background
                    // does not show around the content.
                    window.setBackgroundDrawable(new ColorDrawable(0));
                }
                Window window2 = dialog.getWindow();
                if (window2 != null) {
                    // A height of -2 is WRAP_CONTENT, so the dialog is as tall as its content.
                    window2.setLayout((int) d, -2);
                }
            } catch (Exception unused) {
            }
            ((TextView) inflate.btnActionBattery).setText(string);
            // Bold red highlight on characters 9 to 11 of the pending-tasks text.
            SpannableString spannableString = new SpannableString(this.pendingTasks);
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE and StyleSpan(1) is bold. The range is
            // end-exclusive, so only indexes 9 and 10 are styled. A text shorter than 11
            // characters, including the empty default, makes setSpan throw, and the outer catch
            // then drops the dialog.
            spannableString.setSpan(new StyleSpan(1), 9, 11, 33);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4141")), 9, 11, 33);
            ((TextView) inflate.tvSubMsg).setText(spannableString);
            ((TextView) inflate.cardBatteryInfo).setText(getString(R.string.back));
            ((TextView) inflate.cardProcessManager).setText(string2);
            ((MaterialCardView) inflate.btnActionProcess).setOnClickListener(new DialogActionListener(this, dialog, 0));
            ((TextView) inflate.cardBatteryInfo).setOnClickListener(new DialogActionListener(this, dialog, 1));
            // A dialog cannot be shown on a finishing or destroyed activity, so the method returns
            // quietly in those cases.
            if (isFinishing() || isDestroyed() || dialog.isShowing()) {
                return;
            }
            dialog.show();
        } catch (Exception unused2) {
        }
    }
}
