/*
 * Holds the speaker clean screen's views: the constructor looks each child up by id under the root
 * it is given, and inflate supplies that root from activity_speaker_clean with no parent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.torteren.junk.cleaner.appszone.R;

/**
 * Views of activity_speaker_clean: the speaker/water tabs, the speaker choice, the animations and
 * the clean button.
 */
public final class ActivitySpeakerCleanBinding {
    /**
     * Every field is final and set once in the constructor, so the binding keeps pointing at the
     * views found then.
     */
    public final ConstraintLayout root;
    public final RadioGroup tabGroup;
    public final RadioButton speakerTab;
    public final RadioButton waterTab;
    public final RadioGroup speakerSelection;
    public final RadioButton mainSpeakerOption;
    public final RadioButton earSpeakerOption;
    public final LottieAnimationView speakerAnim;
    public final LottieAnimationView waveAnim;
    public final TextView titleTv;
    public final TextView subtitleTv;
    public final TextView cleanButton;
    public final ImageView backButton;

    /**
     * Being public, the constructor can also wrap a root inflated elsewhere; findViewById infers
     * each field's type, so a view of another class under the same id throws ClassCastException on
     * assignment, and an id absent from the layout leaves its field null.
     */
    public ActivitySpeakerCleanBinding(ConstraintLayout root) {
        this.root = root;
        this.tabGroup = root.findViewById(R.id.tabGroup);
        this.speakerTab = root.findViewById(R.id.speakerTab);
        this.waterTab = root.findViewById(R.id.waterTab);
        this.speakerSelection = root.findViewById(R.id.speakerSelection);
        this.mainSpeakerOption = root.findViewById(R.id.mainSpeakerOption);
        this.earSpeakerOption = root.findViewById(R.id.earSpeakerOption);
        this.speakerAnim = root.findViewById(R.id.speakerAnim);
        this.waveAnim = root.findViewById(R.id.waveAnim);
        this.titleTv = root.findViewById(R.id.titleTv);
        this.subtitleTv = root.findViewById(R.id.subtitleTv);
        this.cleanButton = root.findViewById(R.id.cleanButton);
        this.backButton = root.findViewById(R.id.backButton);
    }

    public static ActivitySpeakerCleanBinding inflate(LayoutInflater inflater) {
        // The layout's root must be a ConstraintLayout for this cast to succeed.
        return new ActivitySpeakerCleanBinding((ConstraintLayout) inflater.inflate(R.layout.activity_speaker_clean, null, false));
    }
}
