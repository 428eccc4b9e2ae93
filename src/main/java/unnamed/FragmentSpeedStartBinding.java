/*
 * Holds the speed test start page's views: start, back, history and server buttons, the status
 * line, and the server, ping, download and upload figures. inflate only inflates
 * fragment_speed_start. The constructor then finds every child by id below the given root, so a
 * binding can also be built from a root inflated elsewhere.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torteren.junk.cleaner.appszone.R;

/**
 * Views of fragment_speed_start: the buttons, the status line, the chosen server and the figures.
 */
public final class FragmentSpeedStartBinding {
    public final ConstraintLayout root;
    public final ImageView startButton;
    public final TextView statusText;
    public final TextView serverButton;
    public final ImageView backButton;
    public final ImageView historyButton;
    public final TextView serverText;
    public final TextView pingText;
    public final TextView downloadText;
    public final TextView uploadText;

    /**
     * All lookups run here with no checks. An id that is absent from the layout leaves its field
     * null instead of failing at construction.
     */
    public FragmentSpeedStartBinding(ConstraintLayout root) {
        this.root = root;
        this.startButton = root.findViewById(R.id.startButton);
        this.statusText = root.findViewById(R.id.statusText);
        this.serverButton = root.findViewById(R.id.serverButton);
        this.backButton = root.findViewById(R.id.backButton);
        this.historyButton = root.findViewById(R.id.historyButton);
        this.serverText = root.findViewById(R.id.serverText);
        this.pingText = root.findViewById(R.id.pingText);
        this.downloadText = root.findViewById(R.id.downloadText);
        this.uploadText = root.findViewById(R.id.uploadText);
    }

    /**
     * The cast needs the returned view to be the layout's ConstraintLayout root. LayoutInflater
     * returns that inflated root when attachToParent is false.
     */
    public static FragmentSpeedStartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentSpeedStartBinding((ConstraintLayout) inflater.inflate(R.layout.fragment_speed_start, parent, attachToParent));
    }
}
