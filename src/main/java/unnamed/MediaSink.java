/*
 * Declares a buffer sink: it is configured from a Bundle, driven through start, flush, release and
 * shutdown, and fed buffers by index with a timestamp.
 */
package unnamed;

import android.os.Bundle;

public interface MediaSink
{
    void configure(Bundle bundle);

    void flush();

    void queueBuffer(int index, SampleInfo info, long timeUs, int flags);

    void queueInputBuffer(int index, int offset, int size, long timeUs);

    void release();

    void shutdown();

    void start();
}
