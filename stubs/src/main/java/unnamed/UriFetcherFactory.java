// Stand-in for a library internal that the decompiled unnamed/DelegatingCallbacks names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import android.net.Uri;

/** Opens a uri as a fetcher. */
public interface UriFetcherFactory {
    ContentUriFetcher openStream(Uri uri);
}
