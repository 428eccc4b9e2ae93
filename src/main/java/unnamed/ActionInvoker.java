/*
 * Defers one action until invoke() is called: the constructor stores a kind code and two untyped
 * operands, and invoke switches on the kind to decide what to run and how to read the operands.
 * Every branch returns Unit.INSTANCE, so callers get no data back.
 */
package unnamed;

import android.widget.LinearLayout;

import com.torteren.junk.cleaner.appszone.presentation.activity.junk_clean.CleanJunksActivity;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;

/**
 * Runs an action picked by kind; first and second are cast according to kind, so a mismatched
 * pair throws ClassCastException. Kind 3 animates the junk scan's category rows in.
 */
public final class ActionInvoker implements ResultSupplier {
    public final int kind;

    public final Object first;
    public final Object second;

    public ActionInvoker(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 3: {
                CleanJunksActivity activity = (CleanJunksActivity)this.first;
                // The array fixes the order in which the five rows are handed to the animation,
                // first row through fifth.
                LinearLayout[] layouts = new LinearLayout[5];
                ProgressBinding binding = (ProgressBinding)this.second;
                ArrayList selectedFiles = CleanJunksActivity.selectedFiles;
                layouts[0] = binding.firstRow;
                layouts[1] = binding.secondRow;
                layouts[2] = binding.thirdRow;
                layouts[3] = binding.fourthRow;
                layouts[4] = binding.fifthRow;
                // Passes the rows, the binding's progress view, and a follow-up JunkScreenAction
                // built for the same activity with code 0 to the activity's static animation
                // helper.
                CleanJunksActivity.animateViewsIn(activity, Arrays.asList(layouts), binding.progressView, new JunkScreenAction(activity, 0));
                return Unit.INSTANCE;
            }
            // Any kind other than 3 does nothing.
            default:
                return Unit.INSTANCE;
        }
    }
}
