// Stand-in for a library internal that the decompiled unnamed/BackgroundWorkCoroutine names in kinds nothing in the app reaches:
// only the members it names.
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public class TableRefCounter {
    public ReentrantLock lock;
    public long[] counts;
    public boolean needsSync;
    public boolean pendingSync;
}
