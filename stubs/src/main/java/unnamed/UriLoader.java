// Stand-in for a library internal that the decompiled unnamed/MediaUtils names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import android.net.Uri;

public class UriLoader<D> implements ModelLoader<Uri, D> {
    public UriLoader(ModelLoader<Uri, D> loader, int kind) {
    }
}
