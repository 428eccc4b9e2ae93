// Stand-in for a library internal that the decompiled unnamed/MediaUtils names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import androidx.datastore.core.CorruptionException;

public interface CorruptionHandler {
    Object handleCorruption(CorruptionException e) throws CorruptionException;
}
