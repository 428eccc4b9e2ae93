// Stand-in for a library internal that the decompiled unnamed/ExecutorBackend names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import android.content.res.Resources;

public class ResourceUriLoader implements Loader {
    public ResourceUriLoader(Resources resources, Loader uriLoader) {
    }
}
