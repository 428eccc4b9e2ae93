/*
 * Immutable pair of a time and a position with value equality; ZERO holds both as 0.
 */
package unnamed;

public final class TimePosition
{

    public static final TimePosition ZERO = new TimePosition(0L, 0L);
    public final long position;
    public final long timeUs;

    /**
     * Arguments come time first and position second, the reverse of the field declaration order.
     */
    public TimePosition(long timeUs, long position)
    {
        this.timeUs = timeUs;
        this.position = position;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        // Comparing classes exactly means a subclass instance is never equal to a TimePosition.
        if (obj == null || getClass() != obj.getClass())
        {
            return false;
        } else
        {
            obj = (TimePosition)obj;
            return timeUs == ((TimePosition) (obj)).timeUs && position == ((TimePosition) (obj)).position;
        }
    }

    @Override
    public final int hashCode()
    {
        // Each long is cut to its low 32 bits first, so timeUs 1 and position 2 hash to 33, and
        // values that differ only in their high bits collide.
        return (int)timeUs * 31 + (int)position;
    }

    @Override
    public final String toString()
    {
        return (new StringBuilder("[timeUs=")).append(timeUs).append(", position=").append(position).append("]").toString();
    }

}
