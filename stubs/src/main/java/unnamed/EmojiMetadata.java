// Stand-in for a library internal that the decompiled unnamed/DispatchRunnable names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import android.graphics.Typeface;

public class EmojiMetadata {
    public EmojiMetadata(Typeface typeface, Object metadataList) {
    }
}
