/*
 * Immutable value copy of an animation's start time, progress and end time, taken from a
 * SnapshotSource at construction, with equality and hashing over all three fields.
 */
package unnamed;

import java.util.Objects;

public final class AnimationSnapshot {
    public final long startTime;
    public final float progress;
    public final long endTime;

    /**
     * Reads the three fields once, so later changes to the source do not reach this snapshot.
     */
    public AnimationSnapshot(SnapshotSource snapshot) {
        this.startTime = snapshot.startTime;
        this.progress = snapshot.progress;
        this.endTime = snapshot.endTime;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AnimationSnapshot)) {
            return false;
        } else {
            AnimationSnapshot that = (AnimationSnapshot) other;

            // Every field must match exactly. Progress is compared as a float with ==, not with a
            // tolerance.
            return this.startTime == that.startTime &&
                    this.progress == that.progress &&
                    this.endTime == that.endTime;
        }
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.startTime, this.progress, this.endTime);
    }
}
