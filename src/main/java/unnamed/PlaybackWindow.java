/*
 * Holds a copied list of segments with a start time, a duration and an end time derived from them.
 */
package unnamed;

import java.util.List;

public final class PlaybackWindow {
  public final ImmutableList segments;
  public final long startTimeUs;
  public final long endTimeUs;
  public final long durationUs;

  public PlaybackWindow(List list, long startTime, long durationUs) {
    this.segments = ImmutableList.copyOf(list);
    this.startTimeUs = startTime;
    this.durationUs = durationUs;
    // If either input equals -9223372036854775807, the end takes that same value instead of a sum;
    // otherwise start 1000 and duration 500 give 1500.
    this.endTimeUs = (startTime == -9223372036854775807L || durationUs == -9223372036854775807L) ? -9223372036854775807L : startTime + durationUs;
  }
}
