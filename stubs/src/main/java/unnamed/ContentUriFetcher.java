// Stand-in for a library internal that the decompiled unnamed/DelegatingCallbacks names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

/** Fetches the data behind a content uri; the kind says what it opens. */
public class ContentUriFetcher {

    public final int kind;
    public final Uri uri;
    public final ContentResolver resolver;

    public ContentUriFetcher(int kind, Uri uri, ContentResolver resolver) {
        this.kind = kind;
        this.uri = uri;
        this.resolver = resolver;
    }
}
