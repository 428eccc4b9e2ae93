/*
 * Resolves the five text views of an inflated activity_welcome root once, in the constructor;
 * inflate supplies that root, inflated without a parent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torteren.junk.cleaner.appszone.R;

/**
 * Views of activity_welcome: the five buttons.
 */
public final class ActivityWelcomeBinding {
    public final ConstraintLayout root;
    public final TextView startButton;
    public final TextView policyLink;
    public final TextView termsLink;
    public final TextView settingsButton;
    public final TextView permissionButton;

    public ActivityWelcomeBinding(ConstraintLayout root) {
        this.root = root;
        this.startButton = root.findViewById(R.id.startButton);
        this.policyLink = root.findViewById(R.id.policyLink);
        this.termsLink = root.findViewById(R.id.termsLink);
        this.settingsButton = root.findViewById(R.id.settingsButton);
        this.permissionButton = root.findViewById(R.id.permissionButton);
    }

    public static ActivityWelcomeBinding inflate(LayoutInflater inflater) {
        // Nothing is attached here, so the caller attaches root itself; the cast fails if the
        // layout's top view is not a ConstraintLayout.
        return new ActivityWelcomeBinding((ConstraintLayout) inflater.inflate(R.layout.activity_welcome, null, false));
    }
}
