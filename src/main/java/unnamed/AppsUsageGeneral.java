/*
 * Mutable record of one app's usage: start, last-background and last-foreground timestamps, an
 * open count and total time used, all zero after construction. Equality, hashing and the string
 * form all cover the same five fields, so two records are equal only when every field matches.
 */
package unnamed;

public final class AppsUsageGeneral {
    public long startTimeSTamp;
    public long lastTimeStampBackGround;
    public long lastForeGroundTimeSTamp;
    public int openCount;
    public long totalTimeUsed;

    public AppsUsageGeneral() {
        this.startTimeSTamp = 0L;
        this.lastTimeStampBackGround = 0L;
        this.lastForeGroundTimeSTamp = 0L;
        this.openCount = 0;
        this.totalTimeUsed = 0L;
    }

    /**
     * Fields are compared in declaration order and the first mismatch returns false; a
     * non-AppsUsageGeneral argument, including null, is never equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AppsUsageGeneral)) {
            return false;
        } else {
            AppsUsageGeneral that = (AppsUsageGeneral)other;
            if (this.startTimeSTamp != that.startTimeSTamp) {
                return false;
            } else if (this.lastTimeStampBackGround != that.lastTimeStampBackGround) {
                return false;
            } else if (this.lastForeGroundTimeSTamp != that.lastForeGroundTimeSTamp) {
                return false;
            } else if (this.openCount != that.openCount) {
                return false;
            } else {
                return this.totalTimeUsed == that.totalTimeUsed;
            }
        }
    }

    /**
     * Because all fields are mutable and take part in the hash, a record must not be changed while
     * it is a key or member of a hash-based collection.
     */
    @Override
    public int hashCode() {
        int result = Long.hashCode(this.startTimeSTamp);
        // Fields are folded in declaration order with multiplier 31. For a freshly built record
        // every Long.hashCode is 0, so the whole result is 0.
        result = (result * 31 + Long.hashCode(this.lastTimeStampBackGround)) * 31 + Long.hashCode(this.lastForeGroundTimeSTamp);
        result = result * 31 + this.openCount;
        return result * 31 + Long.hashCode(this.totalTimeUsed);
    }

    @Override
    public String toString() {
        long start = this.startTimeSTamp;
        long lastBackground = this.lastTimeStampBackGround;
        long lastForeground = this.lastForeGroundTimeSTamp;
        int opens = this.openCount;
        long totalUsed = this.totalTimeUsed;
        // The labelled text is assembled through StringFormat helpers plus direct appends, listing
        // the five fields in declaration order.
        StringBuilder builder = StringFormat.startBuilder("AppsUsageGeneral(startTimeSTamp=", ", lastTimeStampBackGround=", start);
        builder.append(lastBackground);
        StringFormat.appendLong(builder, ", lastForeGroundTimeSTamp=", lastForeground, ", openCount=");
        builder.append(opens);
        builder.append(", totalTimeUsed=");
        builder.append(totalUsed);
        builder.append(")");
        return builder.toString();
    }
}
