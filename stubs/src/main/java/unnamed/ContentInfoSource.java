// Stand-in for a library internal that the decompiled unnamed/TaggedCallback names (its kinds that
// nothing in the app reaches): only the members it names.
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

/** Content being inserted, by its platform ContentInfo (ContentInfoCompat's API 31 view). */
public interface ContentInfoSource {
    ContentInfo getWrapped();

    ClipData getClip();

    int getSource();

    int getFlags();
}
