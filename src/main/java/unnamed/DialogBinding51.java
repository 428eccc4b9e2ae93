/*
 * Inflates the rating dialog layout without a parent and looks up its rating bar, submit text and
 * close icon once.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;

import com.torteren.junk.cleaner.appszone.R;

/**
 * The views of the settings screen's rating dialog (dialog_rate_app).
 */
public final class DialogBinding51 {
    public final View root;
    public final RatingBar ratingBar;
    public final View submitText;
    public final View closeIcon;

    private DialogBinding51(View root) {
        this.root = root;
        // findViewById returns null for an id the layout lacks; the field then stays null, with no
        // error here.
        this.ratingBar = root.findViewById(R.id.ratingBar);
        this.submitText = root.findViewById(R.id.submitText);
        this.closeIcon = root.findViewById(R.id.closeIcon);
    }

    public static DialogBinding51 inflate(LayoutInflater inflater) {
        return new DialogBinding51(inflater.inflate(R.layout.dialog_rate_app, null, false));
    }
}
