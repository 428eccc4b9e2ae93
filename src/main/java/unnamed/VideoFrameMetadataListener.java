/*
 * Callback taking a frame's presentation time, release time, TrackFormat and MediaFormat.
 */
package unnamed;

import android.media.MediaFormat;

public interface VideoFrameMetadataListener {
    void onFrameMetadata(long presentationTimeUs, long releaseTimeNs, TrackFormat formatLocal, MediaFormat mediaFormat);
}
