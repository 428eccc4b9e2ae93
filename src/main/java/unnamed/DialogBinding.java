package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torteren.junk.cleaner.appszone.R;

/**
 * A binding of a root and four views, under the names each user gives them: the premium screen
 * (close button, continue button, policy text, price text), the hidden-notifications page (clean
 * button, count, empty view, list) and the notification blocker page (block-all switch, empty
 * view, progress, list). inflate() binds the "work in progress" dialog (dialog_work_progress:
 * title, message, a red continue card with its text, and a stop/cancel text), whose views also
 * go by both their layout ids and the dialog names title/message/button/positive/negative.
 */
public final class DialogBinding {
    public final View root;

    // The premium screen.
    public final View closeButton;
    public final View continueButton;
    public final View policyText;
    public final View priceText;

    // The hidden notifications page.
    public final View primaryView;
    public final View buttonClean;
    public final View countTv;
    public final View noNotifications;
    public final View notificationsRecycler;

    // The notification blocker page.
    public final View blockAllCheck;
    public final View blockNoProgress;
    public final View progressBar;
    public final View unblockedAppsRecycler;

    // The work-in-progress dialog.
    public final TextView title;
    public final TextView message;
    public final TextView button;
    public final View positive;
    public final TextView negative;
    public final View tvTitle;
    public final View tvDescription;
    public final View tvOkRedSmall;
    public final View vRemoveLayout;
    public final View tvCancelSmallRipple;

    /**
     * The four views are stored under all three pages' names at once, so each caller reads only
     * its own page's names. The dialog fields stay null on this path.
     */
    public DialogBinding(ConstraintLayout root, View first, View second, View third, View fourth) {
        this.root = root;
        this.closeButton = first;
        this.continueButton = second;
        this.policyText = third;
        this.priceText = fourth;
        this.primaryView = first;
        this.buttonClean = first;
        this.countTv = second;
        this.noNotifications = third;
        this.notificationsRecycler = fourth;
        this.blockAllCheck = first;
        this.blockNoProgress = second;
        this.progressBar = third;
        this.unblockedAppsRecycler = fourth;
        this.title = null;
        this.message = null;
        this.button = null;
        this.positive = null;
        this.negative = null;
        this.tvTitle = null;
        this.tvDescription = null;
        this.tvOkRedSmall = null;
        this.vRemoveLayout = null;
        this.tvCancelSmallRipple = null;
    }

    /**
     * Reached only from inflate(). The page fields stay null, and each dialog view is stored under
     * both its dialog name and its layout id name.
     */
    private DialogBinding(ConstraintLayout root, TextView title, TextView message, TextView button, View positive, TextView negative) {
        this.root = root;
        this.closeButton = null;
        this.continueButton = null;
        this.policyText = null;
        this.priceText = null;
        this.primaryView = null;
        this.buttonClean = null;
        this.countTv = null;
        this.noNotifications = null;
        this.notificationsRecycler = null;
        this.blockAllCheck = null;
        this.blockNoProgress = null;
        this.progressBar = null;
        this.unblockedAppsRecycler = null;
        this.title = title;
        this.message = message;
        this.button = button;
        this.positive = positive;
        this.negative = negative;
        this.tvTitle = title;
        this.tvDescription = message;
        this.tvOkRedSmall = button;
        this.vRemoveLayout = positive;
        this.tvCancelSmallRipple = negative;
    }

    public static DialogBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the caller has to attach the root itself, for example as a
        // dialog's content.
        View view = inflater.inflate(R.layout.dialog_work_progress, null, false);
        // missingId always holds the id being looked up. When a lookup fails, the exception names
        // the first absent view in this order: tvTitle, tvDescription, vRemoveLayout,
        // tvOkRedSmall, tvCancelSmallRipple.
        int missingId = R.id.tvTitle;
        TextView title = ViewFinder.findChildViewById(view, R.id.tvTitle);
        if (title != null) {
            missingId = R.id.tvDescription;
            TextView message = ViewFinder.findChildViewById(view, R.id.tvDescription);
            if (message != null) {
                missingId = R.id.vRemoveLayout;
                View positive = ViewFinder.findChildViewById(view, R.id.vRemoveLayout);
                if (positive != null) {
                    missingId = R.id.tvOkRedSmall;
                    TextView button = ViewFinder.findChildViewById(view, R.id.tvOkRedSmall);
                    if (button != null) {
                        missingId = R.id.tvCancelSmallRipple;
                        TextView negative = ViewFinder.findChildViewById(view, R.id.tvCancelSmallRipple);
                        if (negative != null) {
                            // The layout's root must be a ConstraintLayout; any other root type
                            // fails this cast with ClassCastException.
                            return new DialogBinding((ConstraintLayout) view, title, message, button, positive, negative);
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null. getResourceName gives the full
        // "package:id/name" form of that id.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }
}
