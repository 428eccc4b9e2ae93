// Stand-in for a library internal that the decompiled unnamed/BillingConnectionListener names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import java.util.List;

/** Parses the settings and the text of a WebVTT cue. */
public final class CueTextParser {
    private CueTextParser() {
    }

    public static void parseCueSettings(String settings, CueInfoBuilder builder) {
    }

    /**
     * Returns the markup unchanged in this stub, while media3's WebVTT parser strips the tags and
     * applies them as spans.
     */
    public static CharSequence parseCueText(String id, String markup, List<Object> styles) {
        return markup;
    }
}
