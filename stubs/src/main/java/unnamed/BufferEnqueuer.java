// Stand-in for a library internal that the decompiled unnamed/BillingConnectionListener names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import android.os.Bundle;

import androidx.media3.decoder.CryptoInfo;

/** Queues input buffers to a codec. */
public interface BufferEnqueuer {
    void queueBuffer(int index, CryptoInfo info, long timestamp, int flags);

    void configure(Bundle params);

    void queueInputBuffer(int index, int size, int flags, long timestamp);

    boolean isReady();

    void flush();

    void shutdown();

    void start();
}
