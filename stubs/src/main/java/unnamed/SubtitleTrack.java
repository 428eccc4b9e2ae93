// Stand-in for a library internal that the decompiled unnamed/TaggedCallback names (its kinds that
// nothing in the app reaches): only the members it names.
package unnamed;

import java.util.List;

/** A decoded subtitle: its event times and the cues at a time (ExoPlayer's Subtitle). */
public interface SubtitleTrack {
    List getCues(long timeUs);

    long getEventTime(int index);

    int getEventTimeCount();

    int getNextEventTimeIndex(long timeUs);
}
