// Stand-in for a library internal that the decompiled unnamed/DelegatingCallbacks names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import java.io.File;

/** Writes a data object into a file. */
public interface FileEncoder {
    boolean writeStreamToFile(Object data, File file, EncodeOptions options);
}
