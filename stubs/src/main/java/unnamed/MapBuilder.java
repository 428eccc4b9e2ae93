// Stand-in for a library internal that the decompiled unnamed/DelegatingCallbacks names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import java.util.Map;

/** Collects map entries. */
public interface MapBuilder {
    Map<Object, Object> getEntries();
}
