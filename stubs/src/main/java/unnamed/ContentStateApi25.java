// Stand-in for a library internal that the decompiled unnamed/ExecutorBackend names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;

public class ContentStateApi25 {
    public ContentStateApi25(Uri uri, ClipDescription clipDescription, Uri uri2) {
    }
}
