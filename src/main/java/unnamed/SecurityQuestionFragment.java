/*
 * Shows a screen for picking a security question and typing an answer inside AppLockerActivity.
 * onAttach stores the host activity. onCreateView inflates the layout, checks that each required
 * child exists and builds the binding from them. onViewCreated then wires the back, skip and save
 * buttons and fills the spinner with six fixed questions. getBinding throws until onCreateView has
 * set the binding, so every view access must come after it.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torteren.junk.cleaner.appszone.R;
import com.torteren.junk.cleaner.appszone.presentation.activity.app_locker.AppLockerActivity;

import java.util.List;

public final class SecurityQuestionFragment extends BaseFragment2 {

    public FragmentSecurityQuestionBinding binding;
    public AppLockerActivity activity;
    /**
     * Starts at 0, matching the spinner's initial setSelection(0).
     */
    public int pendingIndex = 0;

    public SecurityQuestionFragment() {
    }

    /** The spinner position chosen, under the name the save button's listener reads. */
    public final int getSelectedIndex() {
        return pendingIndex;
    }

    public final AppLockerActivity getAppLockerActivity() {
        return activity;
    }

    /**
     * Fails through NullChecks if called before onCreateView has built the binding; the trailing
     * throw only satisfies the compiler.
     */
    public final FragmentSecurityQuestionBinding getBinding() {
        FragmentSecurityQuestionBinding fragmentSecurityQuestionBinding = this.binding;
        if (fragmentSecurityQuestionBinding != null) {
            return fragmentSecurityQuestionBinding;
        }
        NullChecks.throwUninitialized("binding");
        throw null;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Any host other than AppLockerActivity makes this cast throw ClassCastException.
        this.activity = (AppLockerActivity) context;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        View view = layoutInflater.inflate(R.layout.fragment_security_question, viewGroup, false);
        // id reported when a required child view is missing
        int missingId = R.id.backArrow;
        // Before each lookup, missingId is advanced to that view's id, so when the chain stops it
        // names the first missing view. For example, with backArrow present but bottomLayout
        // absent, the message names bottomLayout. Some views are only checked for presence and are
        // not stored in the binding.
        ImageView backArrow = (ImageView) ViewLookup.findChildById(view, R.id.backArrow);
        if (backArrow != null) {
            missingId = R.id.bottomLayout;
            if ((LinearLayout) ViewLookup.findChildById(view, R.id.bottomLayout) != null) {
                missingId = R.id.editTextAnswer;
                EditText answerInput = (EditText) ViewLookup.findChildById(view, R.id.editTextAnswer);
                if (answerInput != null) {
                    missingId = R.id.img;
                    if ((AppCompatImageView) ViewLookup.findChildById(view, R.id.img) != null) {
                        missingId = R.id.saveBtn;
                        TextView saveButton = (TextView) ViewLookup.findChildById(view, R.id.saveBtn);
                        if (saveButton != null) {
                            missingId = R.id.skipBtn;
                            TextView skipButton = (TextView) ViewLookup.findChildById(view, R.id.skipBtn);
                            if (skipButton != null) {
                                missingId = R.id.spinnerQuestions;
                                Spinner questionSpinner = (Spinner) ViewLookup.findChildById(view, R.id.spinnerQuestions);
                                if (questionSpinner != null) {
                                    missingId = R.id.titleTv;
                                    if ((TextView) ViewLookup.findChildById(view, R.id.titleTv) != null) {
                                        missingId = R.id.toolbarLayout;
                                        if ((ConstraintLayout) ViewLookup.findChildById(view, R.id.toolbarLayout) != null) {
                                            missingId = R.id.txt;
                                            if ((TextView) ViewLookup.findChildById(view, R.id.txt) != null) {
                                                this.binding = new FragmentSecurityQuestionBinding((RelativeLayout) view, backArrow, answerInput, saveButton, skipButton, questionSpinner, 4);
                                                RelativeLayout root = (RelativeLayout) this.getBinding().root;
                                                return root;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the resource name of that
        // view.
        ThrowingHelper.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The list order fixes spinner positions 0 to 5, and the same list goes to the save
        // button's listener.
        final List securityQuestions = CountOverflowThrower.listOf(new String[]{"What was the name of your first pet?", "What was the name of your first school?", "What city were you born in?", "What is the name of your best friend?", "What is the name of your favorite movie?", "What is your favorite food?"});
        ((ImageView) this.getBinding().backArrow).setOnClickListener(new SecurityQuestionClickListener(this, 0));
        ((TextView) this.getBinding().skipButton).setOnClickListener(new SecurityQuestionClickListener(this, 1));
        ((TextView) this.getBinding().saveButton).setOnClickListener((new ActionClickListener(20, this, securityQuestions)));
        // The adapter shows each question in the collapsed spinner, and the next line sets the
        // dropdown row layout.
        ArrayAdapter arrayAdapter = new ArrayAdapter(this.requireHostActivity(), android.R.layout.simple_spinner_item, securityQuestions);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ((Spinner) this.getBinding().spinner).setAdapter(arrayAdapter);
        ((Spinner) this.getBinding().spinner).setSelection(0);
        ((Spinner) this.getBinding().spinner).setOnItemSelectedListener(new ItemSelectedDispatcher(this, 2));
    }
}
