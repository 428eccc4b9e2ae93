/*
 * Shows a short-lived screen saying a task was already done, labelled from the "type" intent
 * extra, and closes it after 4.5 seconds through a FinishRunnable that gets the "move" extra
 * (default false). onDestroy clears the main handler so the delayed runnable cannot fire after the
 * screen is gone, and a back press navigates back and finishes at once.
 */
package com.torteren.junk.cleaner.appszone.ui.activity;

import android.os.Bundle;

import bindings.AlreadyDoneBinding;

import checks.KotlinChecks;

import com.torteren.junk.cleaner.appszone.R;

import core.CoreActivity;

import helpers.ActivityUtils;

import observers.StateObserver;

import runnables.FinishRunnable;

import wrappers.ObserverWrapper;

public final class TaskAlreadyDoneActivity extends CoreActivity {
    public static final int DEFAULT_STATE;
    public AlreadyDoneBinding binding;
    public boolean finished;

    static {
        DEFAULT_STATE = 0;
    }

    public TaskAlreadyDoneActivity() {
        super(13);
    }

    @Override
    public final void handleBackPress() {
        ActivityUtils.navigateBack(0, getScreenContext(), isTaskRoot());
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        this.screenName = "already_done_Activity";
        this.screenClass = "AlreadyOptimizedActivity";
        super.onCreate(bundle);
        // binding must be assigned by the time onCreate runs; each read calls throwUninitialized
        // if it is still null.
        AlreadyDoneBinding alreadyDoneBinding = this.binding;
        if (alreadyDoneBinding == null) {
            KotlinChecks.throwUninitialized("binding");
            throw null;
        }
        setContentView(alreadyDoneBinding.root);
        AlreadyDoneBinding alreadyDoneBinding2 = this.binding;
        if (alreadyDoneBinding2 == null) {
            KotlinChecks.throwUninitialized("binding");
            throw null;
        }
        // Light mode gets a white card background
        if ((getScreenContext().getResources().getConfiguration().uiMode & 48) != 32) {
            alreadyDoneBinding2.container.setBackgroundResource(R.drawable.white_rectangle);
        }
        // The status bar uses the dark colour in night mode (uiMode & 48 equal to 32) and white
        // otherwise.
        ActivityUtils.setStatusBarColor(getScreenContext(), (getScreenContext().getResources().getConfiguration().uiMode & 48) == 32 ? R.color.mainDark : R.color.always_white);
        ActivityUtils.eventLiveData.d(this, new ObserverWrapper(11, new StateObserver(15, this)));
        String stringExtra = getIntent().getStringExtra("type");
        // Without a type extra the layout's own text stays.
        if (stringExtra != null) {
            AlreadyDoneBinding alreadyDoneBinding3 = this.binding;
            if (alreadyDoneBinding3 == null) {
                KotlinChecks.throwUninitialized("binding");
                throw null;
            }
            alreadyDoneBinding3.typeText.setText(stringExtra);
        }
        // 4500 ms after creation the runnable runs with the "move" flag unless onDestroy has
        // removed it first.
        getMainHandler().postDelayed(new FinishRunnable(getIntent().getBooleanExtra("move", false), this), 4500L);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes the pending FinishRunnable and any other main-handler callbacks so none run
        // after destruction.
        getMainHandler().removeCallbacksAndMessages(null);
    }
}
