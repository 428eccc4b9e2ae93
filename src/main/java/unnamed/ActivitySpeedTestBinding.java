package unnamed;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.torteren.junk.cleaner.appszone.R;

/**
 * Views of activity_speed_test: the toolbar and the ad slot (the nav host is looked up by id).
 */
public final class ActivitySpeedTestBinding {
    public final LinearLayout root;
    public final Toolbar toolbar;
    public final LinearLayout adContainer;

    public ActivitySpeedTestBinding(LinearLayout root) {
        this.root = root;
        this.toolbar = root.findViewById(R.id.toolbar);
        this.adContainer = root.findViewById(R.id.adContainer);
    }

    public static ActivitySpeedTestBinding inflate(LayoutInflater inflater) {
        // The cast requires the layout's root to be a LinearLayout; the nav host is not bound
        // here.
        return new ActivitySpeedTestBinding((LinearLayout) inflater.inflate(R.layout.activity_speed_test, null, false));
    }
}
