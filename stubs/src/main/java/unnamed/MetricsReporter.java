// Stand-in for a library internal that the decompiled unnamed/DelegatingHandler names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import androidx.media3.common.PlaybackException;

public class MetricsReporter {
    public PlaybackException pendingError;
    public int droppedFrames;
    public int playedFrames;
}
