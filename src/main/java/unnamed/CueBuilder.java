/*
 * Wraps a subtitle cue built from the caller's text and placement, together with a priority value;
 * an unset window colour falls back to opaque black.
 */
package unnamed;

import android.text.Layout;
import android.text.SpannableStringBuilder;

public final class CueBuilder
{

    public static final SwitchableComparator FACTORY = new SwitchableComparator(2);
    public final int priority;
    public final SubtitleCue cue;

    public CueBuilder(SpannableStringBuilder text, Layout.Alignment alignment, float line, int lineAnchor, float position, int positionAnchor, boolean windowColorSet, 
            int windowColor, int priority)
    {
        if (!windowColorSet)
        {
            // 0xff000000 is opaque black in ARGB.
            windowColor = 0xff000000;
        }
        // Only text, alignment, line, anchors, position and window colour come from the caller;
        // the other slots get fixed values such as Integer.MIN_VALUE and -Float.MAX_VALUE.
        cue = new SubtitleCue(text, alignment, null, null, line, 0, lineAnchor, position, positionAnchor, 0x80000000, -3.4028235E38F, -3.4028235E38F, -3.4028235E38F, windowColorSet, windowColor, 0x80000000, 0.0F, 0);
        this.priority = priority;
    }
}
