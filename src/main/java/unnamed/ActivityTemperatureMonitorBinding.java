/*
 * Wraps a root view of activity_temperature_monitor and resolves its six child views by id once,
 * in the constructor, keeping them in final fields. inflate builds the root without a parent and
 * hands it to that constructor; a root inflated elsewhere can also be passed in directly.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.torteren.junk.cleaner.appszone.R;
import com.torteren.junk.cleaner.appszone.core.utils.seekbar.RangeSeekBarView;

/**
 * Views of activity_temperature_monitor.
 */
public final class ActivityTemperatureMonitorBinding {
    public final ConstraintLayout root;
    public final ImageView backButton;
    public final ConstraintLayout firstLayout;
    public final RangeSeekBarView rangeSeekbar;
    public final TextView statusText;
    public final TextView tempText;
    public final LottieAnimationView animationView;

    /**
     * The root must already hold the children: an id it lacks leaves that field null for the
     * binding's whole lifetime.
     */
    public ActivityTemperatureMonitorBinding(ConstraintLayout root) {
        this.root = root;
        this.backButton = root.findViewById(R.id.backButton);
        this.firstLayout = root.findViewById(R.id.firstLayout);
        this.rangeSeekbar = root.findViewById(R.id.rangeSeekbar);
        this.statusText = root.findViewById(R.id.statusText);
        this.tempText = root.findViewById(R.id.tempText);
        this.animationView = root.findViewById(R.id.animationView);
    }

    public static ActivityTemperatureMonitorBinding inflate(LayoutInflater inflater) {
        return new ActivityTemperatureMonitorBinding((ConstraintLayout) inflater.inflate(R.layout.activity_temperature_monitor, null, false));
    }
}
