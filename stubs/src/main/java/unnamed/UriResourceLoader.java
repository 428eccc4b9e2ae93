// Stand-in for a library internal that the decompiled unnamed/DelegatingCallbacks names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

/** Loader for uris, opening them through the factory. */
public class UriResourceLoader implements ResourceLoader {

    public final UriFetcherFactory factory;

    public UriResourceLoader(UriFetcherFactory factory) {
        this.factory = factory;
    }
}
