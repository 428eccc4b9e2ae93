// Stand-in for a library internal that the decompiled unnamed/ExecutorBackend names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import java.io.File;

public class DiskCache {
    public DiskCache(File directory, long maxSize) {
    }
}
