// Stand-in for a library internal that the decompiled unnamed/ExecutorBackend names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import java.security.MessageDigest;

public interface DigestUpdater {
    void update(byte[] bArr, Object obj, MessageDigest messageDigest);
}
