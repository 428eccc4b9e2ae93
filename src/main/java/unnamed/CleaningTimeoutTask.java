package unnamed;

import com.torteren.junk.cleaner.appszone.R;
import com.torteren.junk.cleaner.appszone.presentation.activity.SpeakerCleanActivity;

/**
 * Ends a speaker or water clean that the user did not stop, ten seconds after it started, the
 * same way a second tap on the clean button does. [kind] is the number of the call site.
 */
public final class CleaningTimeoutTask implements Runnable {
    public final SpeakerCleanActivity activity;
    public final int kind;

    public CleaningTimeoutTask(SpeakerCleanActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // A clean the user already stopped leaves nothing to end.
        if (!activity.isCleaning) {
            return;
        }
        // The checked tab picks the label and the mode: 1 for water, 0 for speaker.
        if (activity.requireBinding().waterTab.isChecked()) {
            activity.finishCleaning(activity.getString(R.string.remove_water), 1);
        } else {
            activity.finishCleaning(activity.getString(R.string.clean_speaker), 0);
        }
    }
}
